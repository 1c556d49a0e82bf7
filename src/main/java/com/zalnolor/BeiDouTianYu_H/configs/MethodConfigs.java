/*
 * Holds the fixed strings a client needs to call a remote service: operation names, the parameter
 * keys each operation takes, and relative HTTP paths. Each operation name is followed directly by
 * the keys for its parameters, and the order of declaration is the only thing that groups them.
 * Because a key is sent as its exact string, case matters. The first block mostly uses lowercase
 * keys such as "userId". The owner block after the divider mostly uses capitalized keys such as
 * "UserId". The HTTP paths at the end have no host and no leading slash. No methods or instance
 * state exist; every member is static.
 */
package com.zalnolor.BeiDouTianYu_H.configs;

/**
 * WebService接口类型常量定义类
 */
public class MethodConfigs {

    // 支付宝参数
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Only SDK_PAY_FLAG and SDK_AUTH_FLAG are final, so only these two are compile-time int
     * constants that can serve as switch case labels. Their values, 1 and 2, differ, so they can't
     * collide in such a switch. Every other field here is static but not final.
     */
    public static final int SDK_AUTH_FLAG = 2;

    /*=================================接口名=====================================*/
    /**
     * 货主用户登录
     */
    public static String METHID_BUSOWNERUSERLOGIN = "BusOwnerUserLogin";
    /**
     * The password login sends three keys: "mobile", "password" and "verifyCode". The
     * forgot-password and register calls declare the same strings again under their own constants,
     * so editing one constant changes only this call.
     */
    public static String ATTRIBUTE_BUSOWNERUSERLOGIN_MOBILE="mobile";
    public static String ATTRIBUTE_BUSOWNERUSERLOGIN_PASSWORD="password";
    public static String ATTRIBUTE_BUSOWNERUSERLOGIN_VERIFYCODE="verifyCode";

    /**
     * 货主用户验证码登录
     */
    public static String METHID_BUSUSERVERCODELOGIN = "BusOwnerUseVerCoderLogin";
    /**
     * The code login sends five keys. Its channel key string differs from the "ChannelId" key that
     * registration sends, so the two constants can't be swapped.
     */
    public static String ATTRIBUTE_BUSUSERVERCODELOGIN_MOBILE="mobile";
    public static String ATTRIBUTE_BUSUSERVERCODELOGIN_CHANNELID="baiduChannelId";
    public static String ATTRIBUTE_BUSUSERVERCODELOGIN_APPTYPE="appType";
    public static String ATTRIBUTE_BUSUSERVERCODELOGIN_VERIFYCODE="verifyCode";
    /**
     * "InviteCode" is capitalized here and in registration, while the other keys of this call
     * start lowercase. Keep that exact case when reusing it.
     */
    public static String ATTRIBUTE_BUSUSERVERCODELOGIN_INVITECODE="InviteCode";

    /**
     * 判断用户手机号码是否已经注册
     */
    public static String METHID_ISUSERREGISTER = "IsUserRegister";
    /**
     * This check takes the mobile number as its only key.
     */
    public static String ATTRIBUTE_ISUSERREGISTER_MOBILE="mobile";

    /**
     * 货主用户忘记密码
     */
    public static String METHID_BUSUSERFORGETPWD = "BusUserForgetPwd";
    /**
     * The reset sends the same three key strings as the password login, under a different
     * operation name.
     */
    public static String ATTRIBUTE_BUSUSERFORGETPWD_MOBILE="mobile";
    public static String ATTRIBUTE_BUSUSERFORGETPWD_PASSWORD="password";
    public static String ATTRIBUTE_BUSUSERFORGETPWD_VERIFYCODE="verifyCode";

    /**
     * 获取验证码
     */
    public static String METHID_GENERATEVERIFYCODE = "GenerateVerifyCode";
    /**
     * Requesting a code takes only "mobile". The calls here that send "verifyCode" are the
     * password login, code login, reset, register and bank card add. ChangeRechargePassword sends
     * "VerifyCode" and the withdraw calls send "verCode".
     */
    public static String ATTRIBUTE_GENERATEVERIFYCODE_MOBILE="mobile";

    /**
     * 货主用户注册
     */
    public static String METHID_BUSOWNERUSERREGISTER = "BusOwnerUserRegister";
    /**
     * Registration sends six keys with mixed case. The first three start lowercase; "ChannelId",
     * "UserId" and "InviteCode" start uppercase.
     */
    public static String ATTRIBUTE_BUSOWNERUSERREGISTER_MOBILE="mobile";
    public static String ATTRIBUTE_BUSOWNERUSERREGISTER_PASSWORD="password";
    public static String ATTRIBUTE_BUSOWNERUSERREGISTER_VERIFYCODE="verifyCode";
    public static String ATTRIBUTE_BUSOWNERUSERREGISTER_CHANNELID="ChannelId";
    public static String ATTRIBUTE_BUSOWNERUSERREGISTER_USERID="UserId";
    public static String ATTRIBUTE_BUSOWNERUSERREGISTER_INVITECODE="InviteCode";

    /**
     * 条件分页获取货主待抢单列表
     */
    public static String METHID_GETBUSORDERPUBLISHLIST = "GetBusOrderPublishList";
    /**
     * The paged grab list takes eight keys: the user, two place filters, truck length and type, a
     * date range, and pageIndex for the page. The owner-side GetFreeTruckList declares the same
     * filter names, capitalized.
     */
    public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_USERID="userId";
    public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_SENDPLACEMAIN="sendPlaceMain";
    public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_RECEIVEPLACEMAIN="receivePlaceMain";
    public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_TRUCKLENGTH="truckLength";
    public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_TRUCKTYPE="truckType";
    public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_STARTDATE="startDate";
    public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_ENDDATE="endDate";
    /**
     * The lowercase "pageIndex" is also used by GetToRecvList and GetFinishList. The owner block
     * uses "PageIndex" instead.
     */
    public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_PAGEINDEX="pageIndex";

    /**
     * 获取货主待抢单详情
     */
    public static String METHID_GETBUSORDERPUBLISHDETAIL = "GetBusOrderPublishDetail";
    /**
     * The detail lookup pairs the user key with "id", the only bare "id" key in this class.
     */
    public static String ATTRIBUTE_GETBUSORDERPUBLISHDETAIL_USERID="userId";
    public static String ATTRIBUTE_GETBUSORDERPUBLISHDETAIL_ID="id";


    /**
     * 通过艇主用户id获取艇主用户车辆列表,包括司机
     */
    public static String METHID_GETDRIVERANDCARLISTBYID = "GetDriverAndCarListByUserId";
    /**
     * In one call, "userId" starts lowercase and "DriverId" starts uppercase.
     * GetDriverInfoByUserId uses lowercase "driverId", so the two driver constants aren't
     * interchangeable.
     */
    public static String ATTRIBUTE_GETDRIVERANDCARLISTBYID_USERID="userId";
    public static String ATTRIBUTE_GETDRIVERANDCARLISTBYID_DRIVERID="DriverId";


    /**
     * 艇主用户抢货主订单
     */
    public static String METHID_GRABPULISHORDER = "GrabPulishOrder";
    /**
     * A grab names the publish entry through "busOrderPublishId" and the amount through
     * "grabQuantity". The owner-side dispatch call sends the capitalized forms of both.
     */
    public static String ATTRIBUTE_GRABPULISHORDER_USERID="userId";
    public static String ATTRIBUTE_GRABPULISHORDER_BUSORDERPUBLISHID="busOrderPublishId";
    public static String ATTRIBUTE_GRABPULISHORDER_GRABQUANTITY="grabQuantity";

    /**
     * 查询司机待接单列表
     */
    public static String METHID_GETTORECVLIST = "GetToRecvList";
    /**
     * The driver calls from here through GetDispatchAllNodes all send lowercase "userId". The list
     * calls add "pageIndex", except GetRecvedList, which sends only the user key. The detail and
     * node calls add "dispatchId".
     */
    public static String ATTRIBUTE_GETTORECVLIST_USERID="userId";
    public static String ATTRIBUTE_GETTORECVLIST_PAGEINDEX="pageIndex";

    /**
     * 获取司机待接单详情
     */
    public static String METHID_GETTORECVDETAIL = "GetToRecvDetail";
    public static String ATTRIBUTE_GETTORECVDETAIL_USERID="userId";
    /**
     * The dispatch record is chosen by "dispatchId", the same key string used by accept, reject
     * and node calls.
     */
    public static String ATTRIBUTE_GETTORECVDETAIL_DISPATCHID="dispatchId";

    /**
     * 查询司机待发车列表
     */
    public static String METHID_GETRECVEDLIST = "GetRecvedList";
    /**
     * Unlike the other two driver lists, this one declares no page key.
     */
    public static String ATTRIBUTE_GETRECVEDLIST_USERID="userId";

    /**
     * 获取司机已接单详情
     */
    public static String METHID_GETRECVEDDETAIL = "GetRecvedDetail";
    public static String ATTRIBUTE_GETRECVEDDETAIL_USERID="userId";
    public static String ATTRIBUTE_GETRECVEDDETAIL_DISPATCHID="dispatchId";

    /**
     * 查询司机已完成列表
     */
    public static String METHID_GETFINISHLIST = "GetFinishList";
    public static String ATTRIBUTE_GETFINISHLIST_USERID="userId";
    public static String ATTRIBUTE_GETFINISHLIST_PAGEINDEX="pageIndex";
    /**
     * The finished list is the only driver list with a third key, "isSettle", alongside the user
     * and page keys.
     */
    public static String ATTRIBUTE_GETFINISHLIST_ISSETTLE="isSettle";

    /**
     * 获取指定订单有关的节点信息
     */
    public static String METHID_GETDISPATCHALLNODES = "GetDispatchAllNodes";
    public static String ATTRIBUTE_GETDISPATCHALLNODES_USERID="userId";
    /**
     * Node history is keyed the same way as the two detail calls: the user plus "dispatchId".
     */
    public static String ATTRIBUTE_GETDISPATCHALLNODES_DISPATCHID="dispatchId";

    /**
     * 获取个人用户昵称
     */
    public static String METHID_GETUSERINFOBYUSERID = "GetUserInfoByUserId";
    /**
     * This call takes only the user key.
     */
    public static String ATTRIBUTE_GETUSERINFOBYUSERID_USERID="userId";

    /**
     * 保存车船主信息
     */
    public static String METHID_SAVEDRIVERINFOBYUSERID = "SaveDriverInfoByUserId";
    /**
     * The driver profile save sends eight capitalized keys, unlike the lowercase keys of the
     * nearby driver calls. The two ID image keys differ only by their trailing 1 and 2.
     */
    public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_DRIVERNAME="DriverName";
    /**
     * "IDNumber" is the same key string that SaveOwnerByUserId sends in the owner block.
     */
    public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDNUMBER="IDNumber";
    public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDIMAGE1="IDImage1";
    public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDIMAGE2="IDImage2";
    public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_ADDRESS="Address";
    public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_LICENSEIMAGE="LicenseImage";
    public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_PERSONNALPHOTO="PersonnalPhoto";

    /**
     * 获取个人用户信息
     */
    public static String METHID_GETDRIVERINFOBYUSERID = "GetDriverInfoByUserId";
    /**
     * This call sends lowercase "driverId", unlike the "DriverId" of GetDriverAndCarListByUserId.
     */
    public static String ATTRIBUTE_GETDRIVERINFOBYUSERID_USERID="userId";
    public static String ATTRIBUTE_GETDRIVERINFOBYUSERID_DRIVERID="driverId";

    /**
     * 上传二进制图片
     */
    public static String METHID_SAVEIMAGE = "SaveImage";
    /**
     * An image upload pairs the user key with a single "images" key.
     */
    public static String ATTRIBUTE_SAVEIMAGE_USERID="userId";
    public static String ATTRIBUTE_SAVEIMAGE_IMAGES="images";

    /**
     * 司机接单
     */
    public static String METHID_ACCEPTDISPATCH = "AcceptDispatch";
    /**
     * Accepting sends three lowercase keys: user, dispatch and driver.
     */
    public static String ATTRIBUTE_ACCEPTDISPATCH_USERID="userId";
    public static String ATTRIBUTE_ACCEPTDISPATCH_DISPATCHID="dispatchId";
    public static String ATTRIBUTE_ACCEPTDISPATCH_DRIVERID="driverId";


    /**
     * 通过艇主用户及车牌获取所属司机
     */
    public static String METHID_GETDRIVERLISTBYCARDID = "GetDriverListByCardId";
    /**
     * A driver lookup by vehicle sends "carId", the same key string that GetCarInfo,
     * GetCarPositionInfo and SaveCarInfo use.
     */
    public static String ATTRIBUTE_GETDRIVERLISTBYCARDID_USERID="userId";
    public static String ATTRIBUTE_GETDRIVERLISTBYCARDID_CARID="carId";


    /**
     * 拒绝司机接单
     */
    public static String METHID_REJECTDISPATCH = "RejectDispatch";
    /**
     * Rejecting takes the same two keys as a dispatch detail, plus "cancelReason".
     */
    public static String ATTRIBUTE_REJECTDISPATCH_USERID="userId";
    public static String ATTRIBUTE_REJECTDISPATCH_DISPATCHID="dispatchId";
    public static String ATTRIBUTE_REJECTDISPATCH_CANCELREASON="cancelReason";

    /**
     * 司机执行订单节点流转
     */
    public static String METHID_DISPATCHNODE = "DispatchNode";
    /**
     * A node step sends seven keys. "nodeFlag" is also one of the two keys declared after
     * GetNodeConfirm below.
     */
    public static String ATTRIBUTE_DISPATCHNODE_USERID="userId";
    public static String ATTRIBUTE_DISPATCHNODE_DISPATCHID="dispatchId";
    public static String ATTRIBUTE_DISPATCHNODE_NODEFLAG="nodeFlag";
    /**
     * "lng" and "lat" are separate keys, sent alongside a "remark" and a "placeDesc" text.
     */
    public static String ATTRIBUTE_DISPATCHNODE_LNG="lng";
    public static String ATTRIBUTE_DISPATCHNODE_LAT="lat";
    public static String ATTRIBUTE_DISPATCHNODE_REMARK="remark";
    public static String ATTRIBUTE_DISPATCHNODE_PLACEDESC="placeDesc";

    /**
     * 获取司机银行卡列表
     */
    public static String METHID_GETBANKCARDBYUSERID = "GetBankCardByUserId";
    /**
     * Listing cards takes only the user key.
     */
    public static String ATTRIBUTE_GETBANKCARDBYUSERID_USERID="userId";


    /**
     * 添加银行卡
     */
    public static String METHID_ADDBANKCARD = "AddBankCard";
    /**
     * Adding a card sends seven keys. These include both "bankCardId" and "bankCardNo", plus a
     * "verifyCode" that matches the login calls' string.
     */
    public static String ATTRIBUTE_ADDBANKCARD_USERID="userId";
    public static String ATTRIBUTE_ADDBANKCARD_BANKCARDID="bankCardId";
    public static String ATTRIBUTE_ADDBANKCARD_BANKCARDNO="bankCardNo";
    public static String ATTRIBUTE_ADDBANKCARD_ACCOUNTNO="accountNo";
    public static String ATTRIBUTE_ADDBANKCARD_BANKNAME="bankName";
    /**
     * "defaultFlag" is the only flag key among the bank card calls.
     */
    public static String ATTRIBUTE_ADDBANKCARD_DEFAULTFLAG="defaultFlag";
    public static String ATTRIBUTE_ADDBANKCARD_VERIFYCODE="verifyCode";

    /**
     * 删除银行卡
     */
    public static String METHID_DELETEBANKCARDBYID = "DeleteBankCardById";
    /**
     * Delete and fetch-by-id both send the user key plus "bankCardId".
     */
    public static String ATTRIBUTE_DELETEBANKCARDBYID_USERID="userId";
    public static String ATTRIBUTE_DELETEBANKCARDBYID_BANKCARDID="bankCardId";

    /**
     * 通过银行卡Id获取银行卡信息
     */
    public static String METHID_GETBANKCARDBYID = "GetBankCardById";
    public static String ATTRIBUTE_GETBANKCARDBYID_USERID="userId";
    public static String ATTRIBUTE_GETBANKCARDBYID_BANKCARDID="bankCardId";

    /**
     * 获取副驾列表
     */
    public static String METHID_GETVICEDRIVERLISTBYUSERID = "GetViceDriverListByUserId";
    /**
     * Listing co-drivers takes only the user key.
     */
    public static String ATTRIBUTE_GETVICEDRIVERLISTBYUSERID_USERID="userId";

    /**
     * 邀请副驾
     */
    public static String METHID_INVITEVICEDRIVER = "InviteViceDriver";
    /**
     * An invite sends the user key and the invitee's "mobile".
     */
    public static String ATTRIBUTE_INVITEVICEDRIVER_USERID="userId";
    public static String ATTRIBUTE_INVITEVICEDRIVER_MOBILE="mobile";

    /**
     * 获取资金明细列表
     */
    public static String METHID_GETCASHCURRENTLISTBYUSERID = "GetCashCurrentListByUserId";
    /**
     * The cash detail list takes "orderBy" instead of a page key.
     */
    public static String ATTRIBUTE_GETCASHCURRENTLISTBYUSERID_USERID="userId";
    public static String ATTRIBUTE_GETCASHCURRENTLISTBYUSERID_ORDERBY="orderBy";

    /**
     * 查询货车信息
     */
    public static String METHID_GETCARINFO = "GetCarInfo";
    /**
     * A vehicle lookup sends the user key and "carId".
     */
    public static String ATTRIBUTE_GETCARINFO_USERID="userId";
    public static String ATTRIBUTE_GETCARINFO_CARID="carId";

    /**
     * 查询货车位置信息
     */
    public static String METHID_GETBUSLOCATION = "GetCarPositionInfo";
    /**
     * The constant is named METHID_GETBUSLOCATION, but the operation string it holds is
     * "GetCarPositionInfo". The string is what identifies the call.
     */
    public static String ATTRIBUTE_GETBUSLOCATION_USERID="userId";
    public static String ATTRIBUTE_GETBUSLOCATION_CARID="carId";

    /**
     * 通过货架码查找货车信息
     */
    public static String METHID_GETCARINFOBYSHELFCODE = "GetCarInfoByShelfCode";
    /**
     * The lookup by shelf code sends "carMask", "carMaskColor" and "shelfCode", the same three
     * strings that SaveCarInfo sends.
     */
    public static String ATTRIBUTE_GETCARINFOBYSHELFCODE_USERID="userId";
    public static String ATTRIBUTE_GETCARINFOBYSHELFCODE_CARMASK="carMask";
    public static String ATTRIBUTE_GETCARINFOBYSHELFCODE_CARMASKCOLOR="carMaskColor";
    public static String ATTRIBUTE_GETCARINFOBYSHELFCODE_SHELFCODE="shelfCode";

    /**
     * 保存货车信息
     */
    public static String METHID_SAVECARINFO = "SaveCarInfo";
    /**
     * Saving a vehicle takes fifteen keys, the largest driver-side set. Apart from the user key,
     * they all describe the vehicle and its documents.
     */
    public static String ATTRIBUTE_SAVECARINFO_USERID="userId";
    public static String ATTRIBUTE_SAVECARINFO_CARID="carId";
    public static String ATTRIBUTE_SAVECARINFO_CARMASK="carMask";
    public static String ATTRIBUTE_SAVECARINFO_CARMASKCOLOR="carMaskColor";
    public static String ATTRIBUTE_SAVECARINFO_SHELFCODE="shelfCode";
    public static String ATTRIBUTE_SAVECARINFO_CARBRAND="carBrand";
    public static String ATTRIBUTE_SAVECARINFO_CARTYPE="carType";
    /**
     * Tonnage, the length type, and length, height and width are separate keys, each with its own
     * constant.
     */
    public static String ATTRIBUTE_SAVECARINFO_CARTONNAGE="carTonnage";
    public static String ATTRIBUTE_SAVECARINFO_CARLENGTHTYPE="carLengthType";
    public static String ATTRIBUTE_SAVECARINFO_CARLENGTH="carLength";
    public static String ATTRIBUTE_SAVECARINFO_CARHEIGHT="carHeight";
    public static String ATTRIBUTE_SAVECARINFO_CARWIDTH="carWidth";
    public static String ATTRIBUTE_SAVECARINFO_CARLICENSE="carLicense";
    /**
     * "carLicense" and "carLicensePic" are distinct keys, as are "carLengthType" and "carLength".
     */
    public static String ATTRIBUTE_SAVECARINFO_CARLICENSEPIC="carLicensePic";
    public static String ATTRIBUTE_SAVECARINFO_TRANSPORTTYPE="transportType";

    /**
     * 获取参数
     */
    public static String METHID_GETPARAMETERLIST = "GetParameterList";
    /**
     * The parameter list is filtered by "typeDesc".
     */
    public static String ATTRIBUTE_GETPARAMETERLIST_USERID="userId";
    public static String ATTRIBUTE_GETPARAMETERLIST_TYPEDESC="typeDesc";

    /**
     * 获取文章
     */
    public static String METHID_GETAGREEMENT = "GetAgreement";
    /**
     * The agreement call's only key is "type". GetAppVersion and GetNodeConfirmURL, declared next,
     * have no key constants at all.
     */
    public static String ATTRIBUTE_GETAGREEMENT_TYPE="type";

    /**
     * 获取APP版本
     */
    public static String METHID_GETAPPVERSION = "GetAppVersion";

    /**
     * 获取上传节点URL
     */
    public static String METHID_GETNODECONFIRMURL = "GetNodeConfirmURL";

    /**
     * 获取节点url
     */
    public static String METHID_GETNODECONFIRM = "GetNodeConfirm";
    /**
     * These two keys follow the GetNodeConfirm name, even though their prefix is GETAGREEMENT.
     * "nodeFlag" matches the string DispatchNode sends.
     */
    public static String ATTRIBUTE_GETAGREEMENT_DISPATCHID="dispatchId";
    public static String ATTRIBUTE_GETAGREEMENT_NODEFLAG="nodeFlag";

    /*********************************货主接口定义********************************************/
    /**
     * 获取货主用户信息
     */
    public static String METHID_GETOWNERUSERINFO = "GetOwnerUserInfo";
    /**
     * The owner keys start here and mostly use "UserId" with a capital U. Sending the driver-side
     * "userId" instead would be a different key string.
     */
    public static String ATTRIBUTE_GETOWNERUSERINFO_USERID="UserId";


    /**
     * 保存个人货主认证信息
     */
    public static String METHID_SAVEOWNERBYUSERID = "SaveOwnerByUserId";
    /**
     * Saving owner verification takes fifteen keys. These cover names, images, location, and
     * licence and identity numbers.
     */
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_NAME="Name";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_DISTRIBUTORID="DistributorId";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_OWNERTYPE="OwnerType";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_PERSONIMAGE="PersonImage";
    /**
     * The front and back ID images use two separate keys.
     */
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_IDIMAGEFRONT="IDImageFront";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_IDIMAGEBACK="IDImageBack";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_LOGISTICSFLAG="LogisticsFlag";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_CONTRACTER="Contracter";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_LOCATION="Location";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_BUSLICNO="BusLicNo";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_BUSLICIMAGE="BusLicImage";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_DOORIMAGE="DoorImage";
    /**
     * "IDNumber" and "LegalPerson" close the set. "IDNumber" matches the driver save key exactly.
     */
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_IDNUMBER="IDNumber";
    public static String ATTRIBUTE_SAVEOWNERBYUSERID_LEGALPERSON="LegalPerson";

    /**
     * 获取货主用户信息
     */
    public static String METHID_GETOWNERBYUSERID = "GetOwnerByUserId";
    /**
     * GetOwnerByUserId and GetOwnerUserInfo each take "UserId" as their only key.
     */
    public static String ATTRIBUTE_GETOWNERBYUSERID_USERID="UserId";


    /**
     * 获取货主常用地址列表
     */
    public static String METHID_GETCOMMONADDRLIST = "GetCommonAddrList";
    public static String ATTRIBUTE_GETCOMMONADDRLIST_USERID="UserId";

    /**
     * 添加货主常用地址
     */
    public static String METHID_ADDCOMMONADDR = "AddCommonAddr";
    /**
     * Adding an address sends seven keys, including "AddrId". DeleteCommonAddr uses that same
     * "AddrId" string.
     */
    public static String ATTRIBUTE_ADDCOMMONADDR_USERID="UserId";
    public static String ATTRIBUTE_ADDCOMMONADDR_ABBR="Abbr";
    public static String ATTRIBUTE_ADDCOMMONADDR_AREA="Area";
    public static String ATTRIBUTE_ADDCOMMONADDR_ADDRESS="Address";
    public static String ATTRIBUTE_ADDCOMMONADDR_CONTRACTER="Contracter";
    public static String ATTRIBUTE_ADDCOMMONADDR_CONTRACTERTEL="ContracterTel";
    public static String ATTRIBUTE_ADDCOMMONADDR_ADDRID="AddrId";



    /**
     * 删除货主常用地址
     */
    public static String METHID_DELETECOMMONADDR = "DeleteCommonAddr";
    /**
     * Delete takes the user and the address id.
     */
    public static String ATTRIBUTE_DELETECOMMONADDR_USERID="UserId";
    public static String ATTRIBUTE_DELETECOMMONADDR_ADDRID="AddrId";

    /**
     * 通过用户Id获取货主待发布订单列表
     */
    public static String METHID_GETBUSORDERRELEASELISTBYUSERID = "GetBusOrderReleaseListByUserId";
    /**
     * The paged owner order lists use capitalized "PageIndex".
     */
    public static String ATTRIBUTE_GETBUSORDERRELEASELISTBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_GETBUSORDERRELEASELISTBYUSERID_PAGEINDEX="PageIndex";

    /**
     * 通过用户Id获取货主订单列表
     */
    public static String METHID_GETBUSORDERLISTBYUSERID = "GetBusOrderListByUserId";
    public static String ATTRIBUTE_GETBUSORDERLISTBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_GETBUSORDERLISTBYUSERID_PAGEINDEX="PageIndex";

    /**
     * 删除待发布的发货订单
     */
    public static String METHID_DELETEBUSORDER = "DeleteBusOrder";
    /**
     * Deleting and republishing both identify the order by "BusOrderId".
     */
    public static String ATTRIBUTE_DELETEBUSORDER_USERID="UserId";
    public static String ATTRIBUTE_DELETEBUSORDER_BUSORDERID="BusOrderId";

    /**
     * 重新发布一条货主订单
     */
    public static String METHID_REPULISHBUSORDER = "RepulishBusOrder";
    /**
     * Republishing sends six keys. "TruckLength" and "TruckType" are the same strings as in
     * GetFreeTruckList.
     */
    public static String ATTRIBUTE_REPULISHBUSORDER_USERID="UserId";
    public static String ATTRIBUTE_REPULISHBUSORDER_BUSORDERID="BusOrderId";
    public static String ATTRIBUTE_REPULISHBUSORDER_QUANTITY="Quantity";
    public static String ATTRIBUTE_REPULISHBUSORDER_PRICE="Price";
    public static String ATTRIBUTE_REPULISHBUSORDER_TRUCKLENGTH="TruckLength";
    public static String ATTRIBUTE_REPULISHBUSORDER_TRUCKTYPE="TruckType";

    /**
     * 通过用户Id获取货主已完成订单列表
     */
    public static String METHID_GETFINISHEDBUSORDERLISTBYUSERID = "GetFinishedBusOrderListByUserId";
    public static String ATTRIBUTE_GETFINISHEDBUSORDERLISTBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_GETFINISHEDBUSORDERLISTBYUSERID_PAGEINDEX="PageIndex";

    /**
     * 通过用户Id获取货主收藏列表
     */
    public static String METHID_GETUSERFAVORITELISTBYUSERID = "GetUserFavoriteListByUserId";
    /**
     * The favorites list takes only the user key. CancelFavorite adds "FavoriteId".
     */
    public static String ATTRIBUTE_GETUSERFAVORITELISTBYUSERID_USERID="UserId";

    /**
     * 取消收藏
     */
    public static String METHID_CANCELFAVORITE = "CancelFavorite";
    public static String ATTRIBUTE_CANCELFAVORITE_USERID="UserId";
    public static String ATTRIBUTE_CANCELFAVORITE_FAVORITEID="FavoriteId";

    /**
     * 采集数据创建发货订单
     */
    public static String METHID_CREATEBUSORDER = "CreateBusOrder";
    /**
     * Order creation sends two keys: the user and a data payload.
     */
    public static String ATTRIBUTE_CREATEBUSORDER_USERID="UserId";
    /**
     * The constant's name ends in FAVORITEID, but its value is "Data", the same key string as
     * ATTRIBUTE_PAYBUSORDER_DATA.
     */
    public static String ATTRIBUTE_CREATEBUSORDER_FAVORITEID="Data";

    /**
     * 获取货主可用车辆列表
     */
    public static String METHID_GETFREETRUCKLIST = "GetFreeTruckList";
    /**
     * The free-truck search takes nine keys, including the order id and a page key.
     */
    public static String ATTRIBUTE_GETFREETRUCKLIST_USERID="UserId";
    public static String ATTRIBUTE_GETFREETRUCKLIST_BUSORDERID="BusOrderId";
    public static String ATTRIBUTE_GETFREETRUCKLIST_SENDPLACEMAIN="SendPlaceMain";
    public static String ATTRIBUTE_GETFREETRUCKLIST_RECEIVEPLACEMAIN="ReceivePlaceMain";
    public static String ATTRIBUTE_GETFREETRUCKLIST_TRUCKLENGTH="TruckLength";
    public static String ATTRIBUTE_GETFREETRUCKLIST_TRUCKTYPE="TruckType";
    /**
     * The SENDDATE constant holds "StartDate", which pairs with the ENDDATE constant holding
     * "EndDate".
     */
    public static String ATTRIBUTE_GETFREETRUCKLIST_SENDDATE="StartDate";
    public static String ATTRIBUTE_GETFREETRUCKLIST_ENDDATE="EndDate";
    public static String ATTRIBUTE_GETFREETRUCKLIST_PAGEINDEX="PageIndex";

    /**
     * 查询保险公司列表
     */
    public static String METHID_GETINSURECOMPANYLIST = "GetInsureCompanyList";
    /**
     * The insurer list is filtered by "GoodsTypeId".
     */
    public static String ATTRIBUTE_GETINSURECOMPANYLIST_USERID="UserId";
    public static String ATTRIBUTE_GETINSURECOMPANYLIST_GOODSTYPEID="GoodsTypeId";

    /**
     * 获取待发布订单详情
     */
    public static String METHID_GETBUSORDERDETAIL = "GetBusOrderDetail";
    /**
     * The detail, dispatch-list and grab-list calls each send "UserId" and "BusOrderId".
     */
    public static String ATTRIBUTE_GETBUSORDERDETAIL_USERID="UserId";
    public static String ATTRIBUTE_GETBUSORDERDETAIL_BUSORDERID="BusOrderId";

    /**
     * 获取订单派单列表
     */
    public static String METHID_GETBUSORDERDISPATCHLIST = "GetBusOrderDispatchList";
    public static String ATTRIBUTE_GETBUSORDERDISPATCHLIST_USERID="UserId";
    public static String ATTRIBUTE_GETBUSORDERDISPATCHLIST_BUSORDERID="BusOrderId";

    /**
     * 获取订单抢单列表
     */
    public static String METHID_GETBUSGRABORDERLISTBYBUSORDERID = "GetBusGrabOrderListByBusOrderId";
    public static String ATTRIBUTE_GETBUSGRABORDERLISTBYBUSORDERID_USERID="UserId";
    public static String ATTRIBUTE_GETBUSGRABORDERLISTBYBUSORDERID_BUSORDERID="BusOrderId";

    /**
     * 派单给司机
     */
    public static String METHID_DISPATCHORDERTODRIVER = "DispatchOderToDriver";
    /**
     * Dispatching identifies the order by "BusOrderPublishId". The GRADQUANTITY constant holds
     * "GrabQuantity", the capitalized form of the driver grab key.
     */
    public static String ATTRIBUTE_DISPATCHORDERTODRIVER_USERID="UserId";
    public static String ATTRIBUTE_DISPATCHORDERTODRIVER_DRIVERID="DriverId";
    public static String ATTRIBUTE_DISPATCHORDERTODRIVER_BUSORDERID="BusOrderPublishId";
    public static String ATTRIBUTE_DISPATCHORDERTODRIVER_GRADQUANTITY="GrabQuantity";

    /**
     * 取消派单
     */
    public static String METHID_CANCELBUSDISPATCH = "CancelBusDispatch";
    /**
     * The BUSORDERID constants of this call and of ReceiptBusDispatch both hold "DispatchId", not
     * an order key.
     */
    public static String ATTRIBUTE_CANCELBUSDISPATCH_USERID="UserId";
    public static String ATTRIBUTE_CANCELBUSDISPATCH_BUSORDERID="DispatchId";

    /**
     * 派单回单确认
     */
    public static String METHID_RECEIPTBUSDISPATCH = "ReceiptBusDispatch";
    public static String ATTRIBUTE_RECEIPTBUSDISPATCH_USERID="UserId";
    public static String ATTRIBUTE_RECEIPTBUSDISPATCH_BUSORDERID="DispatchId";

    /**
     * 货主支付订单费用
     */
    public static String METHID_PAYBUSORDER = "PayBusOrder";
    /**
     * Paying an order takes nine keys: five here and four below the blank lines.
     */
    public static String ATTRIBUTE_PAYBUSORDER_USERID="UserId";
    public static String ATTRIBUTE_PAYBUSORDER_BUSORDERID="BusOrderId";
    public static String ATTRIBUTE_PAYBUSORDER_DISPATCHFLAG="DispatchFlag";
    /**
     * "InvoiveFlag" is the exact key string. Constants are matched by value, so keep it as
     * declared.
     */
    public static String ATTRIBUTE_PAYBUSORDER_INVOIVEFLAG="InvoiveFlag";
    public static String ATTRIBUTE_PAYBUSORDER_PAYMETHOD="PayMethod";


    /**
     * InsureFlag and InsureCompanyId are the two insurance-related keys of this payment.
     */
    public static String ATTRIBUTE_PAYBUSORDER_INSUREFLAG="InsureFlag";
    public static String ATTRIBUTE_PAYBUSORDER_INSURECOMPANYID="InsureCompanyId";
    /**
     * "TotalPrice" is also sent by PayBusOrderToDriver, PayBusOrderByOwner and
     * AliOwnerPayStateByUserId.
     */
    public static String ATTRIBUTE_PAYBUSORDER_TOTALPRICE="TotalPrice";
    public static String ATTRIBUTE_PAYBUSORDER_DATA="Data";


    /**
     * 修改登陆密码
     */
    public static String METHID_BUSCHANGEPWD = "BusChangePwd";
    /**
     * The BUSORDERID constant of the password change holds "Password", the same string the trade
     * password change sends.
     */
    public static String ATTRIBUTE_BUSCHANGEPWD_USERID="UserId";
    public static String ATTRIBUTE_BUSCHANGEPWD_BUSORDERID="Password";

    /**
     * 修改交易密码
     */
    public static String METHID_CHANGERECHARGEPASSWORD = "ChangeRechargePassword";
    /**
     * The trade password change sends "VerifyCode" capitalized, unlike the lowercase driver-side
     * key.
     */
    public static String ATTRIBUTE_CHANGERECHARGEPASSWORD_USERID="UserId";
    public static String ATTRIBUTE_CHANGERECHARGEPASSWORD_PASSWORD="Password";
    public static String ATTRIBUTE_CHANGERECHARGEPASSWORD_VERIFYCODE="VerifyCode";

    /**
     * 获取账单流水列表
     */
    public static String METHID_GETBILLLISTBYUSERID = "GetBillListByUserId";
    /**
     * The bill list is paged with "PageIndex".
     */
    public static String ATTRIBUTE_GETBILLLISTBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_GETBILLLISTBYUSERID_PAGEINDEX="PageIndex";

    /**
     * 通过用户Id获取用户余额
     */
    public static String METHID_GETUSERBALANCE = "GetUserBalance";
    /**
     * A balance query takes only the user key.
     */
    public static String ATTRIBUTE_GETUSERBALANCE_USERID="UserId";

    /**
     * 货主向司机支付运费
     */
    public static String METHID_PAYBUSORDERTODRIVER = "PayBusOrderToDriver";
    /**
     * Paying a driver sends five keys, including "DriverId" and a "Percent" value alongside
     * "TotalPrice".
     */
    public static String ATTRIBUTE_PAYBUSORDERTODRIVER_USERID="UserId";
    public static String ATTRIBUTE_PAYBUSORDERTODRIVER_BUSORDERID="BusOrderId";
    public static String ATTRIBUTE_PAYBUSORDERTODRIVER_DRIVERID="DriverId";
    public static String ATTRIBUTE_PAYBUSORDERTODRIVER_TOTALPRICE="TotalPrice";
    public static String ATTRIBUTE_PAYBUSORDERTODRIVER_PERCENT="Percent";

    /**
     * 支付宝充值订单
     */
    public static String METHID_ALIRECHARGEBYUSERID = "AliReChargeByUserId";
    /**
     * The constant is spelled APPType, but it holds "AppType", the same string that both withdraw
     * calls send.
     */
    public static String ATTRIBUTE_ALIRECHARGEBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_ALIRECHARGEBYUSERID_APPType="AppType";
    public static String ATTRIBUTE_ALIRECHARGEBYUSERID_AMOUNT="Amount";

    /**
     * 货主接口，支付宝支付
     */
    public static String METHID_PAYORDERBYOWNER = "PayBusOrderByOwner";
    /**
     * Paying by owner sends the user, order and total price.
     */
    public static String ATTRIBUTE_PAYORDERBYOWNER_USERID="UserId";
    public static String ATTRIBUTE_PAYORDERBYOWNER_BUSORDERID="BusOrderId";
    public static String ATTRIBUTE_PAYORDERBYOWNER_TOTALPRICE="TotalPrice";

    /**
     * 货主接口，查询支付宝单状态
     */
    public static String METHID_ALIOWNERPAYSTATEBYUSERID = "AliOwnerPayStateByUserId";
    /**
     * The state query sends exactly the same three key strings as PayBusOrderByOwner above.
     */
    public static String ATTRIBUTE_ALIOWNERPAYSTATEBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_ALIOWNERPAYSTATEBYUSERID_BUSORDERID="BusOrderId";
    public static String ATTRIBUTE_ALIOWNERPAYSTATEBYUSERID_TOTALPRICE="TotalPrice";

    /**
     * 货主接口，绑定支付宝用户账号
     */
    public static String METHID_ALIUSERACCOUNTBOUND = "AliUserAccountBound";
    /**
     * Binding an account sends "AliUserAccount" and "RealName". The withdraw calls use
     * "UserRealName" for the name instead.
     */
    public static String ATTRIBUTE_ALIUSERACCOUNTBOUND_USERID="UserId";
    public static String ATTRIBUTE_ALIUSERACCOUNTBOUND_ALIUSERACCOUNT="AliUserAccount";
    public static String ATTRIBUTE_ALIUSERACCOUNTBOUND_REALNAME="RealName";

    /**
     * 货主接口，支付宝提现
     */
    public static String METHID_ALIWITHDRAWBYUSERID = "AliWithdrawByUserId";
    /**
     * This withdraw sends six keys. The code key here is "verCode", unlike the "verifyCode" of the
     * login calls.
     */
    public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_AMOUNT="Amount";
    public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_APPTYPE="AppType";
    public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_USERREALNAME="UserRealName";
    public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_ALIUSERACCOUNT="AliUserAccount";
    public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_VERCODE="verCode";


    /**
     * 货主接口，支付宝提现
     */
    public static String METHID_ALIWITHDRAW = "AliWithdraw";
    /**
     * AliWithdraw declares the same six key strings as AliWithdrawByUserId, in a different order.
     * Only the operation name differs.
     */
    public static String ATTRIBUTE_ALIWITHDRAW_USERID="UserId";
    public static String ATTRIBUTE_ALIWITHDRAW_APPTYPE="AppType";
    public static String ATTRIBUTE_ALIWITHDRAW_AMOUNT="Amount";
    public static String ATTRIBUTE_ALIWITHDRAW_NAME="UserRealName";
    public static String ATTRIBUTE_ALIWITHDRAW_ACCOUNT="AliUserAccount";
    public static String ATTRIBUTE_ALIWITHDRAW_VERCODE="verCode";
    /**
     * 货主接口，通知服务器已充值
     */
    public static String METHID_ALIRECHARGESUCCESSBYUSERID = "AliReChargeSucccessByUserId";
    /**
     * "out_trade_no" is the only snake_case key in this class. It is sent with the user and
     * amount.
     */
    public static String ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_USERID="UserId";
    public static String ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_AMOUNT="Amount";
    public static String ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_TRADENO="out_trade_no";


    /*=================================接口参数=====================================*/
    /**
     * 支付宝支付时ID    只读
     */
    public static String TYPE_ALIPAY_ID = "YOUR_ALIPAY_APP_ID";

    /***********************************************************
     * HTTP接口路径
     ***********************************************************/
    public static String Method_User_Login                                           = "user/busOwnerLogin";
    //发布订单接口方法
    public static String Method_Publish_Order                                       = "api/shipper/order/publish";
    //更新订单
    public static String Method_Update_Order                                         = "api/shipper/order/update";
    //获取订单列表
    public static String Method_Order_List                                           = "api/shipper/order";
    //已完成订单接口
    public static String Method_Order_List_Finish                                    = "api/shipper/order/finish";
    //各个状态的订单数量
    public static String Method_Order_Status                                         = "api/shipper/order/status";
    //订单详情
    public static String Method_Order_Details                                        = "api/shipper/order/detail";
    //微信支付入口参数
    public static String Method_Order_PrePay                                         = "order/pay";
    //微信支付结果回调
    public static String Method_Order_Pay_Result                                     = "order/pay/verfityPayResult";
    //取消订单
    public static String Method_Cancel_Order                                         = "api/shipper/order/cancel-booking";
    //货主接单
    public static String Method_Loading_Order                                        = "api/shipper/order/loading";
    //货主拒绝接单
    public static String Method_Loading_Reject_Order                                 = "api/shipper/order/loading-reject";
    //货主确认卸货
    public static String Method_UnLoad_Order                                         = "api/shipper/order/unload";
    //货主卸货有异常
    public static String Method_UnLoad_Reject_Order                                  = "api/shipper/order/unload-reject";
    //货主信息（个人或企业）
    public static String Method_User_Info                                            = "shipperApi/getOwnerUserInfo";
    //获取货主用户信息
    public static String Method_Identity_User_Info                                   =  "shipperApi/getOwnerByUserId";
    //保存个人认证信息
    public static String Method_Save_User_Info                                       = "shipperApi/saveShipper/personal";
    //保存企业认证信息
    public static String Method_Save_Company_Info                                    = "shipperApi/saveShipper/company";
    //获取货主用余用户余额
    public static String Method_get_User_Balance                                     = "shipperApi/getUserBalance";
    //提现申请操作
    public static String Method_WithDraw                                             = "shipperApi/aliWithdrawByUserId";
    //绑定支付宝
    public static String Method_Bind_Alipay                                          = "shipperApi/aliUserAccountBound";
    //支付宝充值申请
    public static String Method_PayMax_CreateOreder                                  = "paymax/createOrder";
    //获取货车信息
    public static String Method_Get_CarInfo                                          = "shipperApi/getCarInfo";
    //取消订单
    public static String Method_Order_Cancle                                         = "api/shipper/order/cancel";
    //获取参数列表
    public static String Method_Paramter_List                                        = "shipperApi/getParameterList";
    //获取保险货物列表
    public static String Method_Good_List                                            = "insur/query/list";
    //微信支付结果校验
    public static String Method_Order_Sign                                           = "order/verfityWxPayResult";

    //交易单详情
    public static String Method_Trade_Details                                        = "trade/query";
    //查询险种
    public static String Method_Insure_List                                          = "insur/query/type";
    //浦发支付结果校验
    public static String Method_Pufa_PayResult                                       = "order/verfityPufaPayResult";

}
