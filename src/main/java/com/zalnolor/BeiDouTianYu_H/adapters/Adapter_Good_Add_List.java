/*
 * Shows each cargo entry in an inflated item_good_add_list row: cargo type, weight and/or volume,
 * insured amount with premium, and price. getView keeps a view holder in the row's tag. This way
 * the findViewById lookups run once per inflated row, and recycled rows only have their text
 * reset.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;

import java.util.List;

public class Adapter_Good_Add_List extends BaseAdapter {

    private List<Bean_CargoInfo> mList;

    public Adapter_Good_Add_List(List<Bean_CargoInfo> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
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
        Hold_Item_Good_Add holder = null;
        if (convertView == null) {
            holder = new Hold_Item_Good_Add();
            // Lookups happen only on a freshly inflated row, and the holder is saved in the tag so
            // the else branch can fetch it back.
            convertView = View.inflate(parent.getContext(), R.layout.item_good_add_list, null);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.item_good_add_list_tvName);// 商品名称
            holder.tvNumber = (TextView) convertView
                    .findViewById(R.id.item_good_add_list_tvNumber);// 吨数/方数
            holder.tvPrice = (TextView) convertView
                    .findViewById(R.id.item_good_add_list_tvPrice);// 价格
            holder.tvInsurance = (TextView) convertView
                    .findViewById(R.id.item_good_add_list_tvInsurance);// 保费/保险
            holder.llDelete = (LinearLayout) convertView
                    .findViewById(R.id.item_good_add_list_llDelete);//删除按钮
            convertView.setTag(holder);
        } else {
            holder = (Hold_Item_Good_Add) convertView.getTag();
        }
        holder.tvName.setText(mList.get(position).getCargoType());

        // The number text has four cases. With both values, for example 20 and 30, it shows 20吨
        // and then (30立方) on a new line. With one value, it shows just that value with its unit.
        // With neither, the text is cleared so a recycled row does not keep the previous entry's
        // numbers.
        if (!TextUtils.isEmpty(mList.get(position).getCargoQuantity())
                && !TextUtils.isEmpty(mList.get(position).getCargoVolume())) {
            holder.tvNumber.setText(mList.get(position).getCargoQuantity() + "吨\n("
                    + mList.get(position).getCargoVolume() + "立方)");
        } else if (!TextUtils.isEmpty(mList.get(position).getCargoQuantity())) {
            holder.tvNumber.setText(mList.get(position).getCargoQuantity() + "吨");
        } else if (!TextUtils.isEmpty(mList.get(position).getCargoVolume())) {
            holder.tvNumber.setText(mList.get(position).getCargoVolume() + "立方");
        } else {
            holder.tvNumber.setText("");
        }

        // Shows the insured amount, then the premium in brackets on the next line; for example,
        // 5000 and 15 give 5000元 then (15元).
        holder.tvInsurance.setText(mList.get(position).getCargoForehead() + "元\n(" + mList.get(position).getCargoPremium() + "元)");

        // The price string is parsed to a double and printed back, so "100" shows as 100.0元. A
        // non-numeric value throws NumberFormatException, and a null one throws
        // NullPointerException.
        holder.tvPrice.setText(Double.parseDouble(mList.get(position).getCargoPrice()) + "元");
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row so each later bind reuses them.
     */
    class Hold_Item_Good_Add {
        TextView tvName;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvInsurance;
        LinearLayout llDelete;
    }
}
