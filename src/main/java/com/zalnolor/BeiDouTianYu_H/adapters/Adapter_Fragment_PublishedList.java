/*
 * Backs the list of orders the user has published and renders each Bean_OrderInfo into an
 * ItemGoodListView, with the same address, cargo, price and date text as the new completed list,
 * plus two orange action buttons. Action2 (重发) stores the record in publishGoods and opens
 * Activity_PublishGoods_New, passing the record and its cargo UUID in a Bundle. Action3 (关闭) posts
 * the cargo UUID to the cancel method. A reply with code 200 shows a toast and sends the
 * refresh_published_page broadcast, and that broadcast is the only way the list reloads after a
 * close.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_PublishGoods_New;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu_H.utils.AddressUtil;
import com.zalnolor.BeiDouTianYu_H.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu_H.view.ItemGoodListView;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我发布的订单列表
 */
public class Adapter_Fragment_PublishedList extends BaseAdapter {

    private Context context;
    /**
     * Backing data; a null list yields zero rows, while getItem, getView and the row listeners
     * index it by position.
     */
    private ArrayList<Bean_OrderInfo> mList;
    //要重新发布的订单
    private Bean_OrderInfo publishGoods;

    public Adapter_Fragment_PublishedList(ArrayList<Bean_OrderInfo> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemGoodListView itemGoodListView;
        // Rows are custom views, so recycling casts the convert view back to ItemGoodListView,
        // which holds only for views this adapter created.
        if (convertView == null) {
            itemGoodListView = new ItemGoodListView(context);
        } else {
            itemGoodListView = (ItemGoodListView) convertView;
        }
        itemGoodListView.setItem_good_list_car_info();

        // Null address parts become empty strings before AddressUtil joins them.
        String shipProvince = "";
        if (mList.get(position).getShipAddressProvince() != null) {
            shipProvince = mList.get(position).getShipAddressProvince();
        }
        String shipCity = "";
        if (mList.get(position).getShipAddressCity() != null) {
            shipCity = mList.get(position).getShipAddressCity();
        }
        String shipArea = "";
        if (mList.get(position).getShipAddressArea() != null) {
            shipArea = mList.get(position).getShipAddressArea();
        }
        String sendPlace = AddressUtil.AddressConfirm(shipProvince, shipCity, shipArea);
        itemGoodListView.setItem_good_list_send_place(sendPlace);

        String vendeeProvince = "";
        if (mList.get(position).getVendeeAddressProvince() != null) {
            vendeeProvince = mList.get(position).getVendeeAddressProvince();
        }
        String vendeeCity = "";
        if (mList.get(position).getVendeeAddressCity() != null) {
            vendeeCity = mList.get(position).getVendeeAddressCity();
        }
        String vendeeArea = "";
        if (mList.get(position).getVendeeAddressArea() != null) {
            vendeeArea = mList.get(position).getVendeeAddressArea();
        }
        String vendeePlace = AddressUtil.AddressConfirm(vendeeProvince, vendeeCity, vendeeArea);
        itemGoodListView.setItem_good_list_receive_place(vendeePlace);

        String goodInfo = "";
        // Only the first cargo entry is parsed into text; an absent or empty string, or an empty
        // JSON array, leaves goodInfo empty, and a first entry with type 钢材 and quantity 20 gives
        // 钢材 / 20吨.
        if (mList.get(position).getCargoList() != null && !TextUtils.isEmpty(mList.get(position).getCargoList())) {
            //显示第一条货物信息
            List<Bean_CargoInfo> CargoBean;
            String cargoListString = mList.get(position).getCargoList();
            Gson gson = new Gson();
            //json数组转换集合对象
            Type type = new TypeToken<List<Bean_CargoInfo>>() {
            }.getType();
            CargoBean = gson.fromJson(cargoListString, type);
            if (!CargoBean.isEmpty()) {
                Bean_CargoInfo cargoListBean = CargoBean.get(0);
                goodInfo = cargoListBean.getCargoType() + " / " + cargoListBean.getCargoQuantity() + "吨";
            }
        }
        String lengthInfo = mList.get(position).getTruckLength();
        String typeInfo = mList.get(position).getTruckType();
        // Slashes join all three parts even when goodInfo is empty, and a null truck length or
        // type shows as the text null.
        String info = goodInfo + " / " + lengthInfo + " / " + typeInfo;
        itemGoodListView.setItem_good_list_good_info(info);
        itemGoodListView.setItem_good_list_goods_price(NumberUtil.formatTwo(mList.get(position).getTotalPrice()));
        itemGoodListView.setItem_good_list_time(DateUtil.getDateToString(mList.get(position).getModifyDt()));
        // Both action buttons are relabelled on every bind, so recycled rows always show 重发 and 关闭
        // in the orange colour.
        itemGoodListView.setItem_good_list_action2("重发", R.color.bdty_txt_orange);
        itemGoodListView.setItem_good_list_action3("关闭", R.color.bdty_txt_orange);

        // A fresh listener per bind captures this row's final position, so a click acts on
        // whatever record sits at that position in mList at click time. Only onAction2 and
        // onAction3 have bodies.
        itemGoodListView.setOnItemListClickListener(new ItemGoodListView.OnItemListClickListener() {
            @Override
            public void onLoacation() {

            }

            @Override
            public void onPhone() {

            }

            @Override
            public void onAction() {

            }

            @Override
            public void onAction1() {

            }

            @Override
            public void onAction2() {
                //重新编辑（重新发布）
                publishGoods = mList.get(position);
                // The whole record travels as a Serializable under goodDetails, and its cargo UUID
                // travels separately under orderId, in the Bundle the started activity receives.
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodDetails", publishGoods);
                bundle.putString("orderId", publishGoods.getCargoUuid());
                IntentUtil.startActivity(context, Activity_PublishGoods_New.class, bundle);
            }

            // Closing sends only the cargo UUID and removes nothing from mList here; the list
            // changes only through the refresh broadcast sent on success.
            @Override
            public void onAction3() {
                //取消订单
                cancelOrder(mList.get(position).getCargoUuid());

            }

            @Override
            public void onEnSure() {

            }

            @Override
            public void onGoToCarDetails() {

            }
        });
        return itemGoodListView;
    }

    /**
     * 取消（关闭）订单
     *
     * @param _id 订单ID
     */
    private void cancelOrder(String _id) {
        // The request carries only cargoUuid, and doPostJava reports the outcome through the
        // callback below.
        HashMap<String, Object> param = new HashMap<>();
        param.put("cargoUuid", _id);
        HttpUtils.doPostJava(context, MethodConfigs.Method_Order_Cancle, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    // The toast and broadcast follow only when the JSON reply's code field is 200,
                    // and any other code produces no feedback. Malformed JSON or a missing code
                    // field throws JSONException, which is only printed.
                    JSONObject _msg = new JSONObject(response);
                    if (_msg.getInt("code") == 200) {
                        //取消(关闭)订单成功
                        ToastUtil.showToast(context, "关闭成功!");
                        // This action string is what the published-orders page listens for in
                        // order to reload its data.
                        IntentUtil.sendBroadcast(context, "com.zalnolor.bdty.action.refresh_published_page");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                // Only this callback shows the failure toast; a reply with a non-200 code goes
                // through onFinish and shows nothing.
                ToastUtil.showToast(context, "关闭失败!");
            }
        }, param);
    }
}
