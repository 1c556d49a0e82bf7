/*
 * A registration screen header with a back icon, a logo and a title. The constructors chain into
 * one that inflates the header layout, adds it to this view and makes the back icon clickable. A
 * tap on that icon is forwarded to the OnBackListener set by the caller.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;

public class RegisterHeaderView extends RelativeLayout implements View.OnClickListener {
	
	private Context context;

	public RegisterHeaderView(Context context) {
		this(context, null);
	}

	public RegisterHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RegisterHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
	
	private ImageView ivBack,ivLogo;
	private TextView tvTitle;
	
	private void initView(){
		// Inflated with a null root and then added with addView, so the header gets
		// RelativeLayout's default wrap-content layout parameters.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.item_register_header, null);
		addView(v);
		ivBack = (ImageView) v.findViewById(R.id.iv_header_back);
		ivLogo = (ImageView) v.findViewById(R.id.iv_header_logo);
		tvTitle = (TextView) v.findViewById(R.id.tv_header_title);
		
		ivBack.setOnClickListener(this);
	}
	
	public void setTvTitle(String title){
		tvTitle.setText(title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_back:
			// Calls the listener directly, so setOnBackListener is expected to have run before the
			// back icon can be tapped.
			listener.onBack();
			break;
		default:
			break;
		}
	}
	
	public interface OnBackListener{
		public void onBack();
	}
	
	private OnBackListener listener;
	/**
	 * Only one back listener is held, and each call replaces the previous one.
	 */
	public void setOnBackListener(OnBackListener listener){
		this.listener = listener;
	}
	
}
