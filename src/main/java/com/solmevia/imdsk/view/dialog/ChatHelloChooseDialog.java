/*
 * Lets the user pick a greeting from a given list or type a custom one. The chosen text goes to
 * the OK-click listener together with the type passed to the constructor. Two modes are switched
 * by changeContent: the list with a custom entry, and an edit box with an OK button; back returns
 * from edit mode to the list. Choosing a greeting does not dismiss the dialog here, so the
 * listener has to close it when done.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.CommonAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import io.rong.imkit.EmojiEditText;
import com.solmevia.imdsk.view.custom.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.ToastUtils;

public class ChatHelloChooseDialog extends BaseDialog{
	private static final String TAG = ChatHelloChooseDialog.class.getSimpleName();

	/**
	 * 界面控件
	 */
	private RecyclerView rv_choose;

	private EmojiEditText et_hello_edit;

	private ImageView iv_back;

	private ImageView iv_close;

	private RelativeLayout rl_custom;

	private RelativeLayout rl_edit_base;

	private TextView tv_ok;

	private CommonAdapter<String> mAdapter;

	/**
	 * Replaced in the constructor by the caller's list reference itself, which the adapter then
	 * reads.
	 */
	private List<String> mChooseList = new ArrayList<>();

	/**
	 * Passed back unchanged as the type argument of both onDialogOkClick calls, so one listener
	 * can serve several dialogs.
	 */
	private int mDialogType;

	public ChatHelloChooseDialog(Context context, int type, List<String> list) {
		super(context);
		mDialogType = type;
		mChooseList = list;
		initView();
	}

	private void initView() {
		rv_choose = findViewById(R.id.rv_dialog_chat_hello_choose);
		rl_custom = findViewById(R.id.rl_dialog_chat_hello_choose_custom);
		rl_edit_base = findViewById(R.id.rl_dialog_chat_hello_choose_edit_base);
		iv_back = findViewById(R.id.iv_dialog_chat_hello_choose_back);
		et_hello_edit = findViewById(R.id.et_dialog_chat_hello_choose_edit);
		tv_ok = findViewById(R.id.tv_dialog_chat_hello_choose_ok);
		iv_close = findViewById(R.id.iv_dialog_chat_hello_choose_close);

		rv_choose.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		rv_choose.setHasFixedSize(true);

		mAdapter = new CommonAdapter<String>(mContext, R.layout.item_dialog_chat_hello_choose, mChooseList) {
			@Override
			protected void convert(ViewHolder holder, final String s, int position) {
				EmojiTextView tv_choose = holder.getView(R.id.tv_item_dialog_chat_hello_choose);
				// Each row shows the greeting after a " · " prefix, but the listener receives the
				// bare string s.
				tv_choose.setText(" · " + s);
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnDialogBtnClickListener != null) {
							mOnDialogBtnClickListener.onDialogOkClick(v, s, mDialogType);
						}
					}
				});
			}
		};
		rv_choose.setAdapter(mAdapter);

		rl_custom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeContent(true);
			}
		});

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast needs the dialog's context to be a BaseActivity. The keyboard is closed
				// here because changeContent(false) does not close it.
				if (KeyBoardUtils.isKeyBoardShow((BaseActivity) mContext)) {
					KeyBoardUtils.closeKeybord(et_hello_edit, mContext);
				}
				changeContent(false);
			}
		});

		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed, so input of only spaces counts as empty and shows a toast
				// instead of reaching the listener.
				String helloContent = et_hello_edit.getText().toString().trim();
				if (TextUtils.isEmpty(helloContent)) {
					ToastUtils.showSystemToast(mContext, "招呼语不能为空");
				} else {
					if (mOnDialogBtnClickListener != null) {
						mOnDialogBtnClickListener.onDialogOkClick(v, helloContent, mDialogType);
					}
				}
			}
		});

		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disDialog();
			}
		});
	}

	/**
	 * 展示/隐藏 编辑相关内容
	 */
	public void changeContent(boolean show) {
		if (show) {
			// The keyboard opens on the edit box before the list is hidden. Neither branch clears
			// the typed text, so reopening edit mode shows it again.
			KeyBoardUtils.openKeyBord(et_hello_edit, mContext);
			rv_choose.setVisibility(View.GONE);
			rl_edit_base.setVisibility(View.VISIBLE);
			tv_ok.setVisibility(View.VISIBLE);
			rl_custom.setVisibility(View.GONE);
		}else{
			rv_choose.setVisibility(View.VISIBLE);
			rl_edit_base.setVisibility(View.GONE);
			tv_ok.setVisibility(View.GONE);
			rl_custom.setVisibility(View.VISIBLE);
		}
	}



	@Override
	protected int getLayoutID() {
		return R.layout.dialog_chat_hello_choose;
	}

	@Override
	protected View getView() {
		return null;
	}

	@Override
	protected int getDialogWidth() {
		// Screen width less one dimension resource. For example, a 1080-pixel screen and a
		// 360-pixel dimension give a 720-pixel dialog.
		return (int) (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_120));
	}

	@Override
	protected int getDialogHeight() {
		return 0;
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
