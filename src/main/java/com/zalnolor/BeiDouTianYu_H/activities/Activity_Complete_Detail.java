/*
 * Shows the detail of one published cargo order, given by the "BusOrderId" intent extra, above a
 * list of its dispatch records. init shows the progress dialog and fetches the order detail. Only
 * after that succeeds does it fill the header text views and chain a second request for the
 * dispatch list. That second request binds a new adapter to the shared list. The dialog stays
 * visible across both requests and is dismissed by the last callback to run.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Fragment_CompleteDetailList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppDispatchModel;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOrderModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusOrderDetail;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusOrderDispatchList;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 完成货源详情
 */
public class Activity_Complete_Detail extends BaseActivity {

    private TitleBarView mActivity_CompleteDetail_TitleBarView;
    private TextView mActivity_CompleteDetail_AddressInfo;
    private TextView mActivity_CompleteDetail_Time;
    private TextView mActivity_CompleteDetail_GoodsInfo;
    private TextView mActivity_CompleteDetail_OrderId;
    private PullToRefreshListView mActivity_CompleteDetail_ListView;
    private RotateAnimationProgressDialog mDialog;

    private ArrayList<Bean_AppDispatchModel> mBean_AppDispatchModelList = new ArrayList<>();
    private Adapter_Fragment_CompleteDetailList mAdapter_Activity_CompleteDetailList;
    /**
     * Set from the intent in initGetData, and used as the order key by both requests; it is null
     * if the extra is missing.
     */
    private String mBusOrderId;
    /**
     * Filled by the detail request's success callback; setUi reads it and runs only after it is
     * assigned.
     */
    private Bean_AppOrderModel mBean_AppOrderModel;

    @Override
    protected void showDialog() {
        // init calls show() on this dialog, so it must exist before init runs.
        mDialog = new RotateAnimationProgressDialog(Activity_Complete_Detail.this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_complete_detial;
    }

    @Override
    protected void findViews() {
        mActivity_CompleteDetail_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_CompleteDetail_TitleBarView);
        mActivity_CompleteDetail_AddressInfo = (TextView) findViewById(R.id.mActivity_CompleteDetail_AddressInfo);
        mActivity_CompleteDetail_Time = (TextView) findViewById(R.id.mActivity_CompleteDetail_Time);
        mActivity_CompleteDetail_GoodsInfo = (TextView) findViewById(R.id.mActivity_CompleteDetail_GoodsInfo);

        mActivity_CompleteDetail_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_CompleteDetail_ListView);
    }

    @Override
    protected void initGetData() {
        // getStringExtra returns null when the extra is absent, and null is then sent to both
        // requests.
        mBusOrderId = getIntent().getStringExtra("BusOrderId");
    }

    @Override
    protected void init() {
        mActivity_CompleteDetail_TitleBarView.setTvTitle("发布货源详情");
        mActivity_CompleteDetail_TitleBarView.setBackButtonEnable(true);
        // The dialog shown here is not dismissed when the detail request succeeds. Only the
        // dispatch-list callbacks close it, or the detail failure callback if the first request
        // fails.
        mDialog.show();
        getBusOrderDetail_Request();
    }

    @Override
    protected void widgetListener() {
        mActivity_CompleteDetail_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            @Override
            public void onTitleBackPressed() {
                Activity_Complete_Detail.this.finish();
            }

            @Override
            public void onTitleRight() {

            }
        });
    }

    /**
     * 获取货源详情
     */
    private void getBusOrderDetail_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {

                // Unlike the other screens, which read the user ID from preferences, this one
                // takes it from the application-wide TApplication.userId field.
                ResponseBean responseBean = Biz_GetBusOrderDetail.GetBusOrderDetail(
                        TApplication.userId,
                        mBusOrderId
                );

                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // The response data must be a Bean_AppOrderModel. The header is filled before the
                // second request is chained, so it stays filled even if the dispatch list later
                // fails.
                mBean_AppOrderModel = (Bean_AppOrderModel) responseBean.getData();
                setUi();
                // The dispatch list is requested only after the detail succeeds; if the detail
                // fails, no list request is made.
                getBusOrderDispatchList_Request();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Complete_Detail.this, "完成详情内容数据请求失败");
            }
        });
    }

    /**
     * 设置UI
     */
    private void setUi() {
        // Joins origin and destination with an arrow, for example "A" and "B" give "A⇀B".
        mActivity_CompleteDetail_AddressInfo.setText(mBean_AppOrderModel.getSendPlaceMain() + "⇀" + mBean_AppOrderModel.getReceivePlaceMain());
        mActivity_CompleteDetail_Time.setText("计划运输时间:" + mBean_AppOrderModel.getSendTime());
        // For a goods name "Steel", price 10, quantity 5 and unit "吨", this shows "货物信息:Steel/单价 :
        // 10元/数量 : 5吨". Quantity and unit are joined with no space between them.
        mActivity_CompleteDetail_GoodsInfo.setText("货物信息:" + mBean_AppOrderModel.getGoodsName() + "/单价 : " + mBean_AppOrderModel.getPrice() + "元/数量 : " + mBean_AppOrderModel.getQuantity() + mBean_AppOrderModel.getMeasureUnitName());
    }

    /**
     * 获取发货详情
     */
    private void getBusOrderDispatchList_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean responseBean = Biz_GetBusOrderDispatchList.GetBusOrderDispatchList(
                        TApplication.userId,
                        mBusOrderId
                );
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // This is the last callback in the chain, so it closes the dialog that init
                // opened.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ListBean<Bean_AppDispatchModel> listBean = (ListBean<Bean_AppDispatchModel>) responseBean.getData();
                mBean_AppDispatchModelList.clear();
                mBean_AppDispatchModelList.addAll(listBean.getModelList());
                // A new adapter is built and set on each success. It wraps the same list that was
                // just cleared and refilled.
                mAdapter_Activity_CompleteDetailList = new Adapter_Fragment_CompleteDetailList(mBean_AppDispatchModelList);
                mActivity_CompleteDetail_ListView.setAdapter(mAdapter_Activity_CompleteDetailList);
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Complete_Detail.this, "发货详情列表数据请求失败");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }


}
