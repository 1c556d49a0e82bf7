/*
 * A playback control bar that inflates its layout, adds it bottom-aligned at full size, and then
 * runs three protected hooks in order: findViews, widgetListener and init. Only findViews does
 * work here; the other two are empty for subclasses to fill. The public setters pass background
 * resources, click listeners and clickability to the play and speed buttons, and a change listener
 * to the public seekBar.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.zalnolor.BeiDouTianYu_H.R;

public class PlayControlView extends RelativeLayout {

	ImageButton imageButtonPlay;//播放暂停控制按钮
	ImageButton imageButtonSpeed;//播放速度控制按钮
	public SeekBar seekBar;//进度显示
	private Context context;
	private View view_Parent;

	public PlayControlView(Context context) {
		super(context);
		init(context);
	}

	public PlayControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PlayControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;

		// With a null root the layout's own root parameters are dropped, so the match-parent,
		// bottom-aligned parameters are supplied here.
		view_Parent = LayoutInflater.from(this.context).inflate(R.layout.view_play_control, null);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(view_Parent, layoutParams);

		// findViewById searches the children of this view, so it must run after addView or every
		// button would be null.
		findViews();
		// These hooks run inside the constructor. Fields a subclass sets in its own declarations
		// or constructor are not yet assigned when its overrides run.
		widgetListener();
		
		init();
	}

	/**
	 * 初始化视图
	 */
	protected void findViews() {
		imageButtonPlay = (ImageButton) findViewById(R.id.view_play_control_imgb_play);
		imageButtonSpeed = (ImageButton) findViewById(R.id.view_play_control_imgb_Speed);
		seekBar = (SeekBar) findViewById(R.id.view_play_control_imgb_seekBar);
	}

	/**
	 *注册事件
	 */
	protected void widgetListener() {
	}
	
	/**
	 * 更改资源文件
	 */
	protected void init() {
	}

	/**
	 * 设置播放速度
	 */
	public void setImageButtonSpeedBackground(int id) {
		imageButtonSpeed.setBackgroundResource(id);
	}

	/**
	 * 设置播放/暂停
	 */
	public void setImageButtonPlayBackground(int id) {
		imageButtonPlay.setBackgroundResource(id);
	}

	/**
	 * 设置播放/暂停监听事件
	 */
	public void setImageButtonPlayListener(OnClickListener listener) {
		imageButtonPlay.setOnClickListener(listener);
	}

	/**
	 * 设置播放按钮是否可点击
	 */
	public void setImageButtonPlayClickable(boolean able) {
		// setOnClickListener makes a view clickable again, so call this after
		// setImageButtonPlayListener if the button should stay unclickable.
		imageButtonPlay.setClickable(able);
	}
	
	/**
	 * 设置播放速度监听事件
	 */
	public void setImageButtonSpeedListener(OnClickListener listener) {
		imageButtonSpeed.setOnClickListener(listener);
	}
	
	/**
	 * 设置进度监听事件
	 */
	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		seekBar.setOnSeekBarChangeListener(listener);
	}

}
