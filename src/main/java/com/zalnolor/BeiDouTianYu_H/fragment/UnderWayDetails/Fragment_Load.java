/*
 * Shows the loading receipt photo for one order and lets the shipper confirm or reject the
 * driver's loading. Broadcast actions set the button text, colours and visibility, and some of
 * them trigger getGoodDetails. getGoodDetails fetches the order, keeps it in publishGoods and
 * shows its receipt picture, which can be tapped to enlarge. Confirming posts to the loading
 * endpoint. Rejecting opens a dialog of checkable reasons plus a free-text item, joins the picks
 * into one string and posts it. Each click first checks the static flowTag held by
 * Activity_UnderWay_Details, and a successful request broadcasts an action this fragment also
 * listens for.
 */
package com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_UnderWay_Details;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderDetail;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu_H.view.ItemReason;
import com.zalnolor.BeiDouTianYu_H.view.PicDialog;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Load extends BaseFragment implements OnClickListener {

    /**
     * Order detail from the last successful getGoodDetails. It stays null until then, and the
     * reject confirm reads its cargo id.
     */
    private Bean_OrderInfo publishGoods;
    private ImageView fragment_load_pic;
    private TextView fragment_load_tip, fragment_load_confirm, fragment_load_cancle;

    private RotateAnimationProgressDialog mDialog;

    /**
     * Reason dialog content, inflated once in initReasonBackView and passed to CustomDialogUtil
     * each time reject is pressed.
     */
    private View view;
    private LinearLayout view_reason_back, view_reason_back_ll;
    private TextView view_reason_confirm;
    private ItemReason moreItem;
    private AlertDialog dialog;
    /**
     * Preset reason labels. An index into this list is the key in mIsSelectedMap.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Checked state for each preset reason index, all false at start.
     */
    private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<>();
    /**
     * Checked preset labels in the order they were ticked. This order sets their order in
     * reasonStr.
     */
    private List<String> reasonList = new ArrayList<>();
    private String reasonStr = "";

    /**
     * Order id taken from the hosting activity's intent extras and sent as cargoUuid. It stays
     * empty until initGetData runs.
     */
    private String orderId = "";

    public Fragment_Load() {
    }

    @Override
    protected void showDialog() {

    }

    @Override
    protected int getViews() {
        return R.layout.fragment_load;
    }

    @Override
    protected void findViews() {
        fragment_load_pic = (ImageView) view_Parent.findViewById(R.id.fragment_load_pic);
        fragment_load_tip = (TextView) view_Parent.findViewById(R.id.fragment_load_tip);
        fragment_load_confirm = (TextView) view_Parent.findViewById(R.id.fragment_load_confirm);
        fragment_load_cancle = (TextView) view_Parent.findViewById(R.id.fragment_load_cancle);
    }

    @Override
    public void initGetData() {
        orderId = getActivity().getIntent().getExtras().getString("orderId");
    }

    @Override
    protected void init() {

        // The reason view must be inflated first, because initReasonData adds its rows to
        // view_reason_back_ll.
        initReasonBackView();
        initReasonData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Actions handled in onReceive. The two success broadcasts sent by loadConfirm and
        // loadingReject are among them.
        filter.addAction("com.zalnolor.bdty.action.shipper_signsuccess");
        filter.addAction("com.zalnolor.bdty.action.trucker_loadsuccess");
        filter.addAction("com.zalnolor.bdty.action.shipper_loadsuccess");
        filter.addAction("com.zalnolor.bdty.action.trucker_arrivedsuccess");
        filter.addAction("com.zalnolor.bdty.action.shipper_arrivedsuccess");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // Maps each order step to a button state. After the shipper signs, or after a reject
        // succeeds, only a waiting label shows. After the driver loads, confirm and reject are
        // both offered and the receipt is fetched. After loading is confirmed or arrival is
        // reported, both buttons are hidden.
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.shipper_signsuccess":
                fragment_load_confirm.setText("等待司机装货...");
                fragment_load_confirm.setBackgroundResource(R.drawable.bg_button_wait);
                fragment_load_cancle.setVisibility(View.GONE);
                break;
            case "com.zalnolor.bdty.action.trucker_loadsuccess":
                // Reloads the order so the newly uploaded receipt picture appears.
                getGoodDetails(orderId);
                fragment_load_confirm.setText("确认");
                fragment_load_confirm.setBackgroundResource(R.drawable.bg_button_withdraw);
                fragment_load_cancle.setVisibility(View.VISIBLE);
                fragment_load_cancle.setBackgroundResource(R.drawable.bg_button_exit);
                break;
            case "com.zalnolor.bdty.action.shipper_loadsuccess":
            case "com.zalnolor.bdty.action.trucker_arrivedsuccess":
            case "com.zalnolor.bdty.action.shipper_arrivedsuccess":
                fragment_load_tip.setText("回执单确认成功！已支付司机50%的运费,确认到达后将支付司机40%的运费");
                fragment_load_confirm.setVisibility(View.GONE);
                fragment_load_cancle.setVisibility(View.GONE);
                // Refreshes the order after the buttons are hidden, so the receipt shown matches
                // the latest state.
                getGoodDetails(orderId);
                break;
        }
    }

    @Override
    protected void widgetListener() {
        fragment_load_confirm.setOnClickListener(this);
        fragment_load_cancle.setOnClickListener(this);
    }

    /**
     * Posts cargoUuid to the order-details method. On code 200 it stores the order and shows its
     * receipt; other codes and errors leave the view unchanged.
     */
    public void getGoodDetails(String orderId) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("cargoUuid", orderId);

        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_Details, new HttpCallbackModelListener<Bean_OrderDetail>() {
            @Override
            public void onFinish(Bean_OrderDetail response) {
                if (response.getCode() == 200) {
                    publishGoods = response.getResponse().getCont();
                    // Without a receipt URL, no image is loaded and no tap listener is attached,
                    // so the picture stays inert.
                    if (publishGoods.getLoadingReceiptPic() != null) {
                        ImageLoader.getInstance().displayImage(publishGoods.getLoadingReceiptPic(), fragment_load_pic, TApplication.options, new AnimateFirstDisplayListener());
                        // The listener reads publishGoods when tapped, so it uses the most
                        // recently fetched order.
                        fragment_load_pic.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PicDialog picDialog = new PicDialog(getActivity(), publishGoods.getLoadingReceiptPic());
                                picDialog.show();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        }, param, Bean_OrderDetail.class);
    }

    /**
     * Fades a loaded image in over 2000 ms, but only the first time its URI completes. The list is
     * static and synchronized, so the record is shared by every instance and thread for the life
     * of the process. Later loads of the same URI appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load gives no bitmap, so nothing is animated or recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 2000);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Builds the reject dialog content once. Its back area and confirm button both use this
     * fragment's onClick.
     */
    private void initReasonBackView() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.view_reason_back, null);
        view_reason_back = (LinearLayout) view.findViewById(R.id.view_reason_back);
        view_reason_back_ll = (LinearLayout) view.findViewById(R.id.view_reason_back_ll);
        view_reason_confirm = (TextView) view.findViewById(R.id.view_reason_back_confirm);

        view_reason_back.setOnClickListener(this);
        view_reason_confirm.setOnClickListener(this);

        // Starts as an empty AlertDialog. CustomDialogUtil gives it the reason view when reject is
        // tapped, and it is dismissed from onClick or after a successful reject.
        dialog = new AlertDialog.Builder(getActivity()).create();
    }

    /**
     * Adds one checkable row per preset reason, then an extra row with a text field, all under
     * view_reason_back_ll.
     */
    private void initReasonData() {
        list.add("签字不清");
        list.add("图片不清");
        list.add("数据不对");

        for (int j = 0; j < list.size(); j++) {
            mIsSelectedMap.put(j, false);

            final ItemReason reason = new ItemReason(getActivity());
            reason.setTvReason(list.get(j));
            reason.setChecked(mIsSelectedMap.get(j));

            view_reason_back_ll.addView(reason);

            // Captures the index for the listener, because the loop variable j is not effectively
            // final.
            final int finalJ = j;
            reason.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored state and mirrors it on the row, then adds or removes the
                    // label so reasonList matches the checked rows. For example, ticking index 0
                    // then index 2 gives reasonList the labels of 0 and 2, in that order.
                    mIsSelectedMap.put(finalJ, !mIsSelectedMap.get(finalJ));

                    reason.setChecked(mIsSelectedMap.get(finalJ));

                    if (mIsSelectedMap.get(finalJ)) {
                        reasonList.add(list.get(finalJ));
                    } else {
                        reasonList.remove(list.get(finalJ));
                    }
                }
            });
        }

        moreItem = new ItemReason(getActivity());
        moreItem.setTvReason("其他");
        moreItem.setItem_reason_et(true);
        moreItem.setChecked(false);

        view_reason_back_ll.addView(moreItem);
        // This row only toggles its checked state. Its text is read at confirm time, and only if
        // the row is checked.
        moreItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreItem.setChecked(!moreItem.isChecked());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_load_confirm:

                // Confirm and reject are gated by the same three flowTag values. The first two
                // only show a toast and the third acts; any other value falls through to break and
                // does nothing.
                if (Activity_UnderWay_Details.flowTag.equals("已安排承运车辆")) {
                    ToastUtil.showToast(getActivity(), "请先签约");
                    return;
                }
                if (Activity_UnderWay_Details.flowTag.equals("货主已签约")) {
                    ToastUtil.showToast(getActivity(), "请等待司机装货");
                    return;
                }
                if (Activity_UnderWay_Details.flowTag.equals("司机已装货")) {
                    loadConfirm();
                    return;
                }
                break;
            case R.id.fragment_load_cancle:
                if (Activity_UnderWay_Details.flowTag.equals("已安排承运车辆")) {
                    ToastUtil.showToast(getActivity(), "请先签约");
                    return;
                }
                if (Activity_UnderWay_Details.flowTag.equals("货主已签约")) {
                    ToastUtil.showToast(getActivity(), "请等待司机装货");
                    return;
                }
                if (Activity_UnderWay_Details.flowTag.equals("司机已装货")) {
                    // Shows the reason dialog built in initReasonBackView.
                    CustomDialogUtil.createDialog(dialog, getActivity(), view);
                    return;
                }
                break;
            case R.id.view_reason_back:
                dialog.dismiss();
                break;
            // 确定
            case R.id.view_reason_back_confirm:
                // Reset so that a second confirm does not append to the previous string.
                reasonStr = "";
                if (reasonList.size() > 0) {
                    // Each preset label gets a trailing comma. With presets A and B ticked and the
                    // extra row checked with text x, the result is A,B,x; without the extra row it
                    // is A,B, ending in a comma.
                    for (String s : reasonList) {
                        reasonStr += s + ",";
                    }
                }

                if (moreItem.isChecked()) {
                    reasonStr += moreItem.getEtReason();
                }

                // An empty result, such as nothing ticked or the extra row ticked with no text,
                // only shows a toast and leaves the dialog open.
                if (!TextUtils.isEmpty(reasonStr)) {
                    // Uses the cargo id from publishGoods, so a successful getGoodDetails must
                    // have run first.
                    loadingReject(publishGoods.getCargoUuid(), reasonStr);
                } else {
                    ToastUtil.showToast(getActivity(), "请选择驳回原因!");
                }
                break;
        }
    }

    /**
     * 确认装货
     */
    public void loadConfirm() {
        // Posts the order id. On code 200 it broadcasts shipper_loadsuccess, and the UI update
        // happens in onReceive rather than here. Replies that are not valid JSON are only logged,
        // and errors are ignored.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("cargoUuid", orderId);

        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Loading_Order, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    if (object.getInt("code") == 200) {
                        IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.shipper_loadsuccess");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        }, param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the joined reason string with the cargo id. On code 200 it broadcasts
     * shipper_signsuccess, which returns the buttons to the waiting state, and closes the dialog.
     * Any other code leaves the dialog open.
     */
    private void loadingReject(String _id, String reason) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("cargoUuid", _id);
        param.put("rejectReason", reason);

        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Loading_Reject_Order, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    if (object.getInt("code") == 200) {
                        IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.shipper_signsuccess");
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        }, param);
    }
}
