/*
 * Drives the shipper's unloading-confirmation step of an order in progress: it shows the driver's
 * unloading receipt picture and lets the shipper either confirm arrival or reject the receipt with
 * reasons. The order id comes from the host activity's intent, and the current stage is read from
 * the static flowTag of Activity_UnderWay_Details before any request is sent. Received broadcasts
 * switch the buttons between waiting, confirmable and finished states. A driver-arrived broadcast
 * also fetches the order details, and the reject request later needs that result (publishGoods).
 * Confirm and reject post to the server and announce the new stage by broadcast on code 200.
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

public class Fragment_Arrived extends BaseFragment implements OnClickListener{
	
	/**
	 * Root of the rejection-reason dialog content, inflated once in initReasonBackView and handed
	 * to CustomDialogUtil each time the dialog is shown.
	 */
	private View view;
	// 当前页面控件
	private ImageView fragment_arrived_pic;//卸货回执图片
	private TextView fragment_arrived_tip;//提示文字
	private TextView fragment_arrived_confirm;//到达确认按钮
	private TextView fragment_arrived_cancle;//驳回按钮
	// AlertDialog控件
	private LinearLayout view_reason_back;//返回,半透明视图
	private LinearLayout view_reason_back_ll;//选项添加容器
	private TextView view_reason_confirm;//驳回确认按钮
	 /**
	  * The free-text "other" option; its checked state is not tracked in reasonList and is only
	  * read when the reason dialog is confirmed.
	  */
	 private ItemReason moreItem;
	// 加载框
		private RotateAnimationProgressDialog mDialog;
		
	// 驳回选择项数组
	private ArrayList<String> list = new ArrayList<String>();
	// 选中状态缓存
	private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();
	// 已选原因项数组
	private List<String> reasonList = new ArrayList<String>();
	/**
	 * Rebuilt from scratch on every confirm press in the reason dialog, so text from earlier
	 * attempts never leaks into a new request.
	 */
	private String reasonStr = "";
	
	/**
	 * Single dialog instance reused for every rejection; it is dismissed by the back area or after
	 * a successful reject request.
	 */
	private AlertDialog dialog;
	/**
	 * Null until getGoodDetails gets a code 200 reply; the reject request reads its cargo id from
	 * here.
	 */
	private Bean_OrderInfo publishGoods;//运单详情
	/**
	 * Stays empty until initGetData reads it from the activity intent.
	 */
	private String orderId = "";

	@Override
	protected int getViews() {
		// Reuses the loading-step layout, so all widget ids looked up below are the fragment_load
		// ones.
		return R.layout.fragment_load;
	}
	
	@Override
	protected void findViews() {
		fragment_arrived_pic = (ImageView) view_Parent.findViewById(R.id.fragment_load_pic);
		fragment_arrived_tip = (TextView) view_Parent.findViewById(R.id.fragment_load_tip);
		fragment_arrived_confirm = (TextView) view_Parent.findViewById(R.id.fragment_load_confirm);
		fragment_arrived_cancle = (TextView) view_Parent.findViewById(R.id.fragment_load_cancle);
		
		// Starts with the not-yet-arrived wording; onReceive replaces it once the shipper's
		// confirmation succeeds.
		fragment_arrived_tip.setText(R.string.fragment_load_unarrivedTip);
	}

	@Override
	public void initGetData() {
		// Requires the launching intent to carry extras, since getExtras returns null when there
		// are none; a missing key yields a null orderId.
		orderId = getActivity().getIntent().getExtras().getString("orderId");
	}
	
	@Override
	protected void init() {
		// Order matters: initReasonData adds option rows into the container that
		// initReasonBackView looks up, so swapping these calls would leave that container null.
		initReasonBackView();
		initReasonData();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	protected void showDialog() {
	}
	
	@Override
	protected void setFilterActions() {
		super.setFilterActions();
		// These three actions are the ones onReceive handles; any other action reaching it falls
		// to the default branch.
		filter.addAction("com.zalnolor.bdty.action.shipper_loadsuccess");
		filter.addAction("com.zalnolor.bdty.action.trucker_arrivedsuccess");
		filter.addAction("com.zalnolor.bdty.action.shipper_arrivedsuccess");
	}
	
	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		switch (intent.getAction()) {
		case "com.zalnolor.bdty.action.shipper_loadsuccess":
			fragment_arrived_confirm.setText("等待司机到达...");
			fragment_arrived_confirm.setBackgroundResource(R.drawable.bg_button_wait);
			fragment_arrived_cancle.setVisibility(View.GONE);
			break;
		case "com.zalnolor.bdty.action.trucker_arrivedsuccess"://司机已到达
			// Loads the order so the receipt picture appears and publishGoods is filled before the
			// reject dialog can be confirmed.
			getGoodDetails(orderId);
			fragment_arrived_confirm.setText("确认");
			fragment_arrived_confirm.setBackgroundResource(R.drawable.bg_button_withdraw);
			fragment_arrived_cancle.setVisibility(View.VISIBLE);
			fragment_arrived_cancle.setBackgroundResource(R.drawable.bg_button_exit);
			break;
		case "com.zalnolor.bdty.action.shipper_arrivedsuccess":
			// Final state: both buttons are hidden so neither request can be sent again from this
			// screen.
			fragment_arrived_tip.setText("回执单确认成功！已支付司机40%的运费,司机回执单邮寄完成后全部结款！");
			fragment_arrived_confirm.setVisibility(View.GONE);
			fragment_arrived_cancle.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void widgetListener() {
		fragment_arrived_confirm.setOnClickListener(this);
		fragment_arrived_cancle.setOnClickListener(this);
	}
	
    private void initReasonBackView()
    {
         // Inflated without a parent because the view becomes dialog content rather than part of
         // the fragment layout.
         view = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_reason_back, null);
        view_reason_back = (LinearLayout) view
                .findViewById(R.id.view_reason_back);
        view_reason_back_ll = (LinearLayout) view
                .findViewById(R.id.view_reason_back_ll);
        view_reason_confirm = (TextView) view
                .findViewById(R.id.view_reason_back_confirm);

        view_reason_back.setOnClickListener(this);
        view_reason_confirm.setOnClickListener(this);
        // Created empty here; CustomDialogUtil fills it with view when the reject button is
        // pressed.
        dialog = new AlertDialog.Builder(getActivity()).create();
    }
    
    private void initReasonData(){
        list.add("签字不清");
        list.add("图片不清");
        list.add("数据不对");
 
        // Builds one toggle row per fixed reason, with index j as the key into mIsSelectedMap,
        // each starting unselected.
        for (int j = 0; j < list.size(); j++)
        {
            mIsSelectedMap.put(j, false);
            final ItemReason reason = new ItemReason(getActivity());
            reason.setTvReason(list.get(j));
            reason.setChecked(mIsSelectedMap.get(j));
            view_reason_back_ll.addView(reason);
            // Copy of the loop index so the anonymous click listener can capture it.
            final int finalJ = j;
            reason.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Flips the stored state and the row's check mark together so the two stay in
                    // step.
                    mIsSelectedMap.put(finalJ, !mIsSelectedMap.get(finalJ));
                    reason.setChecked(mIsSelectedMap.get(finalJ));
                    if (mIsSelectedMap.get(finalJ)) {
                    	// Selected reasons are kept in click order, not list order: picking the
                    	// third row and then the first gives third, first.
                    	reasonList.add(list.get(finalJ));
                    } else {
                    	// Removing by value works because a row's text is only added again after
                    	// it was removed, so it appears at most once.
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
        moreItem.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the check mark toggles here; the typed text is fetched later through
                // getEtReason.
                moreItem.setChecked(!moreItem.isChecked());
            }
        });
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_load_confirm://卸货确认操作
			// Checks the activity's shared flowTag; only the driver-arrived stage sends the
			// confirm request, while the other listed stages just show a hint.
			if (Activity_UnderWay_Details.flowTag.equals("已安排承运车辆")) {
				ToastUtil.showToast(getActivity(), "请先签约");
			} else if(Activity_UnderWay_Details.flowTag.equals("货主已签约")) {
				ToastUtil.showToast(getActivity(), "请等待司机装货");
			} else if(Activity_UnderWay_Details.flowTag.equals("司机已装货")) {
				ToastUtil.showToast(getActivity(), "请等待司机到达");
			} else if(Activity_UnderWay_Details.flowTag.equals("货主已确认装货")) {
				ToastUtil.showToast(getActivity(), "请等待司机到达");
			} else if(Activity_UnderWay_Details.flowTag.equals("司机已到达")) {
				arrivedConfirm();
			}
			break;
		case R.id.fragment_load_cancle://卸货驳回操作
			if (Activity_UnderWay_Details.flowTag.equals("已安排承运车辆")) {
				ToastUtil.showToast(getActivity(), "请先签约");
			} else if(Activity_UnderWay_Details.flowTag.equals("货主已签约")) {
				ToastUtil.showToast(getActivity(), "请等待司机装货");
			} else if(Activity_UnderWay_Details.flowTag.equals("司机已装货")) {
				ToastUtil.showToast(getActivity(), "请等待司机到达");
			} else if(Activity_UnderWay_Details.flowTag.equals("司机已到达")) {
				// Shows the same dialog and view each time, so check marks from an earlier opening
				// are still set.
				CustomDialogUtil.createDialog(dialog, getActivity(), view);
			}
			break;
            case R.id.view_reason_back://关闭
                    dialog.dismiss();
            		break;
            case R.id.view_reason_back_confirm://原因选择确认
                    reasonStr = "";
                    
                    if (reasonList.size() > 0) {
                    	for (String s : reasonList) {
							// Each picked reason gets a trailing comma: picking the first and
							// third rows gives "first,third,", and a checked other option with
							// text x makes it "first,third,x".
							reasonStr += s + ",";
						}
                    }
                    if (moreItem.isChecked()){
                    	reasonStr += moreItem.getEtReason();
                    }
                    // An empty string means no row was picked and the other option added no text,
                    // so only the hint is shown and nothing is sent.
                    if (!TextUtils.isEmpty(reasonStr)){
                    	//驳回原因提交
                    	unloadReject(publishGoods.getCargoUuid(),reasonStr);
                    }else {
						ToastUtil.showToast(getActivity(), "请选择驳回原因!");
					}
                    break;
		default:
			break;
		}
	}

	/**
	 * 获取运单详情
	 */
	public void getGoodDetails(String orderId) {
		HashMap<String, Object> param = new HashMap<>();
		// The order id goes under the cargoUuid key, the same key the confirm and reject requests
		// use.
		param.put("cargoUuid", orderId);
		HttpUtils.doPostJava(getActivity(),
				MethodConfigs.Method_Order_Details,
				new HttpCallbackModelListener<Bean_OrderDetail>() {
					@Override
					public void onError(Exception e) {
					}
					@Override
					public void onFinish(Bean_OrderDetail response) {
						// Any code other than 200 leaves publishGoods and the picture as they
						// were.
						if (response.getCode() == 200) {
							publishGoods = response.getResponse().getCont();
							// 显示卸货回执图片
							if (publishGoods.getUnloadReceiptPic()!=null) {
								// A new listener is made per call, but its record of shown URLs is
								// static, so the fade plays only once per picture URL.
								ImageLoader.getInstance().displayImage(publishGoods.getUnloadReceiptPic(),fragment_arrived_pic, TApplication.options,new AnimateFirstDisplayListener());
								// Reads publishGoods at click time, so after a later fetch the
								// dialog shows the newest receipt URL.
								fragment_arrived_pic.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										PicDialog picDialog = new PicDialog(getActivity(), publishGoods.getUnloadReceiptPic());
										picDialog.show();
									}
								});
							}
						}
					}
				}, param, Bean_OrderDetail.class);
	}
	
	/**
	 * 司机已卸货，货主进行卸货完成確認
	 */
	public void arrivedConfirm() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("cargoUuid", orderId);
		// Sends only the order id; the stage check in onClick is what keeps this from running
		// before the driver has arrived.
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_UnLoad_Order, new HttpCallbackStringListener() {
			@Override
			public void onError(Exception e) {
			}

			@Override
			public void onFinish(String response) {
				try {
					JSONObject json = new JSONObject(response);
					// On code 200 two broadcasts go out: the shipper-arrived action handled in
					// onReceive above, and a request for the details page to refresh.
					if (json.getInt("code") == 200) {
						//货主已确认到达
						IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.shipper_arrivedsuccess");
						//刷新运单详情页
						IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.refresh_underway_page");
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, param);
	}

	/**
	 * 司机卸货确认驳回
	 */
	private void unloadReject(String _id,String reason) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("cargoUuid", _id);
		param.put("rejectReason", reason);
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_UnLoad_Reject_Order, new HttpCallbackStringListener() {
			@Override
			public void onError(Exception e) {
			}

			@Override
			public void onFinish(String response) {
				try {
					JSONObject json = new JSONObject(response);
					// On success the shipper_loadsuccess action is sent, which onReceive maps back
					// to the waiting-for-driver buttons, and then the reason dialog closes.
					if (json.getInt("code") == 200) {
						//司机卸货确认被驳回，切换回等待司机到达状态
						IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.shipper_loadsuccess");
						dialog.dismiss();
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, param);
	}

	/**
	 * Fades in a loaded image the first time its URL is displayed and leaves later displays of
	 * that URL unanimated.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, shared by every listener instance for the life of the process,
		 * growing by one entry per distinct URL shown.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A null bitmap skips both the fade and the record, so a URL whose load failed can
				// still fade in when a later load succeeds.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Runs a 2000 ms fade on the target view.
					FadeInBitmapDisplayer.animate(imageView, 2000);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
