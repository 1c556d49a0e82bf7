/*
 * Shows the user's saved vehicles in a pull-to-refresh list backed by one ArrayList. init shows
 * the progress dialog, binds the adapter and queues a single request keyed on TApplication.userId.
 * The success callback appends the returned models and notifies the adapter, and both callbacks
 * close the dialog first. The adapter is handed the same list and dialog objects, so what this
 * activity puts in the list is what the adapter renders.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.view.View;
import android.widget.ListView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_CollectionCarsList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppUserFavoriteModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetUserFavoriteListByUserId;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 常用车辆管理界面
 *
 */
public class Activity_CollectionCarsList extends BaseActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView mActivity_CollectionCars_ListView;
    private View mActivity_CollectionCars_Back;
    private View mActivity_CollectionCars_Add;
    /**
     * Shared by reference with the adapter; any change here reaches the screen only after
     * notifyDataSetChanged.
     */
    private ArrayList<Bean_AppUserFavoriteModel> mBean_AppUserFavoriteModel = new ArrayList<Bean_AppUserFavoriteModel>();
    private Adapter_Activity_CollectionCarsList mAdapter_Activity_CollectionCarsList;
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collectioncarslist;
    }

    @Override
    protected void findViews() {
        mActivity_CollectionCars_Back = findViewById(R.id.mActivity_CollectionCars_Back);
        mActivity_CollectionCars_Add = findViewById(R.id.mActivity_CollectionCars_Add);
        mActivity_CollectionCars_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_CollectionCars_ListView);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        // mDialog is created in showDialog, so that hook has to run before init, or this call
        // throws NullPointerException.
        mDialog.show();

        // The adapter gets the dialog as well as the list, so it can use the same progress
        // indicator.
        mAdapter_Activity_CollectionCarsList = new Adapter_Activity_CollectionCarsList(
                mBean_AppUserFavoriteModel, mDialog);
        mActivity_CollectionCars_ListView
                .setAdapter(mAdapter_Activity_CollectionCarsList);
        // The request's success path uses addAll, which appends. Clearing first means a repeated
        // init starts from an empty list rather than doubling the entries.
        mBean_AppUserFavoriteModel.clear();
        refersh_CollectionCars_Request(); // 请求常用车数据
    }

    @Override
    protected void widgetListener() {
        mActivity_CollectionCars_Back.setOnClickListener(this);
        mActivity_CollectionCars_Add.setOnClickListener(this);
        // Registers this activity for both the pull-down and the pull-up callbacks of the two-way
        // refresh listener.
        mActivity_CollectionCars_ListView.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity; any other id reaches default and has no effect.
        switch (v.getId()) {
            case R.id.mActivity_CollectionCars_Back:
                finish();
                break;

            default:
                break;
        }
    }

    // 刷新收藏车数据
    private void refersh_CollectionCars_Request() {

        // The task object bundles the call to make in sendRequest with the two outcome callbacks
        // that receive its ResponseBean.
        RequestExecutor.addTask(new BaseTask() {
            // 发送
            @Override
            public ResponseBean sendRequest() {
                ResponseBean mResponseBean;

                // The user id is read from the TApplication static when the task runs, not when it
                // is queued.
                mResponseBean = Biz_GetUserFavoriteListByUserId
                        .GetUserFavoriteListByUserId(TApplication.userId);

                return mResponseBean;
            }

            @Override
            public void onSuccess(ResponseBean mResponse) {
                // The null and isShowing checks make dismissing harmless if the dialog was never
                // created or is already closed.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Assumes the response data is a ListBean; any other payload type throws
                // ClassCastException. Its model list is appended to the shared list, and the
                // adapter is then told to redraw.
                ListBean mData = (ListBean) mResponse.getData();
                mBean_AppUserFavoriteModel.addAll(mData.getModelList());
                mAdapter_Activity_CollectionCarsList.notifyDataSetChanged();
            }

            @Override
            public void onFail(ResponseBean mResponse) {
                // Same guard as on success, so the dialog is closed whichever way the request
                // ends.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // 请求操作失败

                ToastUtil.showToast(com.zalnolor.BeiDouTianYu_H.activities.Activity_CollectionCarsList.this, "收藏车数据请求失败");
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start so the colour returns after another screen has been on top.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
