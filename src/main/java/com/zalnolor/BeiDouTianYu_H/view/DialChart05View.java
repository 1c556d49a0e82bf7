/*
 * Draws a dial gauge with XCL-Charts: a blue background with a rounded border, an outer ring of
 * tick labels and a three-coloured band ring, with the pointer placed at a stored fraction. Each
 * constructor builds the chart once through chartRender. The chart gets its drawing range only
 * when the view is sized, and render draws it. setCurrentStatus clears the chart, sets the new
 * fraction on the pointer and rebuilds the axes.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DialChart;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.view.GraphicalView;

/**
 * 仪表盘Edge图 
 *
 */
public class DialChart05View extends GraphicalView {
	
	private String TAG = "DialChart05View";
	
	private DialChart chart = new DialChart();
	
	/**
	 * Pointer position as a fraction of the dial, kept so a rebuild can reapply it.
	 */
	private float mPercentage = 0.1f;
	
	float mP1 = 0.0f;
	float mP2 = 0.0f;

	
	public DialChart05View(Context context) {
		super(context);
		initView();
	}
	
	public DialChart05View(Context context, AttributeSet attrs){ 
        super(context, attrs);
        initView();
    } 
    
    public DialChart05View(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView();  
    }
    
    private void initView()
    {				
    	chartRender();
    }
    
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		//设置绘图区图表大小
		chart.setChartRange(w,h);	
	}
	
	public void chartRender()
	{
		// Any exception from chart setup is only logged, so a failed build leaves a partly
		// configured chart instead of crashing the view.
		try 
		{
			
			chart.setApplyBackgroundColor(true);
			chart.setBackgroundColor(Color.rgb(28, 129, 243));
			chart.showRoundBorder();
			
			chart.getPointer().setPercentage(mPercentage);
			chart.getPointer().setLength(0.6f);
			
			addAxis();
			addPointer();
			addAttrInfo();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}		
	}
	
	public void addAxis()
	{
		//显示坐标轴的外刻度
		List<String> rlabels = new ArrayList<String>();		
		// Builds 31 labels for 0 to 150 in steps of 5, and j counts blanks so only every fifth
		// tick gets text: 0 is labelled, 5 to 20 are blank, 25 is labelled, giving 0, 25, 50 up to
		// 150.
		for(int i=0,j=0;i<=150;i+=5)
		{ 
			if(0 != i && 4 != j)
			{
			   rlabels.add("");	
			   j++;
			}
			else
			{
			   rlabels.add(Integer.toString(i));				
			   j = 0;
			}
			
		}	
		chart.addOuterTicksAxis(0.7f,rlabels);
		
		//显示彩色圆环
		List<Float> ringPercentage = new ArrayList<Float>();
		ringPercentage.add(0.33f);
		ringPercentage.add(0.33f);
		// The three band shares add up to about one whole ring.
		ringPercentage.add(0.33999997f);
		
		List<Integer> rcolor = new ArrayList<Integer>();
		rcolor.add(Color.rgb(133, 206, 130));
		rcolor.add(Color.rgb(252, 210, 9));
		rcolor.add(Color.rgb(229, 63, 56));
		chart.addStrokeRingAxis(0.7f,0.6f, ringPercentage, rcolor);
		
		((RoundAxis)chart.getPlotAxis().get(1)).getFillAxisPaint().setColor(Color.rgb(28, 129, 243));
		((RoundAxis)chart.getPlotAxis().get(0)).hideAxisLine();
		((RoundAxis)chart.getPlotAxis().get(2)).hideAxisLine();
		
		((RoundAxis)chart.getPlotAxis().get(0)).getTickMarksPaint().setColor(Color.YELLOW);
		((RoundAxis)chart.getPlotAxis().get(2)).getTickMarksPaint().setColor(Color.WHITE);
		((RoundAxis)chart.getPlotAxis().get(2)).getTickLabelPaint().setColor(Color.WHITE);
		
	}
	
	private void addAttrInfo() 
	{
	}
	
	public void addPointer()
	{
		
	}
	
	public void setCurrentStatus(float percentage)
	{
		// The chart is cleared first, so the axes added below are built afresh on each call.
		chart.clearAll();
		mPercentage = percentage;
		chart.getPointer().setPercentage(mPercentage);
		
		addAxis();
		addPointer();
		addAttrInfo();
	}
	
	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	
}
