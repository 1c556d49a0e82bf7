/*
 * Binds order summaries to ListView rows with the inflate-once, holder-in-tag pattern: a new row
 * inflates item_complete and caches six text views, and a recycled row fetches them back from its
 * tag. Each bind fills the send and receive places, the goods name with its description, the
 * quantity with its unit, grab and dispatch counts, and the finish date. The row count is zero
 * when the list is null.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppOrderModel;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_Complete;

import java.util.ArrayList;

public class Adapter_Fragment_CompleteList extends BaseAdapter {

    private ArrayList<Bean_AppOrderModel> mList;

    public Adapter_Fragment_CompleteList(ArrayList<Bean_AppOrderModel> mList) {
        this.mList = mList;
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
        Holder_Item_Complete holder;
        if (convertView == null) {
            holder = new Holder_Item_Complete();
            convertView = View.inflate(parent.getContext(), R.layout.item_complete, null);
            holder.mItem_Complete_SendPlaceMain = (TextView) convertView.findViewById(R.id.mItem_Complete_SendPlaceMain);
            holder.mItem_Complete_ReceivePlaceMain = (TextView) convertView.findViewById(R.id.mItem_Complete_ReceivePlaceMain);
            holder.mItem_Complete_GoodsTypeInfo = (TextView) convertView.findViewById(R.id.mItem_Complete_GoodsTypeInfo);
            holder.mItem_Complete_QuantityInfo = (TextView) convertView.findViewById(R.id.mItem_Complete_QuantityInfo);
            // This holder field carries an UnderWay name, but it is bound to this layout's
            // DispatchInfo view.
            holder.mItem_UnderWay_DispatchInfo = (TextView) convertView.findViewById(R.id.mItem_UnderWay_DispatchInfo);
            holder.mItem_Complete_FinishedDate = (TextView) convertView.findViewById(R.id.mItem_Complete_FinishedDate);
            convertView.setTag(holder);
        } else {
            holder = (Holder_Item_Complete) convertView.getTag();
        }
        holder.mItem_Complete_SendPlaceMain.setText(mList.get(position).getSendPlaceMain());
        holder.mItem_Complete_ReceivePlaceMain.setText(mList.get(position).getReceivePlaceMain());
        holder.mItem_Complete_GoodsTypeInfo
                .setText(mList.get(position).getGoodsName() + "/" + mList.get(position).getGoodsDesc());
        // Quantity and unit name are concatenated with no separator, so a quantity of 30 with unit
        // 吨 displays as 30吨.
        holder.mItem_Complete_QuantityInfo
                .setText(mList.get(position).getQuantity() + mList.get(position).getMeasureUnitName());
        // A record with 2 grabs and 1 dispatch displays as 抢单(2)/派单(1).
        holder.mItem_UnderWay_DispatchInfo
                .setText("抢单(" + mList.get(position).getGrabCount() + ")/派单(" + mList.get(position).getDispatchCount() + ")");
        holder.mItem_Complete_FinishedDate.setText("结束:" + mList.get(position).getFinishedDate());
        return convertView;
    }
}
