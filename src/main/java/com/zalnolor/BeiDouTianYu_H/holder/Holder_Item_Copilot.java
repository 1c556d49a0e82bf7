/*
 * Holds the views of one co-driver row: a phone icon, mobile number, verification and invitation
 * status text, and an icon for removing or revoking an invite.
 */
package com.zalnolor.BeiDouTianYu_H.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 副驾适配器
 */

public class Holder_Item_Copilot {
    public ImageView item_Copolotinfo_Img_Mobile;// 电话
    public TextView item_Copolotinfo_Txt_MobileNumber;// 手机号码
    public TextView item_Copolotinfo_Txt_IsValidate;// 认证
    public TextView item_Copolotinfo_Txt_InvitationStatus;// 邀请状态
    public ImageView item_Copolotinfo_Img_Icon;// 删除或撤销邀请
}
