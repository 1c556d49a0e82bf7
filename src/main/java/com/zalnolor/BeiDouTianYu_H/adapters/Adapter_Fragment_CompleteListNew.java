/*
 * Renders order records into ItemGoodListView rows for a ListView and builds each row's text from
 * its record. The sender and receiver places come from address parts joined by AddressUtil. A
 * goods line comes from the first cargo entry parsed from a JSON array string, followed by truck
 * length and type. The row also shows a two-decimal total price and the formatted modification
 * date. The adapter passes itself as the row listener on each bind.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.utils.AddressUtil;
import com.zalnolor.BeiDouTianYu_H.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu_H.view.ItemGoodListView;
import com.zalnolor.baseproject.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Adapter_Fragment_CompleteListNew extends BaseAdapter implements ItemGoodListView.OnItemListClickListener, View.OnClickListener {

    /**
     * Backing data; a null list yields zero rows, while getItem and getView index it directly.
     */
    private ArrayList<Bean_OrderInfo> mList;
    /**
     * Used only to construct new row views.
     */
    private Context context;

    public Adapter_Fragment_CompleteListNew(ArrayList<Bean_OrderInfo> mList, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemGoodListView itemGoodListView;
        // Rows are custom views rather than inflated layouts, so recycling casts the convert view
        // back to ItemGoodListView; the cast holds only while the ListView hands back views this
        // adapter created.
        if (convertView == null) {
            itemGoodListView = new ItemGoodListView(context);
        } else {
            itemGoodListView = (ItemGoodListView) convertView;
        }
        itemGoodListView.setItem_good_list_car_info();

        // Null address parts become empty strings before AddressUtil joins them, so AddressUtil
        // never receives null here.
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
        // An absent or empty cargo string skips parsing and leaves goodInfo empty.
        if (mList.get(position).getCargoList() != null && !TextUtils.isEmpty(mList.get(position).getCargoList())) {
            //显示第一条货物信息
            List<Bean_CargoInfo> CargoBean;
            String cargoListString = mList.get(position).getCargoList();
            Gson gson = new Gson();
            //json数组转换集合对象
            Type type = new TypeToken<List<Bean_CargoInfo>>() {
            }.getType();
            CargoBean = gson.fromJson(cargoListString, type);
            // Only the first cargo entry is shown, and an empty JSON array leaves goodInfo empty;
            // a first entry with type 钢材 and quantity 20 gives 钢材 / 20吨.
            if (!CargoBean.isEmpty()) {
                Bean_CargoInfo cargoListBean = CargoBean.get(0);
                goodInfo = cargoListBean.getCargoType() + " / " + cargoListBean.getCargoQuantity() + "吨";
            }
        }
        String lengthInfo = mList.get(position).getTruckLength();
        String typeInfo = mList.get(position).getTruckType();
        // The three parts are joined with slashes even when goodInfo is empty, so a row without
        // cargo starts with " / ", as in " / 9.6 / 厢式". A null truck length or type is
        // concatenated as the text null.
        String info = goodInfo + " / " + lengthInfo + " / " + typeInfo;
        itemGoodListView.setItem_good_list_good_info(info);
        itemGoodListView.setItem_good_list_goods_price(NumberUtil.formatTwo(mList.get(position).getTotalPrice()));
        itemGoodListView.setItem_good_list_time(DateUtil.getDateToString(mList.get(position).getModifyDt()));
        // Every row gets this same adapter as its listener, so a callback receives no row position
        // to tell rows apart.
        itemGoodListView.setOnItemListClickListener(this);

        return itemGoodListView;
    }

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

    }

    @Override
    public void onAction3() {

    }

    @Override
    public void onEnSure() {

    }

    @Override
    public void onGoToCarDetails() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
