/*
 * Lets the user pick one truck type and one truck length from two grids and passes the choice back
 * by broadcast. init sends two paramList_Request calls, one for each parameter kind. Each response
 * turns the returned rows into a string list, builds an Adapter_Activity_CarDemand over it and
 * attaches it to its grid. The item listeners either toggle the last tapped cell or clear every
 * cell and select the new one, editing the adapter's selection map. They record the chosen string,
 * or "不限" when the cell ends up deselected. Pressing the add view broadcasts both strings and
 * closes the screen.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_CarDemand;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_ParamList;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.BeiDouTianYu_H.viewGroup.ViewGroup.CustomGridView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:汽车需求界面
 */
public class Activity_CarDemand extends BaseActivity implements View.OnClickListener {
    private TitleBarView activity_demand_titleBar;
    private CustomGridView activity_demand_car_type;
    private CustomGridView activity_demand_car_length;
    private TextView activity_demand_add;
    private Adapter_Activity_CarDemand adapter_acticity_carType;
    private Adapter_Activity_CarDemand adapter_acticity_carLength;
    private ArrayList<String> mTypeArray;//车辆类型数据源
    private ArrayList<String> mLengthArray;//车辆长度数据源
    /**
     * Raw rows from the parameter-list response; the matching string array is filled from these in
     * the same order, so an index in one lines up with the other.
     */
    private ArrayList<Bean_ParamList.ResponseBean.ListBean> mTypeList = new ArrayList<>();
    private ArrayList<Bean_ParamList.ResponseBean.ListBean> mLengthList = new ArrayList<>();
    /**
     * This value goes into the type extra whenever no cell in the type grid is selected, and the
     * listener resets it to this value when the tapped cell ends up deselected.
     */
    private String typeSelected = "不限";
    private String lengthSelected = "不限";
    /**
     * Position of the last tapped type cell; because it starts at 0, a first tap on cell 0 takes
     * the toggle branch rather than the clear-all branch.
     */
    private int typeOldPosition = 0;
    private int lengthOldPosition = 0;
    private ProgressDialog mDialog;
    private String userID = "";

    @Override
    protected void showDialog() {
        // Builds a fresh dialog each time paramList_Request runs; the callbacks dismiss it only if
        // it is showing.
        mDialog = new ProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_demand;
    }

    @Override
    protected void findViews() {
        activity_demand_titleBar = (TitleBarView) findViewById(R.id.activity_demand_titleBar);
        activity_demand_car_type = (CustomGridView) findViewById(R.id.activity_demand_car_type);
        activity_demand_car_length = (CustomGridView) findViewById(R.id.activity_demand_car_length);
        activity_demand_add = (TextView) findViewById(R.id.activity_demand_add);
    }

    @Override
    protected void init() {
        activity_demand_titleBar.setTvTitle("车辆需求");
        activity_demand_titleBar.setBackButtonEnable(true);
        userID = SpUtil.getSpUtil(this, "user", Context.MODE_PRIVATE).getSPValue("userID", "");
        mTypeArray = new ArrayList<>();
        mLengthArray = new ArrayList<>();
        // Each response builds only its own grid's adapter, so a grid stays empty until its
        // request comes back with code 200 and a non-empty list.
        paramList_Request("truckType");
        paramList_Request("truckLength");
    }

    @Override
    protected void initGetData() {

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

        activity_demand_car_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping the cell that was tapped last flips its flag; tapping any other cell
                // clears every flag and sets only that one. Example: cell 0 selected, tap 2 gives
                // only cell 2 true and typeSelected = mTypeArray.get(2); tapping 2 again sets it
                // false and typeSelected goes back to "不限".
                if ((int) id == typeOldPosition) {
                    adapter_acticity_carType.getmIsSelectedMap().put((int) id, !adapter_acticity_carType.getmIsSelectedMap().get((int) id));
                } else {
                    for (int i = 0; i < adapter_acticity_carType.getCount(); i++) {
                        adapter_acticity_carType.getmIsSelectedMap().put(i, false);
                    }
                    adapter_acticity_carType.getmIsSelectedMap().put((int) id, true);
                }
                // Recorded after the branch so that the next tap is compared against this cell.
                typeOldPosition = (int) id;
                //类型
                if (adapter_acticity_carType.getmIsSelectedMap().get((int) id)) {
                    typeSelected = mTypeArray.get((int) id);
                } else {
                    typeSelected = "不限";
                }
                // Redraws the grid so the cells reflect the updated flags.
                adapter_acticity_carType.notifyDataSetChanged();
            }
        });
        activity_demand_car_length.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same toggle-or-replace rule as the type grid, applied to the length adapter and
                // lengthOldPosition.
                if ((int) id == lengthOldPosition) {
                    adapter_acticity_carLength.getmIsSelectedMap().put((int) id, !adapter_acticity_carLength.getmIsSelectedMap().get((int) id));
                } else {
                    for (int i = 0; i < adapter_acticity_carLength.getCount(); i++) {
                        adapter_acticity_carLength.getmIsSelectedMap().put(i, false);
                    }
                    adapter_acticity_carLength.getmIsSelectedMap().put((int) id, true);
                }
                lengthOldPosition = (int) id;
                //长度
                if (adapter_acticity_carLength.getmIsSelectedMap().get((int) id)) {
                    // The tapped position indexes mLengthArray, which holds the same strings the
                    // length adapter was built from.
                    lengthSelected = mLengthArray.get((int) id);
                } else {
                    lengthSelected = "不限";
                }
                adapter_acticity_carLength.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置沉浸式状态改变系统样式
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_demand_add:
                Intent intent = new Intent();
                // Receivers registered for this action read both extras; either one may be "不限"
                // when its grid has no selection.
                intent.setAction("com.zalnolor.bdty.action.get_seleted_type");
                intent.putExtra("selectedType", typeSelected);
                intent.putExtra("selectedLength", lengthSelected);
                sendBroadcast(intent);
                // The broadcast goes out first and only then does the screen close.
                finish();
                break;
        }

    }

    /**
     * Posts typeDesc=paramType to the parameter-list method. "truckLength" fills the length grid
     * and "truckType" fills the type grid; any other value is fetched but its rows are not used.
     */
    public void paramList_Request(final String paramType) {
        showDialog();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("typeDesc", paramType);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Paramter_List, new HttpCallbackModelListener<Bean_ParamList>() {
            @Override
            public void onFinish(Bean_ParamList bean_paramList) {

                if (bean_paramList.getCode() == 200) {
                    // A 200 code with an empty list leaves the grid without an adapter and shows
                    // no message.
                    if (bean_paramList.getResponse().getList().size() > 0) {
                        if (paramType.equals("truckLength")) {
                            // Rows are appended to whatever the list already holds. The loop then
                            // copies the enum value of every row in the whole list into
                            // mLengthArray, and a new adapter replaces the grid's old one.
                            mLengthList.addAll(bean_paramList.getResponse().getList());

                            //车辆长度数据源
                            for (int i = 0; i < mLengthList.size(); i++) {
                                mLengthArray.add(mLengthList.get(i).getEnum_value());
                            }
                            adapter_acticity_carLength = new Adapter_Activity_CarDemand(mLengthArray);
                            activity_demand_car_length.setAdapter(adapter_acticity_carLength);
                        } else if (paramType.equals("truckType")) {
                            mTypeList.addAll(bean_paramList.getResponse().getList());

                            //车辆类型数据源
                            for (int i = 0; i < mTypeList.size(); i++) {
                                mTypeArray.add(mTypeList.get(i).getEnum_value());
                            }
                            adapter_acticity_carType = new Adapter_Activity_CarDemand(mTypeArray);
                            activity_demand_car_type.setAdapter(adapter_acticity_carType);
                        }
                    }
                } else {
                    // Non-200 codes show the server's own message text as a toast.
                    ToastUtil.showToast(Activity_CarDemand.this, bean_paramList.getMsg());
                }
                // The dialog is dismissed on both the success and the non-200 path of onFinish.
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Failures reported through onError show a fixed text instead of a server message.
                ToastUtil.showToast(Activity_CarDemand.this, "获取参数失败!");
            }
        }, param, Bean_ParamList.class);
    }

}
