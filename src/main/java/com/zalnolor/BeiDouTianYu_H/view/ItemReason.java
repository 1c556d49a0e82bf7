/*
 * Shows one selectable reason: a text line with a radio icon drawn on its left, and an optional
 * text field for a typed reason. The checked state is kept as a plain boolean plus the icon,
 * without implementing Checkable, so callers set and read it directly.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;

public class ItemReason extends RelativeLayout {
	
	private boolean isChecked;
	
	private Context context;

	public ItemReason(Context context) {
		// The shorter constructors chain into the three-argument one, with defStyle 0 when none is
		// given.
		this(context, null);
	}

	public ItemReason(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemReason(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		initView();
	}
	
	private TextView item_reason_tv;
	private EditText item_reason_et;

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.item_reason_back, this);
		item_reason_tv = (TextView) view.findViewById(R.id.item_reason_tv);
		item_reason_et = (EditText) view.findViewById(R.id.item_reason_et);
	}
	
	/**
	 * Switches the left icon between the selected and unselected radio images and records the
	 * state for isChecked.
	 */
	public void setChecked(boolean s) {
		isChecked =s;
		if (s) {
			setActionIcon(item_reason_tv, R.mipmap.btn_radio_selected_1_small);
		}else{
			setActionIcon(item_reason_tv, R.mipmap.btn_radio_2);
		}
	}
	
	/**
	 * 通过传入的图片资源，为TextView设置图片
	 */
	private void setActionIcon(TextView tv, int r_num) {
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first. Without that it would draw with empty bounds.
		Drawable drawable = getResources().getDrawable(r_num);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
	}

	public boolean isChecked() { 
		return isChecked;
	}

	public void setTvReason(String s) {
		this.item_reason_tv.setText(s);
	}

	public String getEtReason() {
		// Returns the field's current text, which is an empty string when nothing has been typed,
		// whether or not the field is visible.
		return this.item_reason_et.getText().toString();
	}

	public void setItem_reason_et(boolean s) {
		if (s) {
			this.item_reason_et.setVisibility(View.VISIBLE);
		}else{
			this.item_reason_et.setVisibility(View.GONE);
		}
	}
	
}
