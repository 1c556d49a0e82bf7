/*
 * Binds each in-transit order in the list to a reusable ItemGoodListView row. getView reads the
 * order at the row position and builds the ship and receiving place strings through AddressUtil.
 * It then fills the driver, vehicle, cargo, price and time fields and uses the shipper status to
 * pick which of three action labels is shown in orange. Click callbacks set on the row read the
 * list again at click time. They either dial the order's mobile number or open
 * Activity_UnderWay_Details with the cargo UUID under the key orderId.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_UnderWay_Details;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.bean.ParamBean.Bean_PublishGoods;
import com.zalnolor.BeiDouTianYu_H.utils.AddressUtil;
import com.zalnolor.BeiDouTianYu_H.utils.CallPhoneUtil;
import com.zalnolor.BeiDouTianYu_H.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu_H.view.ItemGoodListView;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The list passed to the constructor is stored by reference, not copied, so later getView calls
 * read whatever the caller has put in it.
 */
public class Adapter_Fragment_UnderWayListNew extends BaseAdapter implements
        android.view.View.OnClickListener {

    private Context context;
    private Bean_PublishGoods publishGoods;
    private ArrayList<Bean_OrderInfo> mList;

    public Adapter_Fragment_UnderWayListNew(ArrayList<Bean_OrderInfo> list,
                                            Context context) {
        mList = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list is reported as empty rather than throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an order's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemGoodListView itemGoodListView = null;
        // A recycled row is cast straight to ItemGoodListView, so this adapter depends on only
        // getting back views it created. A new row is built only when there is nothing to reuse.
        if (convertView == null) {
            itemGoodListView = new ItemGoodListView(context);
        } else
            itemGoodListView = (ItemGoodListView) convertView;

        // Missing address parts become empty strings before the three are combined by
        // AddressUtil.AddressConfirm, so that helper always receives non-null arguments here.
        String province = "";
        String city = "";
        String area = "";
        String sendPlace;
        if (mList.get(position).getShipAddressProvince() != null) {
            province = mList.get(position).getShipAddressProvince();
        }

        if (mList.get(position).getShipAddressCity() != null) {
            city = mList.get(position).getShipAddressCity();
        }

        if (mList.get(position).getShipAddressArea() != null) {
            area = mList.get(position).getShipAddressArea();
        }
        sendPlace = AddressUtil.AddressConfirm(province, city, area);
        itemGoodListView.setItem_good_list_send_place(sendPlace);

        // The receiving place is built the same way from the vendee address fields.
        String receiverProvince = "";
        String receiverCity = "";
        String receiverArea = "";
        String receivePlace;
        if (mList.get(position).getVendeeAddressProvince() != null) {
            receiverProvince = mList.get(position).getVendeeAddressProvince();
        }

        if (mList.get(position).getVendeeAddressCity() != null) {
            receiverCity = mList.get(position).getVendeeAddressCity();
        }

        if (mList.get(position).getVendeeAddressArea() != null) {
            receiverArea = mList.get(position).getVendeeAddressArea();
        }
        receivePlace = AddressUtil.AddressConfirm(receiverProvince, receiverCity, receiverArea);
        itemGoodListView.setItem_good_list_receive_place(receivePlace);

        itemGoodListView.setItem_good_list_driver_name(mList.get(position).getDriverName());
        itemGoodListView.setItem_good_list_car_name(mList.get(position).getCarMask());
        // Joined as truck length type name, a slash, then car type; for example, values A and B
        // show as A/B.
        itemGoodListView.setItem_good_list_car_type(mList.get(position).getTruckLengthTypeName() + "/" + mList.get(position).getCarType());
        // The avatar is set only for a non-empty photo value; otherwise no icon call is made for
        // this row.
        if (mList.get(position).getPersonalPhoto() != null && !TextUtils.isEmpty(mList.get(position).getPersonalPhoto())) {
            itemGoodListView.setItem_good_list_car_icon(mList.get(position).getPersonalPhoto());
        }

        // The cargo list arrives as a JSON string that Gson parses into Bean_CargoInfo objects,
        // and only the first entry feeds the label. For example, type X with quantity 20 gives "X
        // / 20吨". An absent or empty string leaves the label empty.
        String goodTypeAndWeight = "";
        if (mList.get(position).getCargoList() != null && !TextUtils.isEmpty(mList.get(position).getCargoList())) {
            List<Bean_CargoInfo> cargo = new Gson().fromJson(mList.get(position).getCargoList(), new TypeToken<List<Bean_CargoInfo>>() {
            }.getType());
            if (!cargo.isEmpty()) {
                Bean_CargoInfo bean = cargo.get(0);
                goodTypeAndWeight = "" + bean.getCargoType() + " / " + bean.getCargoQuantity() + "吨";
            }
        }

        // goodType takes the truck length and goodWeight the truck type. The three parts join with
        // " / " separators, so with no cargo the text starts with " / ".
        String goodType = mList.get(position).getTruckLength();
        String goodWeight = mList.get(position).getTruckType();
        String goodWeightAndType = goodTypeAndWeight + " / " + goodType + " / " + goodWeight;
        itemGoodListView.setItem_good_list_good_info(goodWeightAndType);

        itemGoodListView.setItem_good_list_goods_price(NumberUtil.formatTwo(mList.get(position).getTotalPrice()));

        itemGoodListView.setItem_good_list_time(DateUtil.getDateToString(mList.get(position).getModifyDt()));

        // The shipper status picks the highlighted step: "10" lights the first action, "20", "30"
        // or "40" light the second, and any other value lights the third. Every branch sets all
        // three labels, so a recycled row keeps no earlier highlight.
        if (mList.get(position).getShipperStatus().equals("10")) {
            itemGoodListView.setItem_good_list_action1("签约", R.color.bdty_txt_orange);
            itemGoodListView.setItem_good_list_action2("确认装车", R.color.gray);
            itemGoodListView.setItem_good_list_action3("确认到达", R.color.gray);
        } else if (mList.get(position).getShipperStatus().equals("20") || mList.get(position).getShipperStatus().equals("30") || mList.get(position).getShipperStatus().equals("40")) {
            itemGoodListView.setItem_good_list_action1("签约", R.color.gray);
            itemGoodListView.setItem_good_list_action2("确认装车", R.color.bdty_txt_orange);
            itemGoodListView.setItem_good_list_action3("确认到达", R.color.gray);
        } else {
            itemGoodListView.setItem_good_list_action1("签约", R.color.gray);
            itemGoodListView.setItem_good_list_action2("确认装车", R.color.gray);
            itemGoodListView.setItem_good_list_action3("确认到达", R.color.bdty_txt_orange);
        }

        //条目里的点击事件
        itemGoodListView.setOnItemListClickListener(new ItemGoodListView.OnItemListClickListener() {
            @Override
            public void onLoacation() {

            }

            @Override
            public void onPhone() {
                // Dials the order's stored mobile number through CallPhoneUtil.
                CallPhoneUtil.SystemCallPhone(mList.get(position).getMobile());
            }

            @Override
            public void onAction() {

            }

            @Override
            public void onAction1() {
                // All three action callbacks do the same thing: open the details screen with the
                // cargo UUID under the key orderId, whichever step is highlighted.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mList.get(position).getCargoUuid());
                IntentUtil.startActivity(context, Activity_UnderWay_Details.class, bundle);
            }

            @Override
            public void onAction2() {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mList.get(position).getCargoUuid());
                IntentUtil.startActivity(context, Activity_UnderWay_Details.class, bundle);
            }

            @Override
            public void onAction3() {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mList.get(position).getCargoUuid());
                IntentUtil.startActivity(context, Activity_UnderWay_Details.class, bundle);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

}
