package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 找货
 */

public class Holder_Item_Seek_Goods {
    /**
     * These names lack the mItem prefix most holders use; refer to them as named.
     */
    public ImageView PulishUserPic; // 发布图片
    public TextView PulishUserName;// 发布名字
    public TextView PulishUserDesc;// 发布单位
    public TextView PulishUserPulishCount;// 发布次数
    public TextView SendPlaceMain;// 发货地
    public TextView ReceivePlaceMain;// 收货地
    public TextView GoodsName;// 货物名称
    public TextView Quantity;// 数量
    /**
     * Unit has its own TextView, apart from Quantity above.
     */
    public TextView MeasureUnitName;// 计量单位
    public TextView TruckTypeName;// 车型
    public TextView TruckLengthName;// 车长
    public TextView PulishTime;// 发布时间
    public TextView isNow;// 马上发货
}
