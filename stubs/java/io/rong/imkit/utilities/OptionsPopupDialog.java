// Stand-in for RongCloud IMKit's OptionsPopupDialog: a plain list of options; a tap reports its index
// and closes the dialog.
package io.rong.imkit.utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OptionsPopupDialog extends Dialog {
    private OnOptionsItemClickedListener mListener;

    private OptionsPopupDialog(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, which, id) -> {
            dismiss();
            if (mListener != null) mListener.onOptionsItemClicked(which);
        });
        setContentView(list);
    }

    public static OptionsPopupDialog newInstance(Context context, String[] items) {
        return new OptionsPopupDialog(context, items);
    }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }
}
