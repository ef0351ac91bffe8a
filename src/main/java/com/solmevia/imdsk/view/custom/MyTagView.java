/*
 * Inflates the tag layout into this RelativeLayout and keeps its single name label, which
 * setTagName fills; the view holds no other state.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;

public class MyTagView extends RelativeLayout {
	
	private final static String TAG = "TagView";
	
	private TextView tv_name;
	

	public MyTagView(Context context) {
		this(context, null);
	}

	public MyTagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyTagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View view = inflate(context, R.layout.view_tag, this);
		tv_name = (TextView) view.findViewById(R.id.tv_view_tag_name);
	}
	
	/**
	 * Replaces only the label text; nothing else on the view changes.
	 */
	public void setTagName(String name) {
		tv_name.setText(name);
	}
	
}
