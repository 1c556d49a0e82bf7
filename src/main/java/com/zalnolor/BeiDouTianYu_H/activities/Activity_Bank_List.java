/*
 * Lets the shipper choose a bank before paying a freight order online. The bank list comes from
 * the parameter-list endpoint with typeDesc "bankList". The first entry's enum code becomes the
 * default choice, and tapping a row moves the single check mark and updates selectedBank. The next
 * button forwards orderId, cargoUuid, money and the chosen code to Activity_Bank_Web. The screen
 * also listens for the "pufa_success" broadcast, which Activity_Bank_Web sends after a confirmed
 * payment, and closes itself on receiving it.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Acticity_BankList;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_ParamList;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Bank_List extends BaseActivity implements View.OnClickListener{
    private TitleBarView activity_bank_list_titleBarView;
    private PullToRefreshListView activity_bank_list_lv;
    private TextView activity_bank_list_next;
    private Adapter_Acticity_BankList adapter_acticity_bankList;

    private ProgressDialog mDialog;

    /**
     * One list instance is kept and refilled in place; the adapter is built over this same
     * reference.
     */
    private List<Bean_ParamList.ResponseBean.ListBean> bankList = new ArrayList<>();
    private String cargoUuid;//货源编号
    private String orderId;//订单ID
    /**
     * Used as-is if the list request fails or returns no entries; otherwise a successful load
     * overwrites it with the first entry's code.
     */
    private String selectedBank = "cmb";
    private String money;//运费

    @Override
    protected void showDialog() {
        mDialog = new ProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void findViews() {
        activity_bank_list_titleBarView = (TitleBarView) findViewById(R.id.activity_bank_list_titleBarView);
        activity_bank_list_lv = (PullToRefreshListView) findViewById(R.id.activity_bank_list_lv);
        activity_bank_list_next = (TextView) findViewById(R.id.activity_bank_list_next);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()){
            case "com.zalnolor.bdty.action.pufa_success"://浦发支付成功返回广播
                // Closing here means that after a confirmed payment the user does not come back to
                // the bank chooser.
                finish();
                break;
        }
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // filter comes from BaseActivity; onReceive sees this action only because it is added
        // here.
        filter.addAction("com.zalnolor.bdty.action.pufa_success");
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        if (intent != null) {
            // When an intent is present, its extras are assumed non-null; missing keys leave these
            // fields null, and they are forwarded as null.
            orderId = intent.getExtras().getString("orderId");//订单ID
            cargoUuid = intent.getExtras().getString("cargoUuid");//货源编号
            money = intent.getExtras().getString("money");//运费
        }
    }

    @Override
    protected void init() {
        activity_bank_list_titleBarView.setBackButtonEnable(true);
        activity_bank_list_titleBarView.setTvTitle("选择银行卡");
        // Pull gestures are turned off, so the list is loaded only once, from init.
        activity_bank_list_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        getBankList("bankList");
    }

    @Override
    protected void widgetListener() {
        activity_bank_list_next.setOnClickListener(this);

        activity_bank_list_titleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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

        activity_bank_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting one keeps exactly one row checked; rows can
                // only be tapped after a successful load has created the adapter.
                for(int i = 0 ; i < adapter_acticity_bankList.getCount() ; i++){
                    adapter_acticity_bankList.getmIsSelectedMap().put(i, false);
                }
                // The row id, cast to int, is used as the index into both the selection map and
                // bankList, so tapping the third row (id 2) checks map key 2 and selects
                // bankList.get(2).
                adapter_acticity_bankList.getmIsSelectedMap().put((int)id, true);
                adapter_acticity_bankList.notifyDataSetChanged();
                selectedBank = bankList.get((int)id).getEnum_code();
            }
        });
    }

    /**
     * 获取银行列表
     */
    private void getBankList(String paramType) {
        mDialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("typeDesc", paramType);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Paramter_List, new HttpCallbackModelListener<Bean_ParamList>() {
            @Override
            public void onFinish(Bean_ParamList response) {
                // Numeric code 200 is the success case; any other code shows the server's message
                // and leaves the list as it was.
                if (response.getCode() == 200){
                    bankList.clear();
                    bankList.addAll(response.getResponse().getList());
                    adapter_acticity_bankList = new Adapter_Acticity_BankList(bankList);
                    activity_bank_list_lv.setAdapter(adapter_acticity_bankList);
                    // On an empty list, selectedBank keeps its earlier value, which is "cmb" on
                    // the first load.
                    if (!bankList.isEmpty()) selectedBank = bankList.get(0).getEnum_code();//默认即打勾的第一行
                }else{
                    ToastUtil.showToast(Activity_Bank_List.this, response.getMsg());
                }
                // Dismissed after either branch, so the dialog closes whether or not the code was
                // 200.
                if (mDialog != null && mDialog.isShowing()){mDialog.dismiss();}
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()){mDialog.dismiss();}
                ToastUtil.showToast(Activity_Bank_List.this, "获取银行列表失败");
            }
        }, param, Bean_ParamList.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_bank_list_next://下一步，进入银行网页支付页面
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("cargoUuid", cargoUuid);
                bundle.putString("money", money);
                bundle.putString("bank", selectedBank);
                // Started without waiting for a result; this screen stays open beneath it until
                // the pufa_success broadcast closes it.
                IntentUtil.startActivity(this, Activity_Bank_Web.class, bundle);
                break;
        }
    }
}
