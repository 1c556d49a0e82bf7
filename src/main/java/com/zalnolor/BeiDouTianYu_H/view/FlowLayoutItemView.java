/*
 * Shows one removable tag. It inflates a layout holding a text label and a delete icon into itself
 * and exposes the label text. Taps on the surrounding container go to an optional
 * OnDeleteListener, which decides what removal means.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;

public class FlowLayoutItemView extends RelativeLayout {

	private TextView itemFlowLayoutContent;
	private ImageView itemFlowLayoutDelete;
	private LinearLayout itemFlowLayoutLL;
	private OnDeleteListener listener;

	public FlowLayoutItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public FlowLayoutItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FlowLayoutItemView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as the root attaches the layout to this view, so the lookups below
		// search the inflated children.
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.item_flowlayout, this);
		itemFlowLayoutContent = (TextView) itemView.findViewById(R.id.item_flowlayout_content);
		itemFlowLayoutDelete = (ImageView) itemView.findViewById(R.id.item_flowlayout_delete);
		itemFlowLayoutLL = (LinearLayout) itemView.findViewById(R.id.item_flowlayout_ll);
		itemFlowLayoutLL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, a tap does nothing.
				if (null != listener) {
					listener.onDelete();
				}
			}
		});
	}
	
	public String getContent() {
		// Returns the current label text as a plain String.
		return itemFlowLayoutContent.getText().toString();
	}

	public void setItemFlowLayoutContent(String itemFlowLayoutContent) {
		this.itemFlowLayoutContent.setText(itemFlowLayoutContent);
	}

	public void setOnDeleteListener(OnDeleteListener listener) {
		this.listener = listener;
	}

	public interface OnDeleteListener {
		void onDelete();
	}
}
