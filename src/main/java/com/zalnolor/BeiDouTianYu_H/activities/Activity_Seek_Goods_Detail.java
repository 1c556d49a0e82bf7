/*
 * Shows one published goods order, fetched by the id passed in the intent, and lets the user grab
 * a quantity of it. init starts the detail request. Its result is kept in
 * mBean_AppBusOrderPublishModel and copied into the views by setUi. The grab button opens a dialog
 * built from a separately inflated layout, where minus and plus adjust a count that starts at the
 * order's quantity. Confirm sends that count with the user id and the model's id, and does nothing
 * while the model is still null.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppBusOrderPublishModel;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GetBusOrderPublishDetail;
import com.zalnolor.BeiDouTianYu_H.biz.Biz_GrabPulishOrder;
import com.zalnolor.BeiDouTianYu_H.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.StatusBarUtils;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 找货人(找货详情)
 */

public class Activity_Seek_Goods_Detail extends BaseActivity implements View.OnClickListener{

    private View     mActivity_Seek_Goods_Detail_Txt_Back;                 //返回
    private TextView mActivity_Seek_Goods_Detail_PulishUserName;           //找货人
    private TextView mActivity_Seek_Goods_Detail_PulishTime;               //发布时间
    private TextView mActivity_Seek_Goods_Detail_PlaneTime;                //计划时间
    private TextView mActivity_Seek_Goods_Detail_GoodsName;                //货物名称
    private TextView mActivity_Seek_Goods_Detail_SunGoodsType;             //货物细分类别
    private TextView mActivity_Seek_Goods_Detail_Quantity;                 //数量
    private TextView mActivity_Seek_Goods_Detail_MeasureUnitName1;         // 计量单位名称
    private TextView mActivity_Seek_Goods_Detail_TruckLengthName;          //车长名称
    private TextView mActivity_Seek_Goods_Detail_TruckTypeName;            //车型名称
    private TextView mActivity_Seek_Goods_Detail_GoodsDesc;                //描述
    private TextView mActivity_Seek_Goods_Detail_Price;                    //单价
    private TextView mActivity_Seek_Goods_Detail_MeasureUnitName2;         // 计量单位名称
    private TextView mActivity_Seek_Goods_Detail_SendPlaceMain;            //装货地
    private TextView mActivity_Seek_Goods_Detail_ReceivePlaceMain;         //卸货地
    private TextView mActivity_Seek_Goods_Detail_Txt_GrabOrder;            //抢单

    /**
     * Layout for the grab-order dialog, inflated once in findViews and reused each time the dialog
     * opens. The six fields below are its children.
     */
    private View mView_Order;
    private ImageView mView_Order_Minus;
    private EditText mView_Grab_Order_Count;
    private ImageView mView_Order_Plus;
    private TextView mView_Grab_Order_MeasureUnitName;
    private TextView mView_Grab_Order_Cancel;
    private TextView mView_Grab_Order_Confirm;

    /**
     * Assigned only in showDialog, so the callbacks check for null before dismissing it.
     */
    private RotateAnimationProgressDialog mDialog;


    /**
     * Created empty in init and passed with mView_Order to CustomDialogUtil.createDialog on each
     * grab click.
     */
    private AlertDialog mAlertDialog_Order;

    /**
     * Order id from the intent's "Id" extra, used only for the detail request. Grabbing uses the
     * id from the loaded model instead.
     */
    private String mId;
    private Bean_AppBusOrderPublishModel mBean_AppBusOrderPublishModel;


    @Override
    protected void showDialog() {
        mDialog=new RotateAnimationProgressDialog(this);
        mDialog.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_seek_goods_detail;
    }

    @Override
    protected void findViews() {
        mActivity_Seek_Goods_Detail_Txt_Back=findViewById(R.id.activity_Seek_Goods_Detail_Txt_Back);
        mActivity_Seek_Goods_Detail_PulishUserName=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_PulishUserName);
        mActivity_Seek_Goods_Detail_PulishTime=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_PulishTime);
        mActivity_Seek_Goods_Detail_PlaneTime=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_PlaneTime);
        mActivity_Seek_Goods_Detail_GoodsName=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_GoodsName);
        mActivity_Seek_Goods_Detail_SunGoodsType=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_SunGoodsType);
        mActivity_Seek_Goods_Detail_Quantity=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_Quantity);
        mActivity_Seek_Goods_Detail_MeasureUnitName1=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_MeasureUnitName1);
        mActivity_Seek_Goods_Detail_TruckLengthName=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_TruckLengthName);
        mActivity_Seek_Goods_Detail_TruckTypeName=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_TruckTypeName);
        mActivity_Seek_Goods_Detail_GoodsDesc=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_GoodsDesc);
        mActivity_Seek_Goods_Detail_Price=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_Price);
        mActivity_Seek_Goods_Detail_MeasureUnitName2=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_MeasureUnitName2);
        mActivity_Seek_Goods_Detail_SendPlaceMain=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_SendPlaceMain);
        mActivity_Seek_Goods_Detail_ReceivePlaceMain=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_ReceivePlaceMain);
        mActivity_Seek_Goods_Detail_Txt_GrabOrder=(TextView) findViewById(R.id.activity_Seek_Goods_Detail_Txt_GrabOrder);

        // Inflated with no parent, so its children are looked up through mView_Order rather than
        // the activity.
        mView_Order=View.inflate(this,R.layout.view_grab_order,null);
        mView_Order_Minus=(ImageView) mView_Order.findViewById(R.id.view_Order_Minus);
        mView_Grab_Order_Count=(EditText) mView_Order.findViewById(R.id.view_Grab_Order_Count);
        mView_Order_Plus=(ImageView) mView_Order.findViewById(R.id.view_Order_Plus);
        mView_Grab_Order_MeasureUnitName=(TextView) mView_Order.findViewById(R.id.view_Grab_Order_MeasureUnitName);
        mView_Grab_Order_Cancel=(TextView) mView_Order.findViewById(R.id.view_Grab_Order_Cancel);
        mView_Grab_Order_Confirm=(TextView) mView_Order.findViewById(R.id.view_Grab_Order_Confirm);


    }

    @Override
    protected void initGetData() {
        // The starting intent must carry extras that contain "Id".
        Bundle bundle=this.getIntent().getExtras();
        mId= bundle.getString("Id");
    }

    @Override
    protected void init() {
        mAlertDialog_Order=new AlertDialog.Builder(this).create();

        // Until this request's onSuccess stores the model, grab confirmation is ignored.
        detail_Request();   //详情
    }

    @Override
    protected void widgetListener() {
        mActivity_Seek_Goods_Detail_Txt_Back.setOnClickListener(this);
        mActivity_Seek_Goods_Detail_Txt_GrabOrder.setOnClickListener(this);

        // The dialog's buttons share this activity as listener, so onClick tells screen views and
        // dialog views apart only by id.
        mView_Order_Minus.setOnClickListener(this);
        mView_Order_Plus.setOnClickListener(this);
        mView_Grab_Order_Cancel.setOnClickListener(this);
        mView_Grab_Order_Confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_Seek_Goods_Detail_Txt_Back:
                finish();
                break;
            case R.id.activity_Seek_Goods_Detail_Txt_GrabOrder:
                // Opens the quantity dialog even before the details have loaded. The loaded-data
                // check happens on confirm.
                CustomDialogUtil.createDialog(mAlertDialog_Order,this,mView_Order,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.view_Order_Minus:
                Weight_Minus();
                break;
            case R.id.view_Order_Plus:
                Weight_Plus();
                break;
            case R.id.view_Grab_Order_Cancel:
                mAlertDialog_Order.dismiss();
                break;
            case R.id.view_Grab_Order_Confirm:
                // The dialog is dismissed first on both cancel and confirm. Confirming with no
                // loaded order just closes it.
                mAlertDialog_Order.dismiss();
                if(mBean_AppBusOrderPublishModel==null){
                    break;
                }
                // Shows the progress dialog again for the grab request.
                mDialog.show();
                grab_Request();
                break;
            default:break;
        }
    }



    private void detail_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Sends the logged-in user id from TApplication together with the order id from
                // the intent.
                return Biz_GetBusOrderPublishDetail.GetBusOrderPublishDetail(TApplication.userId,mId);
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                // The cast expects the detail call to return a Bean_AppBusOrderPublishModel as its
                // data.
                mBean_AppBusOrderPublishModel=(Bean_AppBusOrderPublishModel)bean.getData();
                setUi();
                // The progress dialog is dismissed only after setUi has filled the views.
                if(mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFail(ResponseBean bean) {
                if(mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Seek_Goods_Detail.this, ResponseConfigs.SEEK_GOODS_DETAIL_RESPONSE_FIAL);
            }
        });
    }

    private void setUi() {
        mActivity_Seek_Goods_Detail_PulishUserName.setText(mBean_AppBusOrderPublishModel.getPulishUserName());
        mActivity_Seek_Goods_Detail_PulishTime.setText(mBean_AppBusOrderPublishModel.getPulishTime());
        mActivity_Seek_Goods_Detail_PlaneTime.setText(mBean_AppBusOrderPublishModel.getSendTime());
        mActivity_Seek_Goods_Detail_GoodsName.setText(mBean_AppBusOrderPublishModel.getGoodsName());
        // The sub-type is shown with a leading slash only when present, e.g. a sub-type X shows as
        // /X. An empty one leaves the view's text unchanged.
        if(!TextUtils.isEmpty(mBean_AppBusOrderPublishModel.getSubGoodsType())){
            mActivity_Seek_Goods_Detail_SunGoodsType.setText("/"+mBean_AppBusOrderPublishModel.getSubGoodsType());
        }
        // Shown as is, including any fraction, while the dialog count below is cast to int.
        mActivity_Seek_Goods_Detail_Quantity.setText(""+mBean_AppBusOrderPublishModel.getQuantity());
        mActivity_Seek_Goods_Detail_MeasureUnitName1.setText(mBean_AppBusOrderPublishModel.getMeasureUnitName());
        mActivity_Seek_Goods_Detail_TruckLengthName.setText(mBean_AppBusOrderPublishModel.getTruckLengthName());
        mActivity_Seek_Goods_Detail_TruckTypeName.setText(mBean_AppBusOrderPublishModel.getTruckTypeName());
        mActivity_Seek_Goods_Detail_GoodsDesc.setText(mBean_AppBusOrderPublishModel.getGoodsDesc());
        // Together with the second unit view this reads as a price per unit, e.g. price 30 and
        // unit ton show as 30元 and /ton.
        mActivity_Seek_Goods_Detail_Price.setText(mBean_AppBusOrderPublishModel.getPrice()+"元");
        mActivity_Seek_Goods_Detail_MeasureUnitName2.setText("/"+mBean_AppBusOrderPublishModel.getMeasureUnitName());
        mActivity_Seek_Goods_Detail_SendPlaceMain.setText(mBean_AppBusOrderPublishModel.getSendPlaceMain());
        mActivity_Seek_Goods_Detail_ReceivePlaceMain.setText(mBean_AppBusOrderPublishModel.getReceivePlaceMain());
        // Starts the grab count at the whole order, cast to int (12.7 becomes 12), so minus and
        // plus begin from text that Integer.parseInt can read.
        mView_Grab_Order_Count.setText(""+(int)mBean_AppBusOrderPublishModel.getQuantity());
        // Moves the cursor to the end of the new text.
        mView_Grab_Order_Count.setSelection(mView_Grab_Order_Count.getText().length());
        mView_Grab_Order_MeasureUnitName.setText("单位 : "+mBean_AppBusOrderPublishModel.getMeasureUnitName());
    }

    private void grab_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Reads the count field when the task runs, so it sends whatever text the field
                // holds at that moment, whether typed or set by minus and plus.
                return Biz_GrabPulishOrder.GrabPulishOrder(TApplication.userId,mBean_AppBusOrderPublishModel.getId(),mView_Grab_Order_Count.getText().toString());
            }

            @Override
            public void onSuccess(ResponseBean bean) {
                // Success handling, including dismissing the progress dialog, happens only for
                // code "100".
                if(bean.getCode().equals("100")) {      //抢单成功
                    if(mDialog!=null&&mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                    CustomDialogUtil.creatSuccessSweetDialog(Activity_Seek_Goods_Detail.this,"成功");
                }
            }

            @Override
            public void onFail(ResponseBean bean) {
                if(mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }
                // Shows the server's message in an error dialog.
                CustomDialogUtil.creatErrorSweetDialog(Activity_Seek_Goods_Detail.this,bean.getMessage());
            }
        });
    }


    /**
     * 减法:货物数量
     */
    private void Weight_Minus() {
        String weightStr=mView_Grab_Order_Count.getText().toString();
        // With an empty field the button does nothing, instead of parsing an empty string.
        if(!TextUtils.isEmpty(weightStr)){
            int weight=Integer.parseInt(weightStr);
            // Floors at 0: 1 or any lower value becomes 0, and 5 becomes 4.
            if ((weight-1)<=0){
                weight=0;
            }else{
                weight=weight-1;
            }
            mView_Grab_Order_Count.setText(""+weight);
            mView_Grab_Order_Count.setSelection(mView_Grab_Order_Count.getText().length());
        }
    }

    /**
     * 加法:货物数量
     */
    private void Weight_Plus() {
        String weightStr=mView_Grab_Order_Count.getText().toString();
        // Same empty-field guard as Weight_Minus.
        if(!TextUtils.isEmpty(weightStr)){
            int weight=Integer.parseInt(weightStr);
            // Caps at 999999: 999998 and above become 999999, and 41 becomes 42.
            if ((weight+1)>=999999){
                weight=999999;
            }else{
                weight=weight+1;
            }
            mView_Grab_Order_Count.setText(""+weight);
            mView_Grab_Order_Count.setSelection(mView_Grab_Order_Count.getText().length());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Sets the status bar to the app's main colour each time the screen starts.
        StatusBarUtils.setWindowStatusBarColor(this,R.color.bdty_main_color);
    }
}
