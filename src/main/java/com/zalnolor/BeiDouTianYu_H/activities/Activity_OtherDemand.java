/*
 * Lets the user choose extra requirements from three grids built from string-array resources. The
 * overrun and transport grids are multi-select; the label grid is single-select, and tapping the
 * chosen label again clears it. Earlier choices arrive as JSON string lists (overrun, transport)
 * and a plain string (label). init maps them to grid positions and marks those positions in each
 * adapter's selection map. On "add" the maps are read back into lists and broadcast under a custom
 * action, then the screen closes, so the caller must register a receiver for that action.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_CarDemand;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.CustomGridView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_OtherDemand extends BaseActivity implements View.OnClickListener {

	private TitleBarView activity_demand_titleBar;
	private CustomGridView activity_demand_overrun;
	private CustomGridView activity_demand_transport;
	private CustomGridView activity_demand_label;
	private TextView activity_demand_add;

	private Adapter_Activity_CarDemand adapter_demand_overrun;
	private Adapter_Activity_CarDemand adapter_demand_transport;
	private Adapter_Activity_CarDemand adapter_demand_label;
	private List<String> overrunList;
	private List<String> transportList;
	private List<String> labelList;

	private String overrunString;
	private String transportString;
	private String labelString;

	private List<String> overRunSelected = new ArrayList<String>();
	private List<String> transportSelected = new ArrayList<String>();
	/**
	 * Sent as the label if no label was passed in and the user never taps the label grid.
	 */
	private String labelSelected = "一装两卸";

	/**
	 * Grid positions of previously chosen options, found by matching text against the resource
	 * arrays.
	 */
	private List<Integer> overRunIn = new ArrayList<Integer>();
	private List<Integer> transportIn = new ArrayList<Integer>();
	private List<Integer> labelIn = new ArrayList<Integer>();

	/**
	 * Position of the last chosen or tapped label; it tells a repeat tap, which toggles, apart
	 * from a new pick, which replaces.
	 */
	private int oldPosition = 0;

	@Override
	protected void showDialog() {

	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_other_demand;
	}

	@Override
	protected void findViews() {
		activity_demand_titleBar = (TitleBarView) findViewById(R.id.activity_demand_titleBar);
		activity_demand_overrun = (CustomGridView) findViewById(R.id.activity_demand_overrun);
		activity_demand_transport = (CustomGridView) findViewById(R.id.activity_demand_transport);
		activity_demand_label = (CustomGridView) findViewById(R.id.activity_demand_label);
		activity_demand_add = (TextView) findViewById(R.id.activity_demand_add);
	}

	@Override
	protected void initGetData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Requires extras on the intent; missing keys give null, which init treats as no
			// earlier selection.
			overrunString = intent.getExtras().getString("overrunList");
			transportString = intent.getExtras().getString("transportList");
			labelString = intent.getExtras().getString("labelList");
		}
	}

	@Override
	protected void init() {

		// 其他要求赋值
		activity_demand_titleBar.setTvTitle("其他要求");
		activity_demand_titleBar.setBackButtonEnable(true);

		// 超限要求赋值
		overrunList = Arrays.asList(ResourceUtil.getStringArray(this, R.array.txt_car_overrun));
		adapter_demand_overrun = new Adapter_Activity_CarDemand(overrunList);
		if (overrunString != null & !TextUtils.isEmpty(overrunString)) {
			Type type = new TypeToken<List<String>>() {
			}.getType();
			// Each chosen string is matched by exact equality against every array entry. If it
			// equals the entry at position 2, overRunIn gets 2; strings not in the array are
			// ignored.
			overRunSelected = new Gson().fromJson(overrunString, type);
			for (int i = 0; i < overRunSelected.size(); i++) {
				for (int j = 0; j < overrunList.size(); j++) {
					if (overRunSelected.get(i).equals(overrunList.get(j))) {
						overRunIn.add(j);
					}
				}
			}
			// Every position is set false before the chosen ones are set true, so the map has an
			// entry for each position that the click handlers and onClick unbox. With no incoming
			// list this step is skipped and the entries come from the adapter itself.
			for (int i = 0; i < overrunList.size(); i++) {
				adapter_demand_overrun.getmIsSelectedMap().put(i, false);
			}
			for (int i = 0; i < overRunIn.size(); i++) {
				adapter_demand_overrun.getmIsSelectedMap().put(overRunIn.get(i), true);
			}
		}
		activity_demand_overrun.setAdapter(adapter_demand_overrun);

		// 运输要求赋值
		transportList = Arrays.asList(ResourceUtil.getStringArray(this, R.array.txt_car_transport));
		adapter_demand_transport = new Adapter_Activity_CarDemand(transportList);
		if (transportString != null & !TextUtils.isEmpty(transportString)) {
			Type type = new TypeToken<List<String>>() {
			}.getType();
			transportSelected = new Gson().fromJson(transportString, type);
			for (int i = 0; i < transportSelected.size(); i++) {
				for (int j = 0; j < transportList.size(); j++) {
					if (transportSelected.get(i).equals(transportList.get(j))) {
						transportIn.add(j);
					}
				}
			}
			for (int i = 0; i < transportList.size(); i++) {
				adapter_demand_transport.getmIsSelectedMap().put(i, false);
			}
			for (int i = 0; i < transportIn.size(); i++) {
				adapter_demand_transport.getmIsSelectedMap().put(transportIn.get(i), true);
			}
		}
		activity_demand_transport.setAdapter(adapter_demand_transport);

		// 标签赋值
		labelList = Arrays.asList(ResourceUtil.getStringArray(this, R.array.txt_car_label));
		adapter_demand_label = new Adapter_Activity_CarDemand(labelList);
		// A label that matches no array entry still becomes labelSelected, but no grid cell is
		// marked.
		if (labelString != null && !TextUtils.isEmpty(labelString)) {
			labelSelected = labelString;
			for (int i = 0; i < labelList.size(); i++) {
				adapter_demand_label.getmIsSelectedMap().put(i, false);
			}
			for (int i = 0; i < labelList.size(); i++) {
				if (labelList.get(i).equals(labelSelected)) {
					adapter_demand_label.getmIsSelectedMap().put(i, true);
					oldPosition = i;
				}
			}
		}

		activity_demand_label.setAdapter(adapter_demand_label);
	}

	@Override
	protected void widgetListener() {
		activity_demand_add.setOnClickListener(this);
		activity_demand_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {

			@Override
			public void onTitlePressed() {

			}

			@Override
			public void onTitleRightButtonPressed() {

			}

			@Override
			public void onTitleBackPressed() {
				finish();
			}

			@Override
			public void onTitleRight() {

			}
		});

		activity_demand_overrun.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Toggles the tapped cell using the item id as the map key; notifyDataSetChanged
				// redraws the grid with the new state.
				adapter_demand_overrun.getmIsSelectedMap().put((int) id,
						!adapter_demand_overrun.getmIsSelectedMap().get((int) id));
				adapter_demand_overrun.notifyDataSetChanged();
			}
		});

		activity_demand_transport.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter_demand_transport.getmIsSelectedMap().put((int) id,
						!adapter_demand_transport.getmIsSelectedMap().get((int) id));
				adapter_demand_transport.notifyDataSetChanged();
			}
		});

		activity_demand_label.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Trace: with oldPosition 1, tapping 1 flips it off and labelSelected becomes "";
				// tapping 3 clears all cells, marks 3, and labelSelected becomes the text at
				// position 3.
				if ((int) id == oldPosition) {
					adapter_demand_label.getmIsSelectedMap().put((int) id,
							!adapter_demand_label.getmIsSelectedMap().get((int) id));
				} else {
					for (int i = 0; i < adapter_demand_label.getCount(); i++) {
						adapter_demand_label.getmIsSelectedMap().put(i, false);
					}
					adapter_demand_label.getmIsSelectedMap().put((int) id, true);
				}
				oldPosition = (int) id;

				if (adapter_demand_label.getmIsSelectedMap().get((int) id)) {
					labelSelected = labelList.get((int) id);
				} else {
					labelSelected = "";
				}
				adapter_demand_label.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_demand_add:

			// 返回所选要求
			overRunSelected.clear();
			for (int i = 0; i < adapter_demand_overrun.getCount(); i++) {
				if (adapter_demand_overrun.getmIsSelectedMap().get(i)) {
					overRunSelected.add(overrunList.get(i));
				}
			}
			transportSelected.clear();
			for (int i = 0; i < adapter_demand_transport.getCount(); i++) {
				if (adapter_demand_transport.getmIsSelectedMap().get(i)) {
					transportSelected.add(transportList.get(i));
				}
			}

			Intent intent = new Intent();
			// The result is broadcast rather than returned through setResult, so only a receiver
			// registered for this action gets it.
			intent.setAction("com.zalnolor.bdty.action.get_seleted_other");
			intent.putExtra("overRunSelected", new Gson().toJson(overRunSelected));
			intent.putExtra("transportSelected", new Gson().toJson(transportSelected));
			// Plain string, not JSON; it is empty when the user cleared the label.
			intent.putExtra("labelSelected", labelSelected);
			sendBroadcast(intent);

			finish();

			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}
}
