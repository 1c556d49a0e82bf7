/*
 * Lists the insurers on offer, with one row for each that shows name, rate and a check box. The
 * checked state lives in a map keyed by position, which the caller reads and updates. Rows reuse a
 * view holder, so child lookups run once for each inflated view rather than on every bind.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_InsureList;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_PayOrInsurance;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 保险公司列表: 名称、费率(百分数)和勾选框; 选中状态按位置存在 mIsSelectedMap 中(初始全部未选中)
 */
public class Adapter_Activity_PayOrInsurance extends BaseAdapter {

    private ArrayList<Bean_InsureList.ResponseBean.ListBean> mList;
    private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();

    public Adapter_Activity_PayOrInsurance(ArrayList<Bean_InsureList.ResponseBean.ListBean> list) {
        mList = list;
        for (int i = 0; i < mList.size(); i++) {
            mIsSelectedMap.put(i, false);
        }
    }

    /**
     * Returns the live map, so the caller's changes appear on the next notifyDataSetChanged or
     * redraw.
     */
    public HashMap<Integer, Boolean> getmIsSelectedMap() {
        return mIsSelectedMap;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        Holder_Item_PayOrInsurance holder;
        if (convertView == null) {
            // The four child views are found once for each new row and kept in the tag, so a
            // recycled row skips findViewById.
            convertView = View.inflate(parent.getContext(), R.layout.item_payorinsurance, null);
            holder = new Holder_Item_PayOrInsurance();
            holder.mItem_PayOrInsurance_Image = (ImageView) convertView.findViewById(R.id.mItem_PayOrInsurance_Image);
            holder.mItem_PayOrInsurance_Abbr = (TextView) convertView.findViewById(R.id.mItem_PayOrInsurance_Abbr);
            holder.mItem_PayOrInsurance_Rate = (TextView) convertView.findViewById(R.id.mItem_PayOrInsurance_Rate);
            holder.mItem_PayOrInsurance_CheckBox = (CheckBox) convertView.findViewById(R.id.mItem_PayOrInsurance_CheckBox);
            // 保险公司数据没有图片
            holder.mItem_PayOrInsurance_Image.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            // A recycled row was built by the branch above, so its tag is the holder.
            holder = (Holder_Item_PayOrInsurance) convertView.getTag();
        }
        Bean_InsureList.ResponseBean.ListBean bean = mList.get(position);
        holder.mItem_PayOrInsurance_Abbr.setText("保险公司名:" + bean.getInsuranceName());
        // The rate text is used as given, with no parsing, and a percent sign added; for example,
        // insClassRate "0.3" shows as 费率:0.3%.
        holder.mItem_PayOrInsurance_Rate.setText("费率:" + bean.getInsClassRate() + "%");
        // Set on every bind, because a recycled row would otherwise keep the check state of its
        // last position; a missing key shows unchecked.
        holder.mItem_PayOrInsurance_CheckBox.setChecked(Boolean.TRUE.equals(mIsSelectedMap.get(position)));
        return convertView;
    }
}
