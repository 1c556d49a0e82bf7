/*
 * Lists the current user's cash withdrawal records in a pull-to-refresh list. init builds and
 * shows a rotating dialog, then queues one request through RequestExecutor with status "0". The
 * task fetches records for TApplication.userId. On success the returned model list is wrapped in a
 * new adapter; on failure a fixed toast is shown. The dialog is dismissed on both outcomes, and
 * the back view closes the screen.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.view.View;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Acticity_CashList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBusCashCurrentModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetCashCurrentListByUserId;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

// 提现列表
public class Activity_CashList extends BaseActivity implements View.OnClickListener {

    private View mActivity_CashList_Back; // 返回
    private PullToRefreshListView mActivity_CashList_Listview; // 自定义下拉刷新的listview控件
    private Adapter_Acticity_CashList mAdapter_Cash_List; // 提现列表适配器
    private RotateAnimationProgressDialog mDialog; // 自定义对话框
    /**
     * On success this is replaced by the list from the response rather than appended to.
     */
    private ArrayList<Bean_AppBusCashCurrentModel> mAppBusCashCurrentModelList = new ArrayList<Bean_AppBusCashCurrentModel>(); // 提现列表实体类集合

    /**
     * Left empty; the dialog is created in init instead, right before the request whose callbacks
     * dismiss it.
     */
    @Override
    protected void showDialog() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashlist;
    }

    @Override
    protected void findViews() {
        mActivity_CashList_Back = findViewById(R.id.activity_CashList_Back);
        mActivity_CashList_Listview = (PullToRefreshListView) findViewById(R.id.activity_CashList_Listview);
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void init() {
        // 自定义加载数据对话框
        mDialog = new RotateAnimationProgressDialog(this);
        // 显示加载数据对话框
        mDialog.show();
        // 请求网络数据
        cashList_Request("0");

    }

    // 为控件注册监听器
    @Override
    protected void widgetListener() {
        mActivity_CashList_Back.setOnClickListener(this);
    }

    //为控件注册点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_CashList_Back: // 返回
                finish();
                break;
        }
    }

    // 列表数据请求接口
    private void cashList_Request(final String status) {
        // sendRequest's result is handed to either onSuccess or onFail, and both dismiss the
        // dialog, so it closes whichever way the request ends.
        RequestExecutor.addTask(new BaseTask() {
            // 子线程中执行
            @Override
            public ResponseBean sendRequest() {
                // ResponseBean为请求响应数据的封装类
                ResponseBean responseBean = Biz_GetCashCurrentListByUserId.GetCashCurrentListByUserId(TApplication.userId, status);
                return responseBean;
            }

            // 成功时执行的方法(主线程中执行)
            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The response data must be a ListBean whose model list holds
                // Bean_AppBusCashCurrentModel items; the cast to ArrayList also requires that
                // concrete list type.
                ListBean listBean = (ListBean) responseBean.getData();
                mAppBusCashCurrentModelList = (ArrayList<Bean_AppBusCashCurrentModel>) listBean.getModelList();
                mAdapter_Cash_List = new Adapter_Acticity_CashList(mAppBusCashCurrentModelList);
                // A new adapter replaces any previous one each time a success arrives.
                mActivity_CashList_Listview.setAdapter(mAdapter_Cash_List);
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            // 失败时执行的方法(主线程中执行)
            @Override
            public void onFail(ResponseBean responseBean) {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // 请求失败弹出提示
                ToastUtil.showToast(Activity_CashList.this, ResponseConfigs.CASHLIST_RESPONSE_FIAL);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置沉浸式状态改变系统样式
        StatusBarUtils.setWindowStatusBarColor(this,R.color.bdty_main_color);
    }
}
