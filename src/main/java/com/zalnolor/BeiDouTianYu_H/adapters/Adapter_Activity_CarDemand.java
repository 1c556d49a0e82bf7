/*
 * Backs a grid of plain string options, one GridItemView per entry. Each cell's checked look is
 * read from a map keyed by position. Callers change that map through getmIsSelectedMap and then
 * refresh the grid to show the change.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnolor.BeiDouTianYu_H.view.GridItemView;

import java.util.HashMap;
import java.util.List;

/**
 * 车长/车型等条件的格子, 选中状态按位置存在 mIsSelectedMap 中(初始全部未选中, 由调用方修改)
 */
public class Adapter_Activity_CarDemand extends BaseAdapter {

    private List<String> mList;
    private HashMap<Integer, Boolean> mIsSelectedMap = new HashMap<Integer, Boolean>();

    public Adapter_Activity_CarDemand(List<String> list) {
        mList = list;
        for (int i = 0; i < mList.size(); i++) {
            mIsSelectedMap.put(i, false);
        }
    }

    /**
     * Returns the adapter's own map, not a copy, so the caller's writes change what getView draws
     * on the next refresh.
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
        GridItemView item = convertView == null ? new GridItemView(parent.getContext()) : (GridItemView) convertView;
        item.setTvContent(mList.get(position));
        // Boolean.TRUE.equals turns a missing key (null) into unchecked instead of failing on
        // unboxing.
        item.setChecked(Boolean.TRUE.equals(mIsSelectedMap.get(position)));
        return item;
    }
}
