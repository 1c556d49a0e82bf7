/*
 * Binds a list of dispatch records to ListView rows, one row per record, and reuses row views
 * through a holder stored as the view's tag. Each row shows the truck plate and state name. It
 * then shows either planned or actual quantity and amount, chosen by the record's state code. A
 * phone icon hands the record's driver number to CallPhoneUtil when tapped. The constructor keeps
 * the caller's list reference, so the caller changes that list and calls notifyDataSetChanged to
 * refresh the rows.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.Bean_AppDispatchModel;
import com.zalnolor.BeiDouTianYu_H.holder.Holder_Item_CompleteDetail;
import com.zalnolor.BeiDouTianYu_H.utils.CallPhoneUtil;

import java.util.ArrayList;

public class Adapter_Fragment_CompleteDetailList extends BaseAdapter {

    /**
     * Backing data; it may be null, and then getCount reports zero rows, while getItem and getView
     * index it directly by position.
     */
    private ArrayList<Bean_AppDispatchModel> mList;

    public Adapter_Fragment_CompleteDetailList(ArrayList<Bean_AppDispatchModel> mList) {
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
        // Row ids are plain positions, so an id names a slot in the list rather than a particular
        // record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder_Item_CompleteDetail holder;
        // A new row inflates item_completedetail and caches its five child views in a holder set
        // as the tag; a recycled row reads the tag back, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new Holder_Item_CompleteDetail();
            convertView = View.inflate(parent.getContext(), R.layout.item_completedetail, null);
            holder.mItem_CompleteDetai_TruckLicNo = (TextView) convertView.findViewById(R.id.mItem_CompleteDetai_TruckLicNo);
            holder.mItem_CompleteDetail_Quantity = (TextView) convertView.findViewById(R.id.mItem_CompleteDetail_Quantity);
            holder.mItem_CompleteDetail_Amount = (TextView) convertView.findViewById(R.id.mItem_CompleteDetail_Amount);
            holder.mItem_CompleteDetail_DriverTel = (ImageView) convertView.findViewById(R.id.mItem_CompleteDetail_DriverTel);
            holder.mItem_CompleteDetail_State = (TextView) convertView.findViewById(R.id.mItem_CompleteDetail_State);
            convertView.setTag(holder);
        } else {
            holder = (Holder_Item_CompleteDetail) convertView.getTag();
        }
        holder.mItem_CompleteDetai_TruckLicNo.setText(mList.get(position).getTruckLicNo());
        holder.mItem_CompleteDetail_State.setText(mList.get(position).getStateName());
        // State codes 3, 5 and 6 show the actual figures, and every other code shows the planned
        // ones; for example a record with state 5 renders 实际数量 and 实际金额, while state 1 renders
        // 计划数量 and 计划金额.
        if (mList.get(position).getState() != 3 && mList.get(position).getState() != 5 && mList.get(position).getState() != 6) {
            holder.mItem_CompleteDetail_Quantity.setText("计划数量:" + mList.get(position).getPlanedQuantity());
            holder.mItem_CompleteDetail_Amount.setText("计划金额:" + mList.get(position).getPlanedAmount());
        } else {
            holder.mItem_CompleteDetail_Quantity.setText("实际数量:" + mList.get(position).getActualQuantity());
            holder.mItem_CompleteDetail_Amount.setText("实际金额:" + mList.get(position).getActualAmount());
        }
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled row dials the driver of the record it now shows; position is
        // final so the listener can read it at click time.
        holder.mItem_CompleteDetail_DriverTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPhoneUtil.SystemCallPhone(mList.get(position).getDriverTel());
            }
        });

        return convertView;
    }
}
