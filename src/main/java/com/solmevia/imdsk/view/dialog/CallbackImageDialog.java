/*
 * Shows one image loaded from a URL in a centered dialog whose size comes from two dimension
 * resources. The close icon dismisses it. Tapping the image forwards the tap to the OK-click
 * listener and leaves the dialog open, so the listener decides what follows.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;

import pers.genda.util.BaseDialog;

public class CallbackImageDialog extends BaseDialog{
	private static final String TAG = CallbackImageDialog.class.getSimpleName();

	private ImageView iv_image;

	private ImageView iv_close;

	public CallbackImageDialog(Context context, String imageUrl) {
		super(context, false);

		// The views are looked up after super(...) returns. The load and listeners below need both
		// of them non-null, so the layout from getLayoutID must be in place by then.
		iv_image = findViewById(R.id.iv_dialog_call_back_image);
		iv_close = findViewById(R.id.iv_dialog_call_back_image_close);

		GlideImageLoader.load(mContext,imageUrl,iv_image);

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disDialog();
			}
		});

		iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the tap does nothing. The content is an empty string, and
				// TYPE_IMAGE lets a shared listener tell which dialog sent the tap.
				if(mOnDialogBtnClickListener != null){
					mOnDialogBtnClickListener.onDialogOkClick(v,"",TYPE_IMAGE);
				}
			}
		});

	}

	@Override
	protected int getLayoutID() {
		return R.layout.dialog_call_back_image;
	}

	@Override
	protected View getView() {
		return null;
	}

	@Override
	protected int getDialogWidth() {
		return (int) (mContext.getResources().getDimension(R.dimen.margins_base_280));
	}

	@Override
	protected int getDialogHeight() {
		return (int) (mContext.getResources().getDimension(R.dimen.margins_base_350));
	}

	@Override
	protected int getGravity() {
		return Gravity.CENTER;
	}

	@Override
	protected int getDistanceY() {
		return 0;
	}

	@Override
	protected int getDistanceX() {
		return 0;
	}
}
