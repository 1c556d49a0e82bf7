/*
 * Shows the signed-in user's saved common addresses in a pull-to-refresh list and lets the user
 * add new ones. init binds the adapter to a shared list, shows the progress dialog and loads the
 * list from the server. The title bar's right button opens Activity_CommonAddressInfo for an add.
 * When that screen returns its parameter array, update_CommonAddressList_Request sends it, and the
 * list returned replaces the one on screen. Both request paths refill the same ArrayList in place
 * and then notify the adapter.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_CommondAddressList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppCommonAddrModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_AddCommonAddr;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetCommonAddrList;
import com.zalnolor.BeiDouTianYu_H.configs.IntentCodeConfig;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 常用地址列表
 */
public class Activity_CommonAddressList extends BaseActivity implements View.OnClickListener {
    //头部
    private TitleBarView mActivity_Common_Address_TitleBarView;
    //主界面
    private PullToRefreshListView mActivity_Common_Address_ListView;

    /**
     * The adapter keeps a reference to mBean_AppViceDriverModelList, so the list is always cleared
     * and refilled and never reassigned; a new list object would not be seen by the adapter.
     */
    private Adapter_Activity_CommondAddressList mAdapter_Activity_CommondAddressList;
    private ArrayList<Bean_AppCommonAddrModel> mBean_AppViceDriverModelList = new ArrayList<>();
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        // init passes mDialog to the adapter and calls show() on it, so this must already have run
        // before init, or init throws a NullPointerException.
        mDialog = new RotateAnimationProgressDialog(Activity_CommonAddressList.this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_commonaddresslist;
    }

    @Override
    protected void findViews() {
        mActivity_Common_Address_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_Common_Address_TitleBarView);

        mActivity_Common_Address_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_Common_Address_ListView);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        mAdapter_Activity_CommondAddressList = new Adapter_Activity_CommondAddressList(mBean_AppViceDriverModelList, mDialog);
        mActivity_Common_Address_ListView.setAdapter(mAdapter_Activity_CommondAddressList);
        // The dialog is shown before the first load, and the success or failure callback of that
        // request dismisses it.
        mDialog.show();
        refersh_CommonAddressList_Request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries both the add request code and the add result code is acted
        // on; other results are ignored.
        if (requestCode == IntentCodeConfig.REQUEST_ADD_COMMONADDRESS && resultCode == IntentCodeConfig.RESULT_ADD_COMMONADDRESS){
            if (data == null)
                return;
            // The extra "pargrams" is cast straight to String[] and passed on unchanged; its entry
            // order must match the argument order of Biz_AddCommonAddr.AddCommonAddr.
            String[] pargrams = (String[]) data.getSerializableExtra("pargrams");
            update_CommonAddressList_Request(pargrams);
        }
        else if (requestCode == IntentCodeConfig.REQUEST_UPDATE_COMMONADDRESS && resultCode == IntentCodeConfig.RESULT_UPDATE_COMMONADDRESS){

        }
    }

    @Override
    protected void widgetListener() {
        mActivity_Common_Address_TitleBarView.setTvTitle("常用地址");
        mActivity_Common_Address_TitleBarView.setBackButtonEnable(true);
        mActivity_Common_Address_TitleBarView.setIvRight(R.mipmap.icon_add_more);
        mActivity_Common_Address_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {
                Activity_CommonAddressList.this.finish();
            }

            @Override
            public void onTitleRightButtonPressed() {
                // The "action" extra tells the info screen that this is an add. The result comes
                // back to onActivityResult under REQUEST_ADD_COMMONADDRESS.
                Bundle bundle = new Bundle();
                bundle.putString("action", "add_CommonAddress");
                IntentUtil.startActivityForResult(Activity_CommonAddressList.this, Activity_CommonAddressInfo.class, IntentCodeConfig.REQUEST_ADD_COMMONADDRESS,bundle);
            }

            @Override
            public void onTitleBackPressed() {
                Activity_CommonAddressList.this.finish();
            }

            @Override
            public void onTitleRight() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 获取常用地址列表
     */
    private void refersh_CommonAddressList_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // The user ID is read from the "user" preferences and falls back to "" when it was
                // never stored; that value is still sent to the server as is.
                String userID = SpUtil.getSpUtil(Activity_CommonAddressList.this, "user", 0).getSPValue("userID", "");
                ResponseBean responseBean = Biz_GetCommonAddrList.GetCommonAddrList(userID);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // This unchecked cast requires the response data to be a ListBean of
                // Bean_AppCommonAddrModel; any other type throws ClassCastException here.
                ListBean<Bean_AppCommonAddrModel> listBean = (ListBean<Bean_AppCommonAddrModel>) responseBean.getData();
                // Clearing before addAll makes the screen mirror the server list exactly instead
                // of appending to the rows already shown.
                mBean_AppViceDriverModelList.clear();
                mBean_AppViceDriverModelList.addAll(listBean.getModelList());
                mAdapter_Activity_CommondAddressList.notifyDataSetChanged();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_CommonAddressList.this, "常用地址数据请求失败");
            }
        });
    }

    /**
     * 添加常用地址
     */
    private void update_CommonAddressList_Request(final String[] pargrams) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // pargrams must hold at least seven entries; index 0 to 6 map in order onto the
                // seven arguments, and a shorter array throws ArrayIndexOutOfBoundsException.
                ResponseBean responseBean = Biz_AddCommonAddr.AddCommonAddr(
                        pargrams[0],
                        pargrams[1],
                        pargrams[2],
                        pargrams[3],
                        pargrams[4],
                        pargrams[5],
                        pargrams[6]
                );
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // This path never shows the dialog itself, so the isShowing check keeps dismiss
                // from running when nothing is visible.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // On success the response data is taken as the full updated address list and
                // replaces everything shown, as in the initial load.
                ListBean<Bean_AppCommonAddrModel> listBean = (ListBean<Bean_AppCommonAddrModel>) responseBean.getData();
                mBean_AppViceDriverModelList.clear();
                mBean_AppViceDriverModelList.addAll(listBean.getModelList());
                mAdapter_Activity_CommondAddressList.notifyDataSetChanged();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_CommonAddressList.this, "常用地址数据添加失败");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The status bar colour is applied again on every onStart, so it also returns when the
        // activity comes back to the foreground.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
