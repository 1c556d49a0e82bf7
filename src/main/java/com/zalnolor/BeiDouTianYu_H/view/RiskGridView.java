/*
 * A GridView subclass that overrides onMeasure but passes the width and height specs it received
 * from the parent unchanged to GridView's own measurement.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RiskGridView extends GridView{

	public RiskGridView(Context context) {
		super(context);
	}

	public RiskGridView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public RiskGridView(Context context, AttributeSet attributeSet,int def) {
		super(context, attributeSet,def);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The grid is measured exactly as a plain GridView would be under the same parent
		// constraints.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	
	
}
