/*
 * Shows cargo type names as grid cells for a single choice. The checked state for each position is
 * kept in a map that callers read and change.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_GoodInfoList;
import com.zalnolor.BeiDouTianYu_H.view.GridItemView;

import java.util.HashMap;
import java.util.List;

/**
 * 货物类型格子(单选), 第一项初始为选中
 */
public class Adapter_Activity_GoodsAdd extends BaseAdapter {

    private List<Bean_GoodInfoList.ResponseBean.ListBean> mList;
    private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();

    public Adapter_Activity_GoodsAdd(List<Bean_GoodInfoList.ResponseBean.ListBean> list) {
        mList = list;
        for (int i = 0; i < mList.size(); i++) {
            // Position 0 starts checked and every other position unchecked, so a non-empty list
            // begins with one selection; an empty list leaves the map empty.
            mIsSelectedMap.put(i, i == 0);
        }
    }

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
        GridItemView item = convertView == null ? new GridItemView(parent.getContext()) : (GridItemView) convertView;
        // Only typeName is shown; the entry's id stays in mList, where the caller can reach it
        // through getItem.
        item.setTvContent(mList.get(position).getTypeName());
        item.setChecked(Boolean.TRUE.equals(mIsSelectedMap.get(position)));
        return item;
    }
}
