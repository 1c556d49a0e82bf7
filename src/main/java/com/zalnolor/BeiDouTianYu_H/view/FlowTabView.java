/*
 * Shows three action rows, each with a label, a time text and an indicator image, inflated into
 * itself from one layout. Callers set the label and time texts, give each label a left-hand icon,
 * and mark one row as current with setClickAction1 to 3, which shows that row's indicator and
 * hides the other two. Taps on any row container reach the single onClick, which dispatches by
 * view id to the matching method of an optional OnActiovClickListener. A tap does not move the
 * indicator by itself; the caller must call the matching setClickAction.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;

public class FlowTabView extends RelativeLayout implements View.OnClickListener{

	private TextView activity_underway_details_sign;
	private TextView activity_underway_details_signTime;
	private ImageView activity_underway_details_signView;
	private LinearLayout activity_underway_details_action1;
	private TextView activity_underway_details_load;
	private TextView activity_underway_details_loadTime;
	private ImageView activity_underway_details_loadView;
	private LinearLayout activity_underway_details_action2;
	private TextView activity_underway_details_arrived;
	private TextView activity_underway_details_arrivedTime;
	private ImageView activity_underway_details_arrivedView;
	private LinearLayout activity_underway_details_action3;
	private OnActiovClickListener listener;
	
	public FlowTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public FlowTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FlowTabView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as root attaches the layout here, and each row container gets this
		// view as its click listener so onClick below receives all three taps.
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.view_flow_tab, this);
		activity_underway_details_action1 = (LinearLayout) itemView.findViewById(R.id.activity_underway_details_action1);
		activity_underway_details_sign = (TextView) itemView.findViewById(R.id.activity_underway_details_sign);
		activity_underway_details_signTime = (TextView) itemView.findViewById(R.id.activity_underway_details_signTime);
		activity_underway_details_signView = (ImageView) itemView.findViewById(R.id.activity_underway_details_signView);
		activity_underway_details_action1.setOnClickListener(this);
		
		activity_underway_details_action2 = (LinearLayout) itemView.findViewById(R.id.activity_underway_details_action2);
		activity_underway_details_load = (TextView) itemView.findViewById(R.id.activity_underway_details_load);
		activity_underway_details_loadTime = (TextView) itemView.findViewById(R.id.activity_underway_details_loadTime);
		activity_underway_details_loadView = (ImageView) itemView.findViewById(R.id.activity_underway_details_loadView);
		activity_underway_details_action2.setOnClickListener(this);
		
		activity_underway_details_action3 = (LinearLayout) itemView.findViewById(R.id.activity_underway_details_action3);
		activity_underway_details_arrived = (TextView) itemView.findViewById(R.id.activity_underway_details_arrived);
		activity_underway_details_arrivedTime = (TextView) itemView.findViewById(R.id.activity_underway_details_arrivedTime);
		activity_underway_details_arrivedView = (ImageView) itemView.findViewById(R.id.activity_underway_details_arrivedView);
		activity_underway_details_action3.setOnClickListener(this);
	}

	public void setActivity_underway_details_sign(String activity_underway_details_sign) {
		this.activity_underway_details_sign.setText(activity_underway_details_sign);
	}

	public void setActivity_underway_details_signTime(String activity_underway_details_signTime) {
		this.activity_underway_details_signTime.setText(activity_underway_details_signTime);
	}

	public void setActivity_underway_details_load(String activity_underway_details_load) {
		this.activity_underway_details_load.setText(activity_underway_details_load);
	}

	public void setActivity_underway_details_loadTime(String activity_underway_details_loadTime) {
		this.activity_underway_details_loadTime.setText(activity_underway_details_loadTime);
	}

	public void setActivity_underway_details_arrived(String activity_underway_details_arrived) {
		this.activity_underway_details_arrived.setText(activity_underway_details_arrived);
	}

	public void setActivity_underway_details_arrivedTime(String activity_underway_details_arrivedTime) {
		this.activity_underway_details_arrivedTime.setText(activity_underway_details_arrivedTime);
	}
	
	public void setOnActionClickListener(OnActiovClickListener listener) {
		this.listener = listener;
	}
	
	public void setActionIcon1(int res){
		// Loads the drawable for the given resource id; an id that does not exist throws here.
		Drawable signDrawable = getResources().getDrawable(res);
		// setCompoundDrawables draws a drawable inside its own bounds, so the bounds are set to
		// its minimum size first; with empty bounds the icon would draw at zero size.
		signDrawable.setBounds(0, 0, signDrawable.getMinimumWidth(), signDrawable.getMinimumHeight());
		// Places the icon left of the label and clears any top, right or bottom drawable.
		activity_underway_details_sign.setCompoundDrawables(signDrawable, null, null, null);
	}
	
	public void setActionIcon2(int res){
		// Same steps as setActionIcon1, applied to the second row's label.
		Drawable signDrawable = getResources().getDrawable(res);
		signDrawable.setBounds(0, 0, signDrawable.getMinimumWidth(), signDrawable.getMinimumHeight());
		activity_underway_details_load.setCompoundDrawables(signDrawable, null, null, null);
	}
	
	public void setActionIcon3(int res){
		// Same steps as setActionIcon1, applied to the third row's label.
		Drawable signDrawable = getResources().getDrawable(res);
		signDrawable.setBounds(0, 0, signDrawable.getMinimumWidth(), signDrawable.getMinimumHeight());
		activity_underway_details_arrived.setCompoundDrawables(signDrawable, null, null, null);
	}
	
	private void setActionView(ImageView view1,ImageView view2,ImageView view3){
		// Only the first image stays visible; GONE rather than INVISIBLE means the hidden
		// indicators take no layout space.
		view1.setVisibility(View.VISIBLE);
		view2.setVisibility(View.GONE);
		view3.setVisibility(View.GONE);
	}
	
	public void setClickAction1(){
		setActionView(activity_underway_details_signView,activity_underway_details_loadView,activity_underway_details_arrivedView);
	}
	
	public void setClickAction2(){
		// The argument order decides which indicator shows: the first one, here the second row's,
		// becomes visible.
		setActionView(activity_underway_details_loadView,activity_underway_details_signView,activity_underway_details_arrivedView);
	}
	
	public void setClickAction3(){
		setActionView(activity_underway_details_arrivedView,activity_underway_details_signView,activity_underway_details_loadView);
	}
	
	@Override
	public void onClick(View v) {
		// Each case checks the listener first, so taps before setOnActionClickListener are
		// ignored, and ids not listed pass through without effect.
		switch (v.getId()) {
		case R.id.activity_underway_details_action1:
			if(null != listener)listener.onAction1Click();
			break;
		case R.id.activity_underway_details_action2:
			if(null != listener)listener.onAction2Click();
			break;
		case R.id.activity_underway_details_action3:
			if(null != listener)listener.onAction3Click();
			break;
		}
	}
	
	/**
	 * Implemented by the caller to react to a tap on row 1, 2 or 3.
	 */
	public interface OnActiovClickListener {
		void onAction1Click();
		void onAction2Click();
		void onAction3Click();
	}
}
