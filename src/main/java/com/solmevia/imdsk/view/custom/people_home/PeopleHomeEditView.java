/*
 * Wraps a text field in a card with an optional counter of characters left. showEditInfo either
 * shows the text as a hint or loads it as editable content. It then either hides the counter or
 * caps the input length and keeps the counter current through a text watcher. getEtString and
 * setEtText read and replace the content.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

public class PeopleHomeEditView extends RelativeLayout {
	private static final String TAG = "PeopleHomeEditView";
	private Context mContext;
	private CardView cv_base;
	private EditText et_edit;
	private TextView tv_limit;

	public EditText getEt_edit() {
		return et_edit;
	}

	public PeopleHomeEditView(Context context) {
		this(context,null);
	}

	public PeopleHomeEditView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public PeopleHomeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		View view = inflate(context, R.layout.view_edit, this);
		cv_base = view.findViewById(R.id.cv_view_edit_base);
		et_edit = view.findViewById(R.id.et_view_edit_edit);
		tv_limit = view.findViewById(R.id.tv_view_edit_limit);
	}
	/**
	 * Sets the left, right and bottom margins with the top at zero; the cast assumes the card's
	 * parent is a RelativeLayout.
	 */
	public void setMargin(int margin){
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_base.getLayoutParams();
		layoutParams.setMargins(margin, 0, margin, margin);
		cv_base.setLayoutParams(layoutParams);
	}
	public void showEditInfo(String hint, final int limit, boolean isShowHint){
		if (isShowHint) {
			et_edit.setHint(hint);
		}else {
			et_edit.setHint(hint);
			et_edit.setText(hint);
			et_edit.requestFocus();
			et_edit.post(new Runnable() {
				@Override
				public void run() {
					et_edit.setSelection(et_edit.getText().toString().length());
				}
			});
		}
		// A limit of 0 means no cap: the counter is hidden and the card's height is set to a fixed
		// dimension.
		if (limit == 0) {
			tv_limit.setVisibility(GONE);
			RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_base.getLayoutParams();
			layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.margins_base_56);
		}else {

			et_edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(limit)});
			// The counter shows the limit minus the current length; for example, a limit of 30
			// with "hello" shows 25. The watcher updates it on each change.
			tv_limit.setText("" + (limit - et_edit.getText().toString().length()));
			et_edit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					tv_limit.setText("" + (limit - s.length()));
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
	}

	public String getEtString() {
		return et_edit.getText().toString();
	}

	public void setEtText(String etText) {
		et_edit.setText(etText);
		et_edit.requestFocus();
		et_edit.post(new Runnable() {
			@Override
			public void run() {
				et_edit.setSelection(et_edit.getText().toString().length());
			}
		});
	}
}
