/*
 * Lists the trucks that grabbed one cargo order and lets the user pick some of them before paying.
 * The order id, goods type and total goods quantity arrive in the Intent. The list loads when the
 * screen opens and again on each pull-down. Tapping a row toggles its checkbox and copies that
 * row's quantity and unit price into the adapter's count and price maps, or sets them to 0 when
 * unchecked. It then refreshes the summary line and the cached `tons` total. Confirm uses that
 * cached total to enforce the goods limit, then adds up price × quantity for the checked rows and
 * opens the payment screen with the order id, total price and the joined grab ids.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.adapters.Adapter_Activity_BusGrabOrderList;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppGrabOrderModel;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusGrabOrderListByBusOrderId;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_BusGrabOrderInfo;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Activity_BusGrabOrderList extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>{

   private TitleBarView mActivity_BusGrabOrderList_TitleBarView;
   private TextView mActivity_BusGrabOrderList_Info;
   private PullToRefreshListView mActivity_BusGrabOrderList_ListView;
   private TextView mActivity_BusGrabOrderList_Confirm;

    private RotateAnimationProgressDialog mDialog;
    private ArrayList<Bean_AppGrabOrderModel> mBean_AppGrabOrderModelList = new ArrayList<>();
    private Adapter_Activity_BusGrabOrderList mAdapter_Activity_BusGrabOrderList ;

    private String mBusOrderId;
    private String mGoodsTypeId;
    /**
     * Total goods quantity of the order, the upper bound for the selected tonnage; it defaults to
     * 0 when the Intent omits it.
     */
    private double mGoodsQuantity;

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(Activity_BusGrabOrderList.this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_busgraborderlist;
    }

    @Override
    protected void findViews() {
        mActivity_BusGrabOrderList_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_BusGrabOrderList_TitleBarView);
        mActivity_BusGrabOrderList_Info = (TextView) findViewById(R.id.mActivity_BusGrabOrderList_Info);
        mActivity_BusGrabOrderList_ListView = (PullToRefreshListView) findViewById(R.id.mActivity_BusGrabOrderList_ListView);
        mActivity_BusGrabOrderList_ListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mActivity_BusGrabOrderList_Confirm = (TextView) findViewById(R.id.mActivity_BusGrabOrderList_Confirm);
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        mBusOrderId = intent.getStringExtra("BusOrderId");
        mGoodsTypeId = intent.getStringExtra("GoodsTypeId");
        // With the default of 0, any positive selected tonnage fails the limit check in onClick.
        mGoodsQuantity = intent.getDoubleExtra("GoodsQuantity",0);
    }

    @Override
    protected void init() {
        mActivity_BusGrabOrderList_TitleBarView.setTvTitle("抢单车辆");
        mActivity_BusGrabOrderList_TitleBarView.setBackButtonEnable(true);

        // mDialog is expected to be built by showDialog by this point; onSuccess and onFail
        // dismiss it.
        mDialog.show();

        refreshBusGrabOrderList();

    }

    @Override
    protected void widgetListener() {
        mActivity_BusGrabOrderList_Confirm.setOnClickListener(this);
        mActivity_BusGrabOrderList_ListView.setOnRefreshListener(this);
        mActivity_BusGrabOrderList_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The value id, cast to int, is the index into both the bean list and the
                // adapter's selection, count and price maps. The row's checkbox is flipped from
                // the stored selection state, not from what the view shows.
                Holder_Item_BusGrabOrderInfo holder = (Holder_Item_BusGrabOrderInfo) view.getTag();
                holder.mItem_BusGrabOrderInfo_CheckBox.setChecked(!mAdapter_Activity_BusGrabOrderList.getmIsSelectedMap().get((int)id));
                mAdapter_Activity_BusGrabOrderList.getmIsSelectedMap().put((int) id, holder.mItem_BusGrabOrderInfo_CheckBox.isChecked());

                if (holder.mItem_BusGrabOrderInfo_CheckBox.isChecked()){
                    mAdapter_Activity_BusGrabOrderList.getmCountMap().put((int) id,
                            mBean_AppGrabOrderModelList.get((int)id).getGrabQuantity());
                    mAdapter_Activity_BusGrabOrderList.getmUnitPriceMap().put((int) id,
                            mBean_AppGrabOrderModelList.get((int)id).getPrice());
                }else {
                    // Zeroing count and price for an unchecked row keeps stale values out of later
                    // sums, although the sums also skip unselected rows.
                    mAdapter_Activity_BusGrabOrderList.getmCountMap().put((int) id, 0.0);
                    mAdapter_Activity_BusGrabOrderList.getmUnitPriceMap().put((int) id, 0.0);
                }
                mAdapter_Activity_BusGrabOrderList.notifyDataSetChanged();

               // Calling getAllTons here also refreshes the `tons` field that onClick checks. For
               // example, picking rows of 1.5 and 2.5 shows "4", because stripTrailingZeros turns
               // 4.0 into 4.
               mActivity_BusGrabOrderList_Info.setText("已经选择"+getAllSelectedCount()+"车次,共计"+BigDecimal.valueOf(getAllTons()).stripTrailingZeros().toPlainString());

            }
        });

        mActivity_BusGrabOrderList_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
        // This null check lets a pull-down still show a dialog if none was created yet.
        if (mDialog == null){
            mDialog = new RotateAnimationProgressDialog(Activity_BusGrabOrderList.this);
        }
        mDialog.show();
        refreshBusGrabOrderList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mActivity_BusGrabOrderList_Confirm:
                if (!isNoSelected()){
                    // `tons` holds the total from the most recent row tap and is 0 before any tap.
                    // A selection equal to the goods quantity is allowed; only a larger one is
                    // refused.
                    if (mGoodsQuantity >= tons){
                        mActivity_BusGrabOrderList_Confirm();
                    }else{
                        ToastUtil.showToast(Activity_BusGrabOrderList.this,"选中数量超过货物总量");
                    }

                }else {
                    ToastUtil.showToast(Activity_BusGrabOrderList.this,"请选择车辆");
                }
                break;
        }
    }

    //汇总选中车辆的总价和抢单ID后进入支付页面
    private void mActivity_BusGrabOrderList_Confirm(){

        // For each checked row this adds unit price × quantity. For example, rows of 10 at 5 and 3
        // at 20 give 50 + 60 = 110. It also appends each grab id followed by a comma.
        double TotalPrice = 0;
        StringBuffer Ids = new StringBuffer();
        for (int i = 0; i < mBean_AppGrabOrderModelList.size();i++){
            if (mAdapter_Activity_BusGrabOrderList.getmIsSelectedMap().get(i)){
                //每台车的数量
                double doubleValue = mAdapter_Activity_BusGrabOrderList.getmCountMap().get(i);

                TotalPrice += mAdapter_Activity_BusGrabOrderList.getmUnitPriceMap().get(i) * doubleValue;
                Ids.append(mBean_AppGrabOrderModelList.get(i).getGrabId()+",");
            }
        }

        Log.e("mylog","AllAcount="+TotalPrice);
        // Cuts the trailing comma, so "a,b," becomes "a,b". onClick calls this only after
        // isNoSelected returned false, so at least one id was appended.
        String resultIds = Ids.toString().substring(0,Ids.toString().length()-1);

        Bundle bundle = new Bundle();
        bundle.putString("GoodsTypeId",mGoodsTypeId);
        bundle.putString("BusOrderId",mBusOrderId);
        // DispatchFlag is always "0" from this screen; both TotalPrice and goodInfo carry the same
        // total.
        bundle.putString("DispatchFlag","0");
        bundle.putDouble("TotalPrice",TotalPrice);
        bundle.putString("OrderTpyeIds",resultIds);
        // 支付页读取 goodInfo: 订单号与应付总价
        Bean_OrderInfo goodInfo = new Bean_OrderInfo();
        goodInfo.setCargoUuid(mBusOrderId);
        goodInfo.setTotalPrice(TotalPrice);
        bundle.putSerializable("goodInfo", goodInfo);
       IntentUtil.startActivity(Activity_BusGrabOrderList.this,Activity_PayOrInsurance.class,bundle);

    }

    private void refreshBusGrabOrderList(){
        // The request is queued on RequestExecutor: sendRequest builds the response from the
        // app-wide user id and this order id, and onSuccess or onFail handles the result.
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {

                ResponseBean responseBean = Biz_GetBusGrabOrderListByBusOrderId.GetBusGrabOrderListByBusOrderId(TApplication.userId,mBusOrderId);
                return responseBean;
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {

                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }

                ListBean listBean = (ListBean) responseBean.getData();
                // The list is refilled in place and a new adapter is built over it. Selection,
                // count and price then come from that fresh adapter, so earlier checks are not
                // carried over.
                mBean_AppGrabOrderModelList.clear();
                mBean_AppGrabOrderModelList.addAll(listBean.getModelList());

                mAdapter_Activity_BusGrabOrderList = new Adapter_Activity_BusGrabOrderList(mBean_AppGrabOrderModelList);
                mActivity_BusGrabOrderList_ListView.setAdapter(mAdapter_Activity_BusGrabOrderList);

                // Ends the pull-to-refresh indicator; onFail does the same so the list is not left
                // stuck in its refreshing state.
                mActivity_BusGrabOrderList_ListView.onRefreshComplete();
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                mActivity_BusGrabOrderList_ListView.onRefreshComplete();
                ToastUtil.showToast(Activity_BusGrabOrderList.this,"抢单车辆列表请求失败");
            }
        });
    }

    private boolean isNoSelected(){
        boolean isNoSelected = true;
        // 列表尚未加载成功时视为未选择
        if (mAdapter_Activity_BusGrabOrderList == null){
            return isNoSelected;
        }
        // Returns true as soon as no entry in the selection map is set. It returns false on the
        // first checked row.
        for (int i = 0; i < mAdapter_Activity_BusGrabOrderList.getmIsSelectedMap().size();i++){
            if (mAdapter_Activity_BusGrabOrderList.getmIsSelectedMap().get(i)){
                isNoSelected = false;
                break;
            }
        }
        return isNoSelected;
    }

    //一共选择几车次
    private int getAllSelectedCount(){

        int allSelectedCount = 0;

        // Counts checked rows by list index. Like getAllTons it reads the adapter directly, so it
        // runs only from a row tap, after the list has loaded.
        for (int i = 0; i < mBean_AppGrabOrderModelList.size();i++){
            if (mAdapter_Activity_BusGrabOrderList.getmIsSelectedMap().get(i)){
                allSelectedCount++;
            }
        }

        return allSelectedCount;
    }

    /**
     * Cached selected tonnage, written only by getAllTons and read by onClick for the quantity
     * limit.
     */
    private double tons;
    //一共选择了多少吨
    private double getAllTons(){
        tons = 0;
        for (int i = 0; i < mBean_AppGrabOrderModelList.size();i++){
            if (mAdapter_Activity_BusGrabOrderList.getmIsSelectedMap().get(i)){
                tons = tons + mAdapter_Activity_BusGrabOrderList.getmCountMap().get(i);
            }
        }
        // 按千克取整, 去掉double相加的误差(1.1+2.2=3.3000000000000003)
        tons = Math.round(tons * 1000) / 1000.0;

        return tons;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The status bar colour is set on each start, so it is applied again whenever this screen
        // comes back to the front.
        StatusBarUtils.setWindowStatusBarColor(Activity_BusGrabOrderList.this, R.color.bdty_main_color);
    }
}
