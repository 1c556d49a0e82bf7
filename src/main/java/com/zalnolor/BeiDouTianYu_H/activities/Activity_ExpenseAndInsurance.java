/*
 * Order-list screen built on the goods-order-list layout. It shows a titled bar whose back button
 * finishes the activity, a progress dialog opened in init and in both pull-to-refresh callbacks,
 * and an assign-order text that only shows a toast.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class Activity_ExpenseAndInsurance extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private TitleBarView mActivity_GoodsOrderList_TitleBarView;
    private TextView mActivity_GoodsOrderList_AssignOrder;
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        // Creates the dialog that init shows; init dereferences mDialog directly, so this must
        // have run first.
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goodsorderlist;
    }

    @Override
    protected void findViews() {
        mActivity_GoodsOrderList_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_GoodsOrderList_TitleBarView);
        mActivity_GoodsOrderList_AssignOrder = (TextView) findViewById(R.id.mActivity_GoodsOrderList_AssignOrder);
    }

    @Override
    protected void initGetData() {
        getIntent();

    }

    @Override
    protected void init() {
        mActivity_GoodsOrderList_TitleBarView.setTvTitle("订单列表");
        mActivity_GoodsOrderList_TitleBarView.setBackButtonEnable(true);
        // Shows the progress dialog as soon as the screen is set up.
        mDialog.show();
    }

    @Override
    protected void widgetListener() {
        mActivity_GoodsOrderList_AssignOrder.setOnClickListener(this);
        mActivity_GoodsOrderList_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Creates the dialog lazily if showDialog has not set it, so a refresh callback cannot hit
        // a null dialog.
        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(this);
        }
        mDialog.show();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(this);
        }

        // Shown for loading more, just as for a pull-down refresh.
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mActivity_GoodsOrderList_AssignOrder:
                ToastUtil.showToast(Activity_ExpenseAndInsurance.this, "派送订单");
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies the status bar colour each time the activity becomes visible.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
