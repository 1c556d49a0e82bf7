/*
 * A selectable grid cell that inflates a text cell into itself. It swaps the cell's background
 * between a selected and a normal shape by a checked flag, which setChecked, toggle and isChecked
 * write and read.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;

public class GridItemView extends RelativeLayout {

	private TextView tvContent;
	private Context context;
	private boolean isChecked;

	public GridItemView(Context context) {
		// The shorter constructors chain to the three-argument one, so setup happens in one place.
		this(context, null);
	}

	public GridItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		tvContent = (TextView) LayoutInflater.from(context).inflate(
				R.layout.item_car_demand_gridview, this).findViewById(
				R.id.item_car_type_content);
	}

	public void setChecked(boolean checked) {
		// The background is reset on every call, even when the state is unchanged.
		isChecked = checked;
		if (isChecked) {
			tvContent.setBackgroundResource(R.drawable.shape_item_gridview_selected);
		} else {
			tvContent.setBackgroundResource(R.drawable.shape_item_gridview);
		}
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void toggle() {
		// Flips the flag through setChecked so the background follows the new state.
		setChecked(!isChecked);
	}

	public void setTvContent(String tvContent) {
		this.tvContent.setText(tvContent);
	}
}
