// Stand-in backend for local runs and tests: the shipper app's server calls, done on in-memory state.
// Not the real server. StubServer carries the HTTP side; this class holds the state and the calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

final class Backend {

    /** A refused call: code is the REST code; the method style sends it as its Code text. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A result with its own success message. */
    static final class Msg {
        final String msg;
        final Object data;

        Msg(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    interface Call {
        Object run(Map<String, String> p);
    }

    final Map<String, Call> rest = new HashMap<>(), methods = new HashMap<>(), admin = new HashMap<>();
    /** The server's own address as the caller reached it, ending in "/"; set before each call. */
    String base = "http://127.0.0.1:8090/";

    // ---- state ----
    private final Map<String, JsonObject> users = new LinkedHashMap<>();          // shippers and drivers
    private final Map<String, JsonObject> persons = new HashMap<>(), companies = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();                  // mobile -> {code, expiry}
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();         // cargoUuid -> order
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();       // outTradeNo -> payment
    private final List<JsonObject> trades = new ArrayList<>(), policies = new ArrayList<>(),
            addrs = new ArrayList<>(), cards = new ArrayList<>(), favorites = new ArrayList<>(),
            busOrders = new ArrayList<>(), dispatches = new ArrayList<>(), grabs = new ArrayList<>();
    private long userSeq = 10001, seq = 1;
    private final Random random = new Random();

    // ---- reference data ----
    private static final Map<String, String[][]> LISTS = new LinkedHashMap<>();
    private static final String[][] INSURE_GOODS = pairs("1=普通货物;2=易碎品;3=生鲜冷藏;4=电子产品");
    private static final double[] INSURE_FACTOR = {1, 3, 2, 2.5};
    private static final String[][] INSURERS = pairs("PICC=中国人民财产保险;PAIC=中国平安财产保险;CPIC=中国太平洋财产保险");
    private static final double[] INSURER_RATE = {0.03, 0.035, 0.04};   // percent of the insured amount
    private static final String[] DISPATCH_STATES = {"", "待接单", "待付款", "运输中", "待运输", "已送达", "已回执", "已取消"};
    private static final String[] ORDER_FIELDS = {"shipAddress", "shipAddressProvince", "shipAddressCity",
            "shipAddressArea", "shipContact", "shipContactPhone", "vendeeAddress", "vendeeAddressProvince",
            "vendeeAddressCity", "vendeeAddressArea", "vendeeContact", "vendeeContactPhone", "loadingDate",
            "landingDate", "isNeedInvoice", "isNeedReceipt", "truckLength", "truckType", "cargoDesc", "cargoList",
            "unitPrice", "transfiniteLabel", "transportRequire", "loadLandLabel"};
    private static final String[] TRUCKER_FIELDS = {"truckerId", "driverName", "mobile", "carMask", "carType",
            "truckLengthTypeName", "personalPhoto"};

    static {
        LISTS.put("truckType", pairs("1=平板车;2=厢式车;3=高栏车;4=冷藏车;5=集装箱车"));
        LISTS.put("truckLength", pairs("1=4.2;2=6.8;3=9.6;4=13;5=17.5"));
        LISTS.put("bankList", pairs("spdb=上海浦东发展银行;icbc=中国工商银行;ccb=中国建设银行;abc=中国农业银行;boc=中国银行;"
                + "comm=交通银行;cmb=招商银行"));
        LISTS.put("goodsType", pairs("1=普通货物;2=建材;3=食品饮料;4=电子产品;5=机械设备;6=农副产品"));
        LISTS.put("unit", pairs("1=吨;2=方;3=件"));
    }

    Backend() {
        // Drivers with their trucks: name|mobile|plate|plate colour|type key|length key|lat|lng|place|region|heading to
        String[] drivers = {
                "张师傅|13900000001|川A12345|黄色|2|3|30.5801|104.0602|四川省成都市武侯区|四川-成都|重庆",
                "李师傅|13900000002|川A67890|黄色|1|4|30.6602|104.0815|四川省成都市成华区|四川-成都|",
                "王师傅|13900000003|渝B23456|黄色|3|2|29.5630|106.5516|重庆市渝中区|重庆-重庆|四川-成都",
                "赵师傅|13900000004|川A24680|蓝色|4|1|30.5728|104.0668|四川省成都市锦江区|四川-成都|"};
        String today = day(now());
        for (int i = 0; i < drivers.length; i++) {
            String[] f = drivers[i].split("\\|", -1);
            JsonObject d = newUser(f[1], "2000" + (i + 1));
            d.addProperty("name", f[0]);
            d.addProperty("isValidate", "1");
            put(d, "carId", i + 1, "carMask", f[2], "carMaskColor", f[3], "truckTypeKey", f[4],
                    "carType", label("truckType", f[4]), "truckLengthKey", f[5],
                    "truckLengthTypeName", length(f[5]), "lat", Double.parseDouble(f[6]),
                    "lng", Double.parseDouble(f[7]), "locationDesc", f[8], "region", f[9], "toRegion", f[10],
                    "freeDate", today, "vehicleFrontPic", "", "vehicleBackPic", "", "vehicle45Pic", "");
        }
        accounts();
        profile();
        cargo();
        money();
        lookups();
        legacy();
        admins();
    }

    // ================= accounts =================
    private void accounts() {
        rest.put("user/sendSMS", p -> {
            sendCode(mobile(req(p, "phone")));
            return new Msg("发送成功", null);
        });
        rest.put("user/busOwnerLogin", p -> {
            String m = mobile(req(p, "mobile"));
            checkCode(m, req(p, "verifyCode"));
            JsonObject u = byMobile(m);
            return new Msg("登录成功", s(u != null ? u : newUser(m, null), "userId"));
        });
        // Unlike rest user/sendSMS, this call answers with the code itself, so a client can verify
        // without reading the console.
        methods.put("GenerateVerifyCode", p -> sendCode(mobile(req(p, "mobile"))));
        methods.put("BusOwnerUserLogin", p -> {
            JsonObject u = byMobile(req(p, "mobile"));
            if (u == null) throw new Fail(404, "该手机号未注册");
            if (!req(p, "password").equals(s(u, "password"))) throw new Fail(401, "密码错误");
            return new Msg("登录成功", s(u, "userId"));
        });
        methods.put("BusOwnerUserRegister", p -> {
            String m = mobile(req(p, "mobile")), pw = req(p, "password");
            if (byMobile(m) != null) throw new Fail(409, "该手机号已注册");
            checkCode(m, req(p, "verifyCode"));
            JsonObject u = newUser(m, null);
            put(u, "password", pw, "baiduChannelId", p.get("ChannelId"), "baiduUserId", p.get("UserId"),
                    "inviteCode", p.get("InviteCode"));
            return new Msg("注册成功", s(u, "userId"));
        });
        methods.put("BusUserForgetPwd", p -> {
            JsonObject u = byMobile(req(p, "mobile"));
            if (u == null) throw new Fail(404, "该手机号未注册");
            String pw = req(p, "password");
            checkCode(s(u, "mobile"), req(p, "verifyCode"));
            u.addProperty("password", pw);
            return new Msg("密码修改成功", "");
        });
        methods.put("BusChangePwd", p -> {
            user(p, "UserId").addProperty("password", req(p, "Password"));
            return new Msg("密码修改成功", "");
        });
        methods.put("ChangeRechargePassword", p -> {
            JsonObject u = user(p, "UserId");
            String pw = req(p, "Password");
            checkCode(s(u, "mobile"), req(p, "VerifyCode"));
            u.addProperty("payPassword", pw);
            return new Msg("提现密码修改成功", "");
        });
    }

    // ================= profile and certification =================
    private void profile() {
        rest.put("shipperApi/getOwnerUserInfo", p -> {
            JsonObject u = user(p, "userId");
            return obj("userId", s(u, "userId"), "mobile", s(u, "mobile"), "name", s(u, "name"),
                    "personalPhoto", s(u, "personalPhoto"), "balance", s(u, "balance"), "score", u.get("score"),
                    "creditLevel", u.get("creditLevel"), "memberType", s(u, "memberType"),
                    "isValidate", s(u, "isValidate"), "aliUserAccount", s(u, "aliUserAccount"));
        });
        rest.put("shipperApi/getOwnerByUserId", p -> {
            JsonObject u = user(p, "userId");
            return ("1".equals(p.getOrDefault("memberType", s(u, "memberType"))) ? companies : persons)
                    .get(s(u, "userId"));
        });
        rest.put("shipperApi/saveShipper/personal", p -> {
            idNumber(req(p, "idNumber"));
            return saveIdentity(p, persons, "0", "realName", "personalPhoto",
                    "realName", "idNumber", "idImage1", "idImage2");
        });
        rest.put("shipperApi/saveShipper/company", p -> {
            idNumber(req(p, "legalId"));
            return saveIdentity(p, companies, "1", "companyName", "companyLogoPic",
                    "companyName", "legalPersonal", "contracter", "address", "busLicLmage", "legalId");
        });
        methods.put("GetUserInfoByUserId", p -> {
            JsonObject u = user(p, "userId");
            String id = s(u, "userId");
            JsonObject r = obj("Id", Integer.parseInt(id), "Mobile", s(u, "mobile"), "UserName", s(u, "name"),
                    "PersonnalPhoto", s(u, "personalPhoto"), "Score", s(u, "score"),
                    "CreditLevel", s(u, "creditLevel"), "Balance", bal(u).doubleValue(),
                    "BankCardCount", mine(cards, id).size(), "IsValidated", "1".equals(s(u, "isValidate")) ? 1 : 0);
            if (u.has("carId")) {
                List<JsonObject> done = dispatches.stream().filter(x -> s(x, "DriverId").equals(id)).collect(Collectors.toList());
                put(r, "DriverId", Integer.parseInt(id), "CarId", u.get("carId"), "CAR_MARK", s(u, "carMask"),
                        "Car_MarkColorName", s(u, "carMaskColor"), "IsCarValidated", 1, "IsMainDriver", "1",
                        "TruckLengthTypeName", s(u, "truckLengthTypeName"), "TransportCount", done.size(),
                        "FinishTransportCount", done.stream().filter(x -> x.get("State").getAsInt() == 6).count());
            }
            return r;
        });
    }

    private Object saveIdentity(Map<String, String> p, Map<String, JsonObject> store, String type, String nameKey,
                                String photoKey, String... required) {
        JsonObject u = user(p, "userId"), old = store.get(s(u, "userId"));
        String id = p.get("id");
        if (id != null && (old == null || !id.equals(s(old, "id")))) throw new Fail(404, "认证信息不存在");
        JsonObject rec = obj("id", old != null ? s(old, "id") : next(), "userId", s(u, "userId"));
        for (String k : required) rec.addProperty(k, req(p, k));
        rec.addProperty(photoKey, p.getOrDefault(photoKey, ""));
        if ("1".equals(type)) rec.addProperty("realName", s(rec, "companyName"));
        store.put(s(u, "userId"), rec);
        put(u, "memberType", type, "name", s(rec, nameKey));
        if (p.get(photoKey) != null) u.addProperty("personalPhoto", p.get(photoKey));
        return new Msg("提交成功,等待审核", s(rec, "id"));
    }

    // ================= REST orders =================
    private void cargo() {
        rest.put("api/shipper/order/publish", p -> {
            JsonObject u = user(p, "userId");
            if (!"1".equals(s(u, "isValidate"))) throw new Fail(403, "您的信息还未通过认证,请认证您的信息");
            String id = UUID.randomUUID().toString().replace("-", ""), uid = s(u, "userId");
            JsonObject o = obj("cargoUuid", id, "userId", uid, "shipperId", uid, "version", 1, "status", "10",
                    "shipperStatus", "0", "carrierStatus", "", "createDt", now(), "shipperSignDt", 0,
                    "shipperLoadingDt", 0, "shipperUnloadDt", 0, "carrierLoadingDt", 0, "carrierUnloadDt", 0);
            fillOrder(o, p);
            orders.put(id, o);
            return new Msg("发布成功", id);
        });
        rest.put("api/shipper/order/update", p -> {
            JsonObject o = order(p);
            if (!s(o, "userId").equals(req(p, "userId"))) throw new Fail(403, "无权修改该订单");
            need(o, "status", "10");
            if (Double.parseDouble(req(p, "version")) != o.get("version").getAsDouble())
                throw new Fail(409, "订单已被修改,请刷新后重试");
            fillOrder(o, p);
            o.addProperty("version", o.get("version").getAsInt() + 1);
            return new Msg("重新发布成功", null);
        });
        rest.put("api/shipper/order/detail", this::order);
        rest.put("api/shipper/order", p -> ordersOf(req(p, "userId"), req(p, "status")));
        rest.put("api/shipper/order/finish", p -> ordersOf(req(p, "userId"), "30"));
        rest.put("api/shipper/order/status", p -> {
            JsonObject o = orders.containsKey(req(p, "cargoUuid")) ? order(p) : busAsOrder(p.get("cargoUuid"));
            return obj("status", s(o, "status"), "carrierStatus", s(o, "carrierStatus"),
                    "shipperStatus", s(o, "shipperStatus"));
        });
        rest.put("api/shipper/order/cancel", p -> {
            JsonObject o = order(p);
            need(o, "status", "10");
            step(o, "40", null, null, null);
            return new Msg("关闭成功", null);
        });
        rest.put("api/shipper/order/cancel-booking", p -> {
            JsonObject o = order(p);
            need(o, "shipperStatus", "10");
            detach(o);
            return new Msg("取消成功", null);
        });
        rest.put("api/shipper/order/loading", p -> {
            JsonObject o = order(p);
            need(o, "shipperStatus", "40");
            step(o, null, "50", "50", "shipperLoadingDt");
            payout(o, 50, "运费结算(装货50%)");
            return new Msg("确认装货成功", null);
        });
        rest.put("api/shipper/order/loading-reject", p -> {
            JsonObject o = order(p);
            need(o, "shipperStatus", "40");
            step(o, null, "30", "20", null);
            put(o, "loadingRejectReason", req(p, "rejectReason"), "loadingReceiptPic", null, "carrierLoadingDt", 0);
            return new Msg("已驳回", null);
        });
        rest.put("api/shipper/order/unload", p -> {
            JsonObject o = order(p);
            need(o, "shipperStatus", "60");
            step(o, "30", "70", "70", "shipperUnloadDt");
            payout(o, 40, "运费结算(到达40%)");
            users.get(s(o, "truckerId")).remove("busyWith");
            return new Msg("确认卸货成功", null);
        });
        rest.put("api/shipper/order/unload-reject", p -> {
            JsonObject o = order(p);
            need(o, "shipperStatus", "60");
            step(o, null, "50", "50", null);
            put(o, "unloadRejectReason", req(p, "rejectReason"), "unloadReceiptPic", null, "carrierUnloadDt", 0);
            return new Msg("已驳回", null);
        });
        rest.put("shipperApi/getCarInfo", p -> {
            JsonObject d = users.get(req(p, "userId"));
            if (d == null || !d.has("carId")) throw new Fail(404, "查询不到该车辆");
            JsonObject r = new JsonObject();
            for (String k : new String[]{"carMask", "carMaskColor", "truckLengthTypeName", "carType", "vehicleFrontPic",
                    "vehicleBackPic", "vehicle45Pic", "mobile", "personalPhoto"}) r.add(k, d.get(k));
            r.addProperty("driverName", s(d, "name"));
            return r;
        });
    }

    private void fillOrder(JsonObject o, Map<String, String> p) {
        for (String k : new String[]{"shipAddressProvince", "shipContact", "shipContactPhone", "vendeeAddressProvince",
                "vendeeContact", "vendeeContactPhone", "loadingDate"}) req(p, k);
        JsonElement cargo;
        try {
            cargo = JsonParser.parseString(req(p, "cargoList"));
        } catch (RuntimeException e) {
            cargo = null;
        }
        if (cargo == null || !cargo.isJsonArray() || cargo.getAsJsonArray().size() == 0)
            throw new Fail(400, "请添加货物");
        for (String k : ORDER_FIELDS) o.addProperty(k, p.getOrDefault(k, ""));
        put(o, "totalPrice", amount(req(p, "totalPrice")).doubleValue(), "modifyDt", now());
    }

    private JsonArray ordersOf(String userId, String status) {
        return arr(orders.values().stream().filter(o -> userId.equals(s(o, "userId")) && status.equals(s(o, "status")))
                .sorted(Comparator.comparingLong((JsonObject o) -> o.get("modifyDt").getAsLong()).reversed())
                .collect(Collectors.toList()));
    }

    /** Moves an order on: any null argument leaves that field; timeKey (if any) gets the time. */
    private void step(JsonObject o, String status, String shipper, String carrier, String timeKey) {
        put(o, "modifyDt", now());
        if (status != null) o.addProperty("status", status);
        if (shipper != null) o.addProperty("shipperStatus", shipper);
        if (carrier != null) o.addProperty("carrierStatus", carrier);
        if (timeKey != null) o.addProperty(timeKey, now());
    }

    /** The booking ends before payment: the order is published again, unpaid payments are closed. */
    private void detach(JsonObject o) {
        JsonObject d = users.get(s(o, "truckerId"));
        if (d != null) d.remove("busyWith");
        for (String k : TRUCKER_FIELDS) o.remove(k);
        step(o, "10", "0", "", null);
        for (JsonObject pay : payments.values())
            if (s(o, "cargoUuid").equals(s(pay, "cargoUuid")) && "CREATED".equals(s(pay, "status")))
                pay.addProperty("status", "CLOSED");
    }

    private void payout(JsonObject o, int percent, String desc) {
        BigDecimal a = BigDecimal.valueOf(o.get("totalPrice").getAsDouble()).multiply(BigDecimal.valueOf(percent))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        JsonObject d = users.get(s(o, "truckerId"));
        addBal(d, a);
        trade(s(d, "userId"), s(o, "cargoUuid"), desc, a, "balance", "", "");
    }

    // ================= payments, wallet, trades =================
    private void money() {
        rest.put("order/pay", p -> {
            JsonObject u = user(p, "userId");
            String id = p.getOrDefault("cargoUuid", p.get("orderId"));
            JsonObject o = id == null || orders.containsKey(id) ? orders.get(id) : busAsOrder(id);
            if (o == null) throw new Fail(404, "订单不存在");
            if (!s(o, "userId").equals(s(u, "userId"))) throw new Fail(403, "无权支付该订单");
            if (!"20".equals(s(o, "status")) || !"10".equals(s(o, "carrierStatus")))
                throw new Fail(409, "订单当前状态不能支付");
            String type = req(p, "payType");
            if (!Arrays.asList("aliPay", "wxPay", "pufaPay").contains(type)) throw new Fail(400, "不支持的支付方式");
            String bank = type.equals("pufaPay") ? req(p, "bankCode") : null;
            if (bank != null && find(LISTS.get("bankList"), bank) == null) throw new Fail(400, "不支持的银行");
            JsonObject pay = newPayment(s(u, "userId"), s(o, "cargoUuid"), type, amount(req(p, "payAmount")), "order");
            put(pay, "body", p.get("body"), "subject", p.get("subject"), "payRemark", p.get("payRemark"),
                    "userType", p.get("userType"), "bankCode", bank);
            String no = s(pay, "outTradeNo");
            if (type.equals("aliPay")) return alipayOrder(pay);
            // The WeChat Pay fields are fixed strings plus a prepayid built from the trade number,
            // not a prepay order issued by WeChat Pay, so no real payment can start from them. The
            // payment stays CREATED until the admin pay call marks it.
            if (type.equals("wxPay"))
                return obj("appid", "stand-in-wx-app", "partnerid", "stand-in-merchant", "prepayid", "wx" + no,
                        "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", now() / 1000 + "",
                        "package", "Sign=WXPay", "sign", "stand-in", "out_trade_no", no);
            // Bank payment returns a local page that takes no money, and its link leads to this
            // server's pufaNotify page. The payment is settled only by the admin pay call.
            pay.addProperty("termSsn", no);
            return obj("termSsn", no, "html", "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                    + label("bankList", bank) + " 网上支付</h3><p>订单 " + no + " 金额 " + s(pay, "payAmount")
                    + " 元</p><p>本地银行支付页面替身:这里不能付款。</p><p><a href=\"" + base
                    + "order/pay/pufaNotify\">返回商户</a></p></body></html>");
        });
        rest.put("order/pay/verfityPayResult", p -> verify(p.get("outTradeNo"), p.get("orderId")));
        rest.put("order/verfityWxPayResult", p -> verify(p.get("tradeNo"), req(p, "cargoUuid")));
        rest.put("order/verfityPufaPayResult", p -> verify(req(p, "termSsn"), req(p, "cargoUuid")));
        rest.put("trade/query", p -> arr(trades.stream().filter(t -> s(t, "userId").equals(p.get("userId")))
                .sorted(Comparator.comparingLong((JsonObject t) -> t.get("modifyDate").getAsLong()).reversed())
                .collect(Collectors.toList())));
        rest.put("shipperApi/getUserBalance", p -> s(user(p, "userId"), "balance"));
        rest.put("shipperApi/aliUserAccountBound", p -> {
            put(user(p, "userId"), "aliUserAccount", req(p, "aliUserAccount"), "aliRealName", req(p, "realName"));
            return new Msg("绑定成功", null);
        });
        rest.put("shipperApi/aliWithdrawByUserId", p -> {
            JsonObject u = user(p, "userId");
            if (!u.has("aliUserAccount")) throw new Fail(409, "请先绑定支付宝账号");
            return withdraw(u, amount(req(p, "amount")), s(u, "aliUserAccount"), s(u, "aliRealName"));
        });
        methods.put("AliWithdraw", p -> {
            JsonObject u = user(p, "UserId");
            BigDecimal a = amount(req(p, "Amount"));
            String account = req(p, "AliUserAccount"), name = req(p, "UserRealName");
            checkCode(s(u, "mobile"), req(p, "verCode"));
            return withdraw(u, a, account, name);
        });
        methods.put("GetUserBalance", p -> s(user(p, "UserId"), "balance"));
        methods.put("AliReChargeByUserId", p -> {
            JsonObject u = user(p, "UserId");
            return alipayOrder(newPayment(s(u, "userId"), null, "aliPay", amount(req(p, "Amount")), "recharge"));
        });
        // Nothing here asks Alipay about the recharge: it counts as done only once admin pay has
        // marked the payment PAID. That call has already raised the balance, so this one only
        // reports it. Without out_trade_no the match is by amount, and the last matching recharge
        // wins.
        methods.put("AliReChargeSucccessByUserId", p -> {
            JsonObject u = user(p, "UserId");
            String a = money(amount(req(p, "Amount"))), no = p.get("out_trade_no");
            JsonObject pay = null;
            for (JsonObject x : payments.values())
                if ("recharge".equals(s(x, "kind")) && s(u, "userId").equals(s(x, "userId"))
                        && (no != null ? no.equals(s(x, "outTradeNo")) : a.equals(s(x, "payAmount")))) pay = x;
            if (pay == null) throw new Fail(404, "充值记录不存在");
            if (!"PAID".equals(s(pay, "status"))) throw new Fail(402, "支付宝尚未确认收款");
            return new Msg("充值成功", s(u, "balance"));
        });
        methods.put("GetCashCurrentListByUserId", p -> {
            String uid = s(user(p, "userId"), "userId");
            Comparator<JsonObject> byTime = Comparator.comparingLong(t -> t.get("modifyDate").getAsLong());
            return arr(trades.stream().filter(t -> s(t, "userId").equals(uid))
                    .sorted("0".equals(p.getOrDefault("orderBy", "0")) ? byTime.reversed() : byTime)
                    .map(t -> obj("Type", s(t, "tradeDescripe"), "PayBankCode", s(t, "channel"), "PayAccountNo", "",
                            "Amount", Double.parseDouble(s(t, "tradeAmount")), "RecvAcctNo", s(t, "account"),
                            "RecvAcctName", s(t, "accountName"), "CreatedTime", time(t.get("modifyDate").getAsLong()),
                            "Remark", s(t, "orderId")))
                    .collect(Collectors.toList()));
        });
        // bank cards
        methods.put("GetBankCardByUserId", p -> mine(cards, s(user(p, "userId"), "userId")));
        methods.put("GetBankCardById", p -> find(cards, s(user(p, "userId"), "userId"), req(p, "bankCardId")));
        methods.put("DeleteBankCardById", p -> {
            String uid = s(user(p, "userId"), "userId");
            cards.remove(find(cards, uid, req(p, "bankCardId")));
            return mine(cards, uid);
        });
        methods.put("AddBankCard", p -> {
            JsonObject u = user(p, "userId");
            String uid = s(u, "userId"), no = req(p, "bankCardNo").replace(" ", ""), id = p.get("bankCardId");
            if (!no.matches("\\d{12,19}")) throw new Fail(400, "银行卡号格式错误");
            String holder = req(p, "accountNo"), bank = req(p, "bankName");
            checkCode(s(u, "mobile"), req(p, "verifyCode"));
            JsonObject c = id != null ? find(cards, uid, id) : obj("Id", next(), "UserId", uid);
            boolean def = "1".equals(p.get("defaultFlag")) || mine(cards, uid).size() == 0;
            if (def) for (JsonObject x : cards) if (uid.equals(s(x, "UserId"))) x.addProperty("DefaultFlag", false);
            put(c, "BankCardNo", no, "AccountNo", holder, "BankName", bank, "DefaultFlag", def);
            if (id == null) cards.add(c);
            return mine(cards, uid);
        });
    }

    private JsonObject newPayment(String userId, String cargoUuid, String payType, BigDecimal amount, String kind) {
        if (amount.signum() <= 0) throw new Fail(400, "金额必须大于0");
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (seq++);
        JsonObject pay = obj("outTradeNo", no, "userId", userId, "cargoUuid", cargoUuid, "payType", payType,
                "payAmount", money(amount), "kind", kind, "status", "CREATED", "createdAt", now());
        payments.put(no, pay);
        return pay;
    }

    /**
     * The order string has a fixed app_id and no sign or sign_type parameter, unlike a real Alipay
     * app-pay string, which the merchant server signs. Only the trade number, amount and subject
     * inside biz_content come from the payment.
     */
    private String alipayOrder(JsonObject pay) {
        String biz = obj("out_trade_no", s(pay, "outTradeNo"), "total_amount", s(pay, "payAmount"),
                "subject", "recharge".equals(s(pay, "kind")) ? "账户充值" : s(pay, "subject")).toString();
        return "app_id=stand-in-alipay-app&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp="
                + enc(time(now())) + "&biz_content=" + enc(biz);
    }

    /** The payment found by its number, or else the order's latest; answers whether it is paid. */
    private Object verify(String no, String cargoUuid) {
        // A payment reads as paid only after the admin pay call, since no provider notification
        // reaches this server.
        JsonObject pay = no != null ? payments.get(no) : null;
        if (no == null) for (JsonObject x : payments.values())
            if (cargoUuid != null && cargoUuid.equals(s(x, "cargoUuid")) && !"PAID".equals(s(pay, "status"))) pay = x;
        if (pay == null || (cargoUuid != null && !cargoUuid.equals(s(pay, "cargoUuid"))))
            throw new Fail(404, "支付记录不存在");
        if (!"PAID".equals(s(pay, "status"))) throw new Fail(402, "支付未完成");
        return new Msg("支付成功", s(pay, "outTradeNo"));
    }

    private Object withdraw(JsonObject u, BigDecimal a, String account, String name) {
        if (a.signum() <= 0) throw new Fail(400, "金额必须大于0");
        // Withdrawal only lowers the stored balance and logs a negative trade that carries the
        // account and name; no transfer to the Alipay account is made.
        if (a.compareTo(bal(u)) > 0) throw new Fail(409, "余额不足");
        addBal(u, a.negate());
        trade(s(u, "userId"), "", "提现", a.negate(), "aliPay", account, name);
        return new Msg("提现申请已提交", s(u, "balance"));
    }

    private void trade(String userId, String orderId, String desc, BigDecimal amount, String channel, String account,
                       String accountName) {
        trades.add(obj("id", next(), "userId", userId, "orderId", orderId, "tradeDescripe", desc,
                "tradeAmount", money(amount), "modifyDate", now(), "channel", channel, "account", account,
                "accountName", accountName));
    }

    // ================= lookup lists, insurance =================
    private void lookups() {
        rest.put("shipperApi/getParameterList", p -> {
            String t = req(p, "typeDesc");
            JsonArray a = new JsonArray();
            for (String[] kv : list(t))
                a.add(obj("enum_code", kv[0], "enum_value", t.equals("truckLength") ? kv[1] + "米" : kv[1]));
            return a;
        });
        methods.put("GetParameterList", p -> {
            String t = req(p, "typeDesc");
            JsonArray a = new JsonArray();
            if (t.equals("truckType") || t.equals("truckLength")) a.add(obj("Key", "0", "Value", "不限"));
            for (String[] kv : list(t)) a.add(obj("Key", kv[0], "Value", kv[1]));
            return a;
        });
        rest.put("insur/query/list", p -> {
            JsonArray a = new JsonArray();
            for (String[] kv : INSURE_GOODS) a.add(obj("id", kv[0], "typeName", kv[1]));
            return a;
        });
        rest.put("insur/query/type", p -> {
            int t = Arrays.asList(INSURE_GOODS).indexOf(find(INSURE_GOODS, req(p, "typeId")));
            if (t < 0) throw new Fail(404, "货物类型不存在");
            JsonArray a = new JsonArray();
            for (int i = 0; i < INSURERS.length; i++)
                a.add(obj("id", INSURERS[i][0], "insuranceName", INSURERS[i][1], "insClassRate",
                        BigDecimal.valueOf(INSURER_RATE[i] * INSURE_FACTOR[t]).setScale(3, RoundingMode.HALF_UP).toPlainString()));
            return a;
        });
        rest.put("policy/addPolicyInfo", p -> {
            if (amount(req(p, "policyGoodsTotalPrice")).signum() <= 0) throw new Fail(400, "请填写货物价值");
            JsonObject r = obj("id", next(), "createdAt", now(), "policyInsureGoods", req(p, "policyInsureGoods"),
                    "insureCompany", req(p, "insureCompany"), "policyGoodsTotalPrice", req(p, "policyGoodsTotalPrice"),
                    "policyInsurePrice", money(amount(req(p, "policyInsurePrice"))));
            for (String k : new String[]{"policyTitle", "policyInsurePerson", "policyPersonCardId", "policyInsurePlace", "orderId"})
                r.addProperty(k, p.getOrDefault(k, ""));
            policies.add(r);
            return new Msg("投保信息已提交", s(r, "id"));
        });
        methods.put("GetAgreement", p -> base + "agreement?type=" + enc(req(p, "type")));
        // Fixed answer: version 5 with an empty download address, whatever app version asks.
        methods.put("GetAppVersion", p -> obj("Version", "5", "DownLoadUrl", ""));
    }

    // ================= older screens: addresses, favourites, bus orders, dispatches, grabs, free trucks =================
    private void legacy() {
        methods.put("GetCommonAddrList", p -> mine(addrs, s(user(p, "UserId"), "userId")));
        methods.put("AddCommonAddr", p -> {
            String uid = s(user(p, "UserId"), "userId"), id = p.get("AddrId");
            JsonObject a = id != null ? find(addrs, uid, id) : obj("Id", next(), "UserId", uid);
            for (String k : new String[]{"Area", "Address", "Contracter", "ContracterTel"}) a.addProperty(k, req(p, k));
            a.addProperty("Abbr", p.getOrDefault("Abbr", ""));
            if (id == null) addrs.add(a);
            return mine(addrs, uid);
        });
        methods.put("DeleteCommonAddr", p -> {
            String uid = s(user(p, "UserId"), "userId");
            addrs.remove(find(addrs, uid, req(p, "AddrId")));
            return mine(addrs, uid);
        });
        methods.put("GetUserFavoriteListByUserId", p -> mine(favorites, s(user(p, "UserId"), "userId")));
        methods.put("CancelFavorite", p -> {
            String uid = s(user(p, "UserId"), "userId");
            favorites.remove(find(favorites, uid, req(p, "FavoriteId")));
            return mine(favorites, uid);
        });
        methods.put("GetFreeTruckList", p -> {
            user(p, "UserId");
            return page(users.values().stream().filter(d -> d.has("carId") && !d.has("busyWith")
                    && region(p.get("SendPlaceMain"), s(d, "region")) && region(p.get("ReceivePlaceMain"), s(d, "toRegion"))
                    && key(p.get("TruckLength"), s(d, "truckLengthKey")) && key(p.get("TruckType"), s(d, "truckTypeKey"))
                    && inDates(s(d, "freeDate"), p.get("StartDate"), p.get("EndDate"))).map(d -> obj(
                    "CarId", d.get("carId"), "CreatedTime", s(d, "freeDate"), "CarMask", s(d, "carMask"), "Lng", d.get("lng"),
                    "Lat", d.get("lat"), "DriverName", s(d, "name"), "Mobile", s(d, "mobile"),
                    "LocationDesc", s(d, "locationDesc"), "Image", s(d, "personalPhoto"), "TruckType", s(d, "carType"),
                    "TruckLength", s(d, "truckLengthTypeName"))).collect(Collectors.toList()), p.get("PageIndex"));
        });
        methods.put("GetCarPositionInfo", p -> {
            JsonObject d = carOf(req(p, "carId"));
            return obj("ID", d.get("carId"), "CAR_MARK", s(d, "carMask"), "Car_MarkColorName", s(d, "carMaskColor"),
                    "CAR_TYPE", Integer.parseInt(s(d, "truckTypeKey")), "CarTypeName", s(d, "carType"),
                    "Longitude", Math.round(d.get("lng").getAsDouble() * 3600000),
                    "Latitude", Math.round(d.get("lat").getAsDouble() * 3600000),
                    "TruckLengthType", s(d, "truckLengthKey"), "TruckLengthTypeName", s(d, "truckLengthTypeName"));
        });
        methods.put("CreateBusOrder", p -> {
            JsonObject u = user(p, "UserId");
            String[] f = req(p, "Data").split("\\|", -1);
            if (f.length != 21) throw new Fail(400, "订单数据格式错误");
            for (int i : new int[]{1, 2, 3, 5, 6, 7, 8, 9, 11, 12, 13}) if (f[i].isEmpty()) throw new Fail(400, "订单信息不完整");
            String goods = label("goodsType", f[9]), unit = label("unit", f[11]);
            BigDecimal price = amount(f[13]);
            if (price.signum() <= 0) throw new Fail(400, "请填写运价");
            String uid = s(u, "userId"), id = next();
            JsonObject b = obj("Id", id, "UserId", uid, "OrderType", 1, "CustomerId", Integer.parseInt(uid),
                    "SendPlaceMain", f[0], "SendPlace", f[1], "SenderContacter", f[2], "SenderTelephone", f[3],
                    "ReceivePlaceMain", f[4], "ReceivePlace", f[5], "ReceiverContacter", f[6], "ReceiverTelephone", f[7],
                    "SendTime", f[8], "GoodsType", goods, "GoodsName", goods, "GoodsDesc", f[10], "MeasureUnitName", unit,
                    "Quantity", amount(f[12]).doubleValue(), "Price", money(price), "PriceUnitName", "元/" + unit,
                    "TruckLengthKey", f[15].isEmpty() ? "0" : f[15], "TruckTypeKey", f[16].isEmpty() ? "0" : f[16],
                    "TruckLength", f[15].isEmpty() ? "不限" : length(f[15]),
                    "TruckType", f[16].isEmpty() ? "不限" : label("truckType", f[16]), "TransferLoss", f[18],
                    "State", 1, "DispatchCount", "0", "GrabCount", "0", "UpdatedTime", time(now()));
            String[] cars = f[19].isEmpty() ? new String[0] : f[19].split(","), tons = f[20].split(",");
            if (cars.length > 0 && cars.length != tons.length) throw new Fail(400, "车辆与吨位数量不一致");
            List<JsonObject> ds = new ArrayList<>();
            for (String c : cars) ds.add(carOf(c));
            busOrders.add(b);
            for (int i = 0; i < cars.length; i++) dispatch(b, ds.get(i), amount(tons[i]).doubleValue());
            return new Msg("发布成功", id);
        });
        methods.put("GetBusOrderListByUserId", p -> {
            String uid = s(user(p, "UserId"), "userId");
            List<JsonObject> l = mine(busOrders, uid);
            java.util.Collections.reverse(l);
            return page(l, p.get("PageIndex"));
        });
        methods.put("GetBusOrderDetail", p -> busOrder(p));
        methods.put("DeleteBusOrder", p -> {
            JsonObject b = busOrder(p);
            for (JsonObject x : dispatchesOf(b))
                if (x.get("State").getAsInt() >= 2 && x.get("State").getAsInt() <= 5) throw new Fail(409, "订单有未完成的运输,不能删除");
            for (JsonObject x : dispatchesOf(b)) if (x.get("State").getAsInt() == 1) dispatchState(x, 7);
            busOrders.remove(b);
            return b;
        });
        methods.put("DispatchOderToDriver", p -> {
            JsonObject b = busOrder(p, "UserId", "BusOrderPublishId");
            return new Msg("指派成功", dispatch(b, carOf(req(p, "DriverId")), amount(req(p, "GrabQuantity")).doubleValue()));
        });
        methods.put("GetBusOrderDispatchList", p -> arr(dispatchesOf(busOrder(p))));
        methods.put("CancelBusDispatch", p -> {
            JsonObject x = myDispatch(p);
            if (!Arrays.asList(1, 2, 4).contains(x.get("State").getAsInt())) throw new Fail(409, "该运单不能取消");
            put(x, "CancelReason", "货主取消");
            return dispatchState(x, 7);
        });
        methods.put("ReceiptBusDispatch", p -> {
            JsonObject x = myDispatch(p);
            if (x.get("State").getAsInt() != 5) throw new Fail(409, "车辆尚未送达,不能回执");
            return dispatchState(x, 6);
        });
        methods.put("GetBusGrabOrderListByBusOrderId", p -> {
            String id = s(busOrder(p), "Id");
            return arr(grabs.stream().filter(g -> id.equals(s(g, "BusOrderId"))).collect(Collectors.toList()));
        });
        methods.put("GetBusOrderPublishList", p -> {
            String viewer = s(user(p, "userId"), "userId");
            List<JsonObject> l = busOrders.stream().filter(b -> b.get("State").getAsInt() == 1
                    && region(p.get("sendPlaceMain"), s(b, "SendPlaceMain")) && region(p.get("receivePlaceMain"), s(b, "ReceivePlaceMain"))
                    && key(p.get("truckLength"), s(b, "TruckLengthKey")) && key(p.get("truckType"), s(b, "TruckTypeKey"))
                    && inDates(s(b, "SendTime"), p.get("startDate"), p.get("endDate"))).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            int total = l.size();
            JsonArray a = new JsonArray();
            for (JsonElement e : page(l, p.get("pageIndex"))) a.add(publishModel(e.getAsJsonObject(), viewer, total));
            return a;
        });
        methods.put("GetBusOrderPublishDetail", p -> {
            String viewer = s(user(p, "userId"), "userId");
            JsonObject b = findBus(req(p, "id"));
            return publishModel(b, viewer, 1);
        });
        methods.put("GrabPulishOrder", p -> {
            JsonObject d = user(p, "userId"), b = findBus(req(p, "busOrderPublishId"));
            if (!d.has("carId")) throw new Fail(403, "只有车主可以抢单");
            if (b.get("State").getAsInt() != 1) throw new Fail(409, "该货源已停止接单");
            if (grabbed(b, s(d, "userId"))) throw new Fail(409, "您已抢过该订单");
            double q = amount(req(p, "grabQuantity")).doubleValue();
            JsonObject g = obj("GrabId", next(), "BusOrderId", s(b, "Id"), "BusOrderPublishId", s(b, "Id"),
                    "DriverId", Integer.parseInt(s(d, "userId")), "DriverName", s(d, "name"), "Mobile", s(d, "mobile"),
                    "TruckLicNo", s(d, "carMask"), "PlateColor", s(d, "carMaskColor"), "TruckLength", s(d, "truckLengthTypeName"),
                    "TruckType", s(d, "carType"), "Vehicle45Pic", s(d, "vehicle45Pic"), "Lng", d.get("lng"), "Lat", d.get("lat"),
                    "GrabTime", time(now()), "GrabQuantity", q, "Price", Double.parseDouble(s(b, "Price")));
            grabs.add(g);
            b.addProperty("GrabCount", String.valueOf(Integer.parseInt(s(b, "GrabCount")) + 1));
            return new Msg("抢单成功", s(g, "GrabId"));
        });
    }

    /** A bus order as the order payment calls see it: to be paid while trucks grabbed it or a dispatch awaits payment. */
    private JsonObject busAsOrder(String id) {
        JsonObject b = findBus(id);
        List<Integer> st = dispatchesOf(b).stream().map(x -> x.get("State").getAsInt()).collect(Collectors.toList());
        boolean grabbed = grabs.stream().anyMatch(g -> id.equals(s(g, "BusOrderId")));
        boolean unpaid = grabbed || st.contains(1) || st.contains(2);
        return obj("cargoUuid", id, "userId", s(b, "UserId"),
                "status", grabbed || st.stream().anyMatch(x -> x != 7) ? "20" : "10",
                "carrierStatus", unpaid ? "10" : "20", "shipperStatus", unpaid ? "10" : "20");
    }

    private String dispatch(JsonObject b, JsonObject d, double qty) {
        double price = Double.parseDouble(s(b, "Price"));
        String id = next();
        JsonObject x = obj("Id", id, "DisplayId", "YD" + id, "BusOrderId", s(b, "Id"), "UserId", s(b, "UserId"),
                "CarId", d.get("carId"), "DriverId", Integer.parseInt(s(d, "userId")), "TruckLicNo", s(d, "carMask"),
                "PlateColor", s(d, "carMaskColor"), "DriverTel", s(d, "mobile"), "PlanedQuantity", qty,
                "ActualQuantity", 0.0, "Price", price, "PlanedAmount", BigDecimal.valueOf(qty * price)
                        .setScale(2, RoundingMode.HALF_UP).doubleValue(), "ActualAmount", 0.0,
                "PlanedTime", s(b, "SendTime"), "AcceptedTime", "", "CancelReason", "", "CancelType", "");
        dispatchState(x, 1);
        dispatches.add(x);
        b.addProperty("DispatchCount", String.valueOf(Integer.parseInt(s(b, "DispatchCount")) + 1));
        b.addProperty("UpdatedTime", time(now()));
        return id;
    }

    private JsonObject dispatchState(JsonObject x, int state) {
        put(x, "State", state, "StateName", DISPATCH_STATES[state]);
        return x;
    }

    private List<JsonObject> dispatchesOf(JsonObject b) {
        return dispatches.stream().filter(x -> s(b, "Id").equals(s(x, "BusOrderId"))).collect(Collectors.toList());
    }

    private JsonObject myDispatch(Map<String, String> p) {
        String uid = s(user(p, "UserId"), "userId"), id = req(p, "DispatchId");
        for (JsonObject x : dispatches) if (id.equals(s(x, "Id")) && uid.equals(s(x, "UserId"))) return x;
        throw new Fail(404, "运单不存在");
    }

    private JsonObject busOrder(Map<String, String> p) {
        return busOrder(p, "UserId", "BusOrderId");
    }

    private JsonObject busOrder(Map<String, String> p, String userKey, String idKey) {
        JsonObject b = findBus(req(p, idKey));
        if (!s(b, "UserId").equals(s(user(p, userKey), "userId"))) throw new Fail(404, "订单不存在");
        return b;
    }

    private JsonObject findBus(String id) {
        for (JsonObject b : busOrders) if (id.equals(s(b, "Id"))) return b;
        throw new Fail(404, "订单不存在");
    }

    private boolean grabbed(JsonObject b, String driverId) {
        return grabs.stream().anyMatch(g -> s(b, "Id").equals(s(g, "BusOrderId")) && driverId.equals(s(g, "DriverId")));
    }

    private JsonObject publishModel(JsonObject b, String viewer, int total) {
        JsonObject u = users.get(s(b, "UserId"));
        return obj("Id", s(b, "Id"), "BusOrderId", s(b, "Id"), "Type", "1", "SendPlaceMain", s(b, "SendPlaceMain"),
                "ReceivePlaceMain", s(b, "ReceivePlaceMain"), "GoodsType", s(b, "GoodsType"), "GoodsName", s(b, "GoodsName"),
                "GoodsDesc", s(b, "GoodsDesc"), "Quantity", b.get("Quantity"), "MeasureUnitName", s(b, "MeasureUnitName"),
                "SendTime", s(b, "SendTime"), "Price", Double.parseDouble(s(b, "Price")), "PriceUnitName", s(b, "PriceUnitName"),
                "TruckCount", Integer.parseInt(s(b, "DispatchCount")), "TruckLengthName", s(b, "TruckLength"),
                "TruckTypeName", s(b, "TruckType"), "PulishUserId", Integer.parseInt(s(u, "userId")),
                "PulishUserPic", s(u, "personalPhoto"), "PulishUserName", s(u, "name"),
                "PulishUserPulishCount", String.valueOf(mine(busOrders, s(u, "userId")).size()),
                "PulishTime", s(b, "UpdatedTime"), "TransferLoss", s(b, "TransferLoss"),
                "IsGrabed", grabbed(b, viewer) ? "1" : "0", "TotalCount", String.valueOf(total));
    }

    // ================= steps of other programs (drivers, reviewer, payment services) =================
    private void admins() {
        admin.put("shipper", p -> { // an account that exists before this run (the start command's user id)
            String id = req(p, "userId");
            // With no mobile given, the number is made from the id: id 10001 gives 13800010001. An
            // id that already exists is left as it is, mobile included.
            if (!users.containsKey(id)) newUser(p.getOrDefault("mobile", String.format("138%08d", Long.parseLong(id))), id);
            return new Msg("ok", id);
        });
        admin.put("driver/book", p -> {
            if (p.get("dispatchId") != null) return driverDispatch(p, 1, 2, "AcceptedTime");
            JsonObject o = order(p);
            need(o, "status", "10");
            // Without truckerId, the first user in insertion order that has a car and no busyWith
            // takes the order. The seeded drivers are therefore used in turn while earlier ones
            // stay busy until unload or detach frees them.
            JsonObject d = p.get("truckerId") != null ? users.get(p.get("truckerId")) : users.values().stream()
                    .filter(x -> x.has("carId") && !x.has("busyWith")).findFirst().orElse(null);
            if (d == null || !d.has("carId")) throw new Fail(404, "没有可用的司机");
            if (d.has("busyWith")) throw new Fail(409, "该司机正在运输其他订单");
            d.addProperty("busyWith", s(o, "cargoUuid"));
            put(o, "truckerId", s(d, "userId"), "driverName", s(d, "name"), "mobile", s(d, "mobile"),
                    "carMask", s(d, "carMask"), "carType", s(d, "carType"),
                    "truckLengthTypeName", s(d, "truckLengthTypeName"), "personalPhoto", s(d, "personalPhoto"));
            step(o, "20", "10", "10", null);
            return new Msg("司机已接单", s(d, "userId"));
        });
        admin.put("driver/cancel", p -> {
            JsonObject o = order(p);
            need(o, "shipperStatus", "10");
            detach(o);
            return new Msg("司机已取消", null);
        });
        admin.put("driver/load", p -> {
            if (p.get("dispatchId") != null) return driverDispatch(p, 2, 3, null);
            JsonObject o = order(p);
            need(o, "shipperStatus", "20", "30");
            put(o, "loadingReceiptPic", req(p, "loadingReceiptPic"));
            step(o, null, "40", "40", "carrierLoadingDt");
            return new Msg("司机已装货", null);
        });
        admin.put("driver/arrive", p -> {
            if (p.get("dispatchId") != null) return driverDispatch(p, 3, 5, null);
            JsonObject o = order(p);
            need(o, "shipperStatus", "50");
            put(o, "unloadReceiptPic", req(p, "unloadReceiptPic"));
            step(o, null, "60", "60", "carrierUnloadDt");
            return new Msg("司机已到达", null);
        });
        admin.put("review/pass", p -> {
            JsonObject u = user(p, "userId");
            // Certification passes by this call alone. The submitted names, numbers and pictures
            // are not checked; the call only requires that a record exists for the user's current
            // member type.
            if (!("1".equals(s(u, "memberType")) ? companies : persons).containsKey(s(u, "userId")))
                throw new Fail(409, "没有待审核的认证信息");
            u.addProperty("isValidate", "1");
            return new Msg("认证已通过", null);
        });
        admin.put("pay", p -> {
            String no = p.get("outTradeNo"), cargo = p.get("cargoUuid"), uid = p.get("userId");
            JsonObject pay = no != null ? payments.get(no) : null;
            // Payments are marked paid only here, in place of the provider's notification. Without
            // outTradeNo, the last CREATED payment of cargoUuid is taken, or, with no cargoUuid,
            // the user's last CREATED recharge. Order payments move no balance, while recharges
            // add the amount to the user's balance.
            if (no == null) for (JsonObject x : payments.values())
                if ("CREATED".equals(s(x, "status")) && (cargo != null ? cargo.equals(s(x, "cargoUuid"))
                        : "recharge".equals(s(x, "kind")) && s(x, "userId").equals(uid))) pay = x;
            if (pay == null) throw new Fail(404, "支付记录不存在");
            if ("PAID".equals(s(pay, "status"))) return new Msg("已支付", s(pay, "outTradeNo"));
            if (!"CREATED".equals(s(pay, "status"))) throw new Fail(409, "支付已关闭");
            BigDecimal a = new BigDecimal(s(pay, "payAmount"));
            if ("order".equals(s(pay, "kind"))) {
                JsonObject o = orders.get(s(pay, "cargoUuid"));
                if (!"20".equals(s(o, "status")) || !"10".equals(s(o, "carrierStatus")))
                    throw new Fail(409, "订单当前状态不能支付");
                step(o, null, "20", "20", "shipperSignDt");
                o.addProperty("paidAmount", s(pay, "payAmount"));
                for (JsonObject x : payments.values())
                    if (x != pay && s(o, "cargoUuid").equals(s(x, "cargoUuid")) && "CREATED".equals(s(x, "status")))
                        x.addProperty("status", "CLOSED");
                trade(s(pay, "userId"), s(o, "cargoUuid"), "支付运费", a.negate(), s(pay, "payType"), "", "");
            } else {
                addBal(users.get(s(pay, "userId")), a);
                trade(s(pay, "userId"), "", "充值", a, s(pay, "payType"), "", "");
            }
            put(pay, "status", "PAID", "paidAt", now());
            return new Msg("支付成功", s(pay, "outTradeNo"));
        });
        admin.put("favorite", p -> {
            String uid = s(user(p, "userId"), "userId");
            favorites.add(obj("Id", next(), "UserId", uid, "CarMask", req(p, "carMask"), "DriverName", req(p, "driverName"),
                    "Mobile", req(p, "mobile"), "Address", p.getOrDefault("address", "")));
            return mine(favorites, uid);
        });
        admin.put("sms", p -> {
            // Hands back the last code sent to a mobile, in place of reading the text message.
            // checkCode removes the code once it is used, after which this call fails with 404.
            String[] c = codes.get(req(p, "mobile"));
            if (c == null) throw new Fail(404, "没有发给该号码的验证码");
            return c[0];
        });
    }

    private Object driverDispatch(Map<String, String> p, int from, int to, String timeKey) {
        String id = p.get("dispatchId");
        JsonObject x = dispatches.stream().filter(d -> id.equals(s(d, "Id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "运单不存在"));
        int st = x.get("State").getAsInt();
        if (st != from && !(to == 3 && st == 4)) throw new Fail(409, "运单当前状态不允许该操作");
        if (timeKey != null) x.addProperty(timeKey, time(now()));
        if (to == 5) put(x, "ActualQuantity", x.get("PlanedQuantity"), "ActualAmount", x.get("PlanedAmount"));
        return dispatchState(x, to);
    }

    // ================= web pages =================
    String contractPage(String cargoUuid) {
        JsonObject o = orders.get(cargoUuid);
        if (o == null) return null;
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>货物运输协议</h3><p>订单号:" + cargoUuid
                + "</p><p>托运人:" + s(o, "shipContact") + " " + s(o, "shipContactPhone") + "</p><p>承运司机:"
                + (o.has("driverName") ? s(o, "driverName") + " " + s(o, "carMask") : "待定") + "</p><p>起运地:"
                + s(o, "shipAddressProvince") + s(o, "shipAddressCity") + s(o, "shipAddressArea") + s(o, "shipAddress")
                + "</p><p>目的地:" + s(o, "vendeeAddressProvince") + s(o, "vendeeAddressCity") + s(o, "vendeeAddressArea")
                + s(o, "vendeeAddress") + "</p><p>运费:" + money(BigDecimal.valueOf(o.get("totalPrice").getAsDouble()))
                + " 元</p><p>装货日期:" + s(o, "loadingDate") + "</p></body></html>";
    }

    /** The other pages the app's WebViews load: the tracking site's truck and route pages, the bank's return page. */
    String webPage(String path, Map<String, String> p) {
        // These pages are short text only, with no map drawn. They show the seeded position and,
        // for the track page, the request's dates and the addresses of the last order still
        // carrying this driver's id.
        if (path.equals("order/pay/pufaNotify")) return html("银行支付", "<p>支付结果已提交,请返回应用查看。</p>");
        JsonObject d = null, o = null;
        for (JsonObject x : users.values()) if (x.has("carId") && s(x, "carMask").equals(p.get("carMark"))) d = x;
        if (d == null) return null;
        String at = "<p>车牌:" + s(d, "carMask") + "</p><p>当前位置:" + s(d, "locationDesc") + " (" + d.get("lat") + ","
                + d.get("lng") + ")</p>";
        if (path.equals("map/car/view")) return html("车辆位置", at);
        if (!path.equals("map/query/track/view")) return null;
        for (JsonObject x : orders.values()) if (s(d, "userId").equals(s(x, "truckerId")) && x.has("carrierLoadingDt")) o = x;
        if (o == null) return null;
        return html("车辆轨迹", at + "<p>" + p.get("transportStartDate") + " 至 " + p.get("transportEndDate") + "</p><p>起点:"
                + s(o, "shipAddressProvince") + s(o, "shipAddressCity") + s(o, "shipAddressArea") + s(o, "shipAddress")
                + "</p><p>终点:" + s(o, "vendeeAddressProvince") + s(o, "vendeeAddressCity") + s(o, "vendeeAddressArea")
                + s(o, "vendeeAddress") + "</p>");
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** The GPS server's answer for a plate: the truck's last position in 1/3600000 degree. */
    JsonObject carPosition(String carMark) {
        // Every answer is the seeded coordinates scaled by 3600000 and rounded: lng 104.0602 gives
        // 374616720. A plate that is not found gives code 404 inside the body.
        for (JsonObject d : users.values())
            if (d.has("carId") && carMark.equals(s(d, "carMask")))
                return obj("code", 200, "message", "成功", "data", obj(
                        "lastLon", String.valueOf(Math.round(d.get("lng").getAsDouble() * 3600000)),
                        "lastLat", String.valueOf(Math.round(d.get("lat").getAsDouble() * 3600000))));
        return obj("code", 404, "message", "查询不到该车辆", "data", null);
    }

    // ================= helpers =================
    private JsonObject newUser(String mobile, String id) {
        while (id == null && users.containsKey(String.valueOf(userSeq))) userSeq++;
        JsonObject u = obj("userId", id != null ? id : String.valueOf(userSeq++), "mobile", mobile, "memberType", "2",
                "isValidate", "0", "score", 0, "creditLevel", 1, "balance", "0.00", "createdAt", now());
        users.put(s(u, "userId"), u);
        return u;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) if (mobile.equals(s(u, "mobile"))) return u;
        return null;
    }

    private JsonObject user(Map<String, String> p, String key) {
        JsonObject u = users.get(req(p, key));
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    private JsonObject order(Map<String, String> p) {
        JsonObject o = orders.get(req(p, "cargoUuid"));
        if (o == null) throw new Fail(404, "订单不存在");
        return o;
    }

    private JsonObject carOf(String carId) {
        for (JsonObject d : users.values()) if (d.has("carId") && carId.equals(s(d, "carId"))) return d;
        throw new Fail(404, "车辆不存在");
    }

    private static void need(JsonObject o, String key, String... values) {
        if (!Arrays.asList(values).contains(s(o, key))) throw new Fail(409, "订单当前状态不允许该操作");
    }

    private String sendCode(String mobile) {
        // No SMS is sent. The four-digit code (0000 to 9999) is valid for five minutes, is only
        // printed to standard output, and is kept in codes until checkCode uses it.
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, new String[]{code, String.valueOf(now() + 5 * 60 * 1000)});
        System.out.println("[stub-server] SMS to " + mobile + ": 验证码 " + code + " (5分钟内有效)");
        return code;
    }

    private void checkCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < now()) throw new Fail(401, "验证码错误或已过期");
        codes.remove(mobile);
    }

    private static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
        return m;
    }

    private static void idNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) throw new Fail(400, "身份证号码格式错误");
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s.trim());
            if (a.signum() < 0) throw new NumberFormatException();
            return a;
        } catch (NumberFormatException e) {
            throw new Fail(400, "金额格式错误: " + s);
        }
    }

    private static BigDecimal bal(JsonObject u) {
        return new BigDecimal(s(u, "balance"));
    }

    private static void addBal(JsonObject u, BigDecimal d) {
        u.addProperty("balance", money(bal(u).add(d)));
    }

    static String money(BigDecimal a) {
        return a.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String next() {
        return String.valueOf(seq++);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw new Fail(400, "缺少参数 " + key);
        return v;
    }

    private static String[][] pairs(String s) {
        return Arrays.stream(s.split(";")).map(kv -> kv.split("=", 2)).toArray(String[][]::new);
    }

    private static String[][] list(String typeDesc) {
        String[][] l = LISTS.get(typeDesc);
        if (l == null) throw new Fail(404, "未知的参数类型 " + typeDesc);
        return l;
    }

    private static String[] find(String[][] l, String code) {
        for (String[] kv : l) if (kv[0].equals(code)) return kv;
        return null;
    }

    private static String label(String typeDesc, String code) {
        if ("0".equals(code) && typeDesc.startsWith("truck")) return "不限";
        String[] kv = find(list(typeDesc), code);
        if (kv == null) throw new Fail(400, "未知的" + typeDesc + "代码 " + code);
        return kv[1];
    }

    private static String length(String code) {
        String v = label("truckLength", code);
        return v.equals("不限") ? v : v + "米";
    }

    private static JsonObject find(List<JsonObject> l, String userId, String id) {
        for (JsonObject x : l) if (id.equals(s(x, "Id")) && userId.equals(s(x, "UserId"))) return x;
        throw new Fail(404, "记录不存在");
    }

    private static List<JsonObject> mine(List<JsonObject> l, String userId) {
        return l.stream().filter(x -> userId.equals(s(x, "UserId"))).collect(Collectors.toList());
    }

    private static JsonArray page(List<JsonObject> l, String pageIndex) {
        int from = (pageIndex == null ? 0 : Integer.parseInt(pageIndex)) * 10;
        return arr(from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + 10)));
    }

    /** "四川省-成都市" matches "四川-成都-武侯": the shorter place is a prefix of the longer one. Empty = any. */
    private static boolean region(String filter, String place) {
        if (filter == null || place == null || place.isEmpty()) return true;
        List<String> a = segments(filter), b = segments(place);
        for (int i = 0; i < Math.min(a.size(), b.size()); i++) if (!a.get(i).equals(b.get(i))) return false;
        return true;
    }

    private static List<String> segments(String s) {
        return Arrays.stream(s.split("-")).map(x -> x.replaceAll("(省|市|自治区|特别行政区|行政区)$", ""))
                .filter(x -> !x.isEmpty() && !x.equals("不限")).collect(Collectors.toList());
    }

    private static boolean key(String filter, String value) {
        return filter == null || filter.equals("0") || filter.equals(value) || "0".equals(value);
    }

    private static boolean inDates(String date, String from, String to) {
        String d = date.length() > 10 ? date.substring(0, 10) : date;
        return (from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        put(o, kv);
        return o;
    }

    static void put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new com.google.gson.JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new com.google.gson.JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    static JsonArray arr(Collection<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
