/*
 * Drives the wallet screens against the server reached through call(), each test logging in with
 * its own phone number. Each test seeds money or an Alipay binding with direct server calls,
 * starts a screen, types and taps, then checks what the screen shows, the toast, the next started
 * activity and the balance the server reports. tap() settles after each click so pending work
 * lands before the next assertion. Failure paths store an id the server refuses or call
 * unreachable(), then expect the screen's failure toast.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.ProfileSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.view.ItemPayView;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Transaction details, wallet, recharge, withdraw, bind Alipay, cash flow. */
public class WalletTest extends AppTest {

    /** An Alipay recharge the payment service confirms (the stand-in's admin/pay). */
    private void credit(String userId, String amount) throws Exception {
        // Order matters: the recharge request alone leaves the balance as it was (see
        // rechargeOrderGoesToAlipayWhichDoesNotPay), and only the admin/pay call that follows
        // credits it. The amount goes as text, so "12.5" later reads back as "12.50".
        call("service", "{\"method\":\"AliReChargeByUserId\",\"UserId\":\"" + userId + "\",\"AppType\":\"2\","
                + "\"Amount\":\"" + amount + "\"}");
        call("admin/pay", "{\"userId\":\"" + userId + "\"}");
    }

    /**
     * Binds on the server directly, skipping the bind screen; withdrawal screens refuse until an
     * account is bound (withdrawToTheBoundAlipayAccount).
     */
    private void bindAlipay(String userId, String account) throws Exception {
        call("shipperApi/aliUserAccountBound", "{\"userId\":\"" + userId + "\",\"aliUserAccount\":\"" + account
                + "\",\"realName\":\"张三\"}");
    }

    private String balance(String userId) throws Exception {
        // Returns response.cont as text, so callers compare formatted strings such as "70.00", not
        // numbers.
        return call("shipperApi/getUserBalance", "{\"userId\":\"" + userId + "\"}").getAsJsonObject("response")
                .get("cont").getAsString();
    }

    /** The stored id is unknown to the server, which refuses each call with its code 404. */
    private static void unknownUser() {
        // commit() writes synchronously, so a screen started right after already reads the refused
        // id.
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userID", "99999").commit();
    }

    /**
     * A one-entry extras bundle under the key the started screen reads.
     */
    private static Bundle extra(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    private static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    private static List<String> rows(android.app.Activity a, int id) {
        // Reaches the ListView inside the pull-to-refresh control; each row comes back as one
        // string, its fields joined by "|" as the matches below expect.
        return ProfileSteps.rows(((PullToRefreshListView) a.findViewById(id)).getRefreshableView());
    }

    @Test
    public void transactionDetailsListTheTrades() throws Exception {
        String id = login("13800000031");
        // With no trades yet, the empty view shows and the list is hidden.
        Activity_AccountDetails empty = start(Activity_AccountDetails.class, null);
        assertEquals("交易明细", ((TextView) findText(empty.findViewById(R.id.mActivity_AccountDetails_TitleBarView), "交易明细")).getText());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.mActivity_AccountDetail_Null).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.mActivity_AccountDetail_ListView).getVisibility());

        credit(id, "100");
        Activity_AccountDetails a = start(Activity_AccountDetails.class, null);
        assertEquals(View.GONE, a.findViewById(R.id.mActivity_AccountDetail_Null).getVisibility());
        List<String> rows = rows(a, R.id.mActivity_AccountDetail_ListView);
        assertEquals(1, rows.size());
        // The single row for the 100 credit holds kind, order label, a yyyy-MM-dd HH:mm:ss time
        // and the amount with two decimals, "100.00元".
        assertTrue(rows.get(0), rows.get(0).matches("充值\\|订单号:\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|100.00元"));

        credit(id, "20");
        // Pull-down reloads from the server, so the second credit of 20 adds a second row.
        a.onPullDownToRefresh(null);
        settle();
        assertEquals(2, rows(a, R.id.mActivity_AccountDetail_ListView).size());

        // A failed pull-up shows the failure toast but keeps the rows already loaded: the count
        // stays 2.
        unreachable();
        a.onPullUpToRefresh(null);
        settle();
        assertEquals("获取交易明细列表失败", toast());
        assertEquals(2, rows(a, R.id.mActivity_AccountDetail_ListView).size());
    }

    @Test
    public void walletShowsBalanceAndOpensItsScreens() throws Exception {
        String id = login("13800000032");
        credit(id, "50");
        // Built with a controller, not start(), so this same instance can be taken through pause,
        // stop, restart and resume further down.
        ActivityController<Activity_AccountWallet> c = Robolectric.buildActivity(Activity_AccountWallet.class,
                new Intent(app(), Activity_AccountWallet.class)).setup();
        settle();
        Activity_AccountWallet w = c.get();
        // The credit of 50 is shown with currency sign and two decimals.
        assertEquals("¥50.00", text(w, R.id.mActivity_AccountWallet_Balance));

        tap(w, R.id.mActivity_AccountWallet_Recharge);
        Intent next = nextStarted();
        assertEquals(Activity_Recharge_New.class.getName(), next.getComponent().getClassName());
        // The balance travels to the next screen as plain text, without the sign.
        assertEquals("50.00", next.getStringExtra("accountBalance"));
        tap(w, R.id.mActivity_AccountWallet_Withdraw);
        next = nextStarted();
        assertEquals(Activity_Deposit_New.class.getName(), next.getComponent().getClassName());
        assertEquals("50.00", next.getStringExtra("accountBalance"));
        tap(w, R.id.mActivity_AccountWallet_BindAlipay);
        assertEquals(Activity_BindAlipay.class.getName(), nextStarted().getComponent().getClassName());
        // The title bar's right button opens the transaction details.
        ProfileSteps.titleRight((TitleBarView) w.findViewById(R.id.mActivity_AccountDetails_TitleBarView), true);
        assertEquals(Activity_AccountDetails.class.getName(), nextStarted().getComponent().getClassName());

        credit(id, "30");
        // Cycling back to resumed makes the wallet show the new balance: 50 + 30 = 80, displayed
        // as ¥80.00.
        c.pause().stop().restart().start().resume();
        settle();
        assertEquals("¥80.00", text(w, R.id.mActivity_AccountWallet_Balance));

        unknownUser();
        start(Activity_AccountWallet.class, null);
        assertEquals("余额请求失败", toast());
        // After the refused balance request, the latest dialog is not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cleared so the second check cannot pass on the toast from the refused-id case.
        ShadowToast.reset();
        unreachable();
        start(Activity_AccountWallet.class, null);
        assertEquals("余额请求失败", toast());
    }

    @Test
    public void rechargeOrderGoesToAlipayWhichDoesNotPay() throws Exception {
        String id = login("13800000033");
        // The balance extra becomes the amount field's hint.
        Activity_Recharge_New r = start(Activity_Recharge_New.class, extra("accountBalance", "0.00"));
        assertEquals("当前余额0.00元", ((EditText) r.findViewById(R.id.mActivity_Recharge_Money)).getHint().toString());
        tap(r, R.id.mActivity_Recharge_Type1);
        assertTrue(((ItemPayView) r.findViewById(R.id.mActivity_Recharge_Type1)).isChecked());
        type(r, R.id.mActivity_Recharge_Money, "100");
        tap(r, R.id.mActivity_Recharge_Pay);
        // Payment ends unpaid: the failure toast is awaited through until() with a 5000 limit, and
        // the server balance stays 0.00.
        until(() -> "支付失败".equals(toast()), 5000);
        assertEquals("0.00", balance(id));
        // the recharge order the app made is on the server: once the payment service confirms it, it is credited
        call("admin/pay", "{\"userId\":\"" + id + "\"}");
        assertEquals("100.00", balance(id));
    }

    @Test
    public void rechargeChecksAmountAndMethod() throws Exception {
        login("13800000034");
        Activity_Recharge_New r = start(Activity_Recharge_New.class, null);
        // Checks run in this order: empty amount first, then no payment method, then a zero
        // amount.
        tap(r, R.id.mActivity_Recharge_Pay);
        assertEquals("请输入充值金额", toast());
        type(r, R.id.mActivity_Recharge_Money, "100");
        tap(r, R.id.mActivity_Recharge_Pay);
        assertEquals("请选择支付方式", toast());
        tap(r, R.id.mActivity_Recharge_Type1);
        // A second tap unchecks the method again, so the method check fires once more.
        tap(r, R.id.mActivity_Recharge_Type1);
        tap(r, R.id.mActivity_Recharge_Pay);
        assertEquals("请选择支付方式", toast());
        tap(r, R.id.mActivity_Recharge_Type1);
        // "0" gets past the empty check but is refused as not greater than zero.
        type(r, R.id.mActivity_Recharge_Money, "0");
        tap(r, R.id.mActivity_Recharge_Pay);
        settle();
        assertEquals("金额必须大于0", toast());
    }

    @Test
    public void legacyRechargeShowsBalanceAndAlsoEndsUnpaid() throws Exception {
        String id = login("13800000035");
        // A credit of 12.5 appears on this screen as 12.50.
        credit(id, "12.5");
        Activity_RechargeMoney r = start(Activity_RechargeMoney.class, extra("userName", "张三"));
        assertEquals("张三", text(r, R.id.mActivity_RechargeMoney_Name));
        assertEquals("账户余额:12.50", text(r, R.id.mActivity_RechargeMoney_Balance));
        type(r, R.id.mActivity_RechargeMoney_RechargeMoney, "10");
        tap(r, R.id.mActivity_RechargeMoney_Confirm);
        until(() -> "支付失败".equals(toast()), 5000);
        assertEquals("12.50", balance(id));
    }

    @Test
    public void withdrawToAlipayWithSmsCode() throws Exception {
        String id = login("13800000036");
        credit(id, "100");
        Activity_DepositMoney d = start(Activity_DepositMoney.class, extra("mobile", "13800000036"));
        // The code the screen requested is read back from the server's admin/sms record for that
        // mobile.
        tap(d, R.id.mActivity_DepositMoney_sendCode);
        settle();
        String code = call("admin/sms?mobile=13800000036", "{}").getAsJsonObject("response").get("cont").getAsString();
        type(d, R.id.mActivity_DepositMoney_Account, "13800000036");
        type(d, R.id.mActivity_DepositMoney_UserName, "张三");
        type(d, R.id.mActivity_DepositMoney_RechargeMoney, "30");
        type(d, R.id.mActivity_DepositMoney_Code, code);
        tap(d, R.id.mActivity_DepositMoney_Confirm);
        settle();
        assertEquals("提现申请已提交", toast());
        // 100 credited minus 30 withdrawn leaves 70.00.
        assertEquals("70.00", balance(id));
        // Entry 0 of the trade list is the withdrawal, not the earlier credit.
        JsonObject trade = call("trade/query", "{\"userId\":\"" + id + "\"}").getAsJsonObject("response")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("提现", trade.get("tradeDescripe").getAsString());
        assertEquals("13800000036", trade.get("account").getAsString());
    }

    @Test
    public void withdrawChecks() throws Exception {
        String id = login("13800000037");
        credit(id, "10");
        Activity_DepositMoney d = start(Activity_DepositMoney.class, extra("mobile", "13800000037"));
        type(d, R.id.mActivity_DepositMoney_Account, "13800000037");
        type(d, R.id.mActivity_DepositMoney_UserName, "张三");
        // Amount and code are still empty, so the form is reported incomplete.
        tap(d, R.id.mActivity_DepositMoney_Confirm);
        assertEquals("请完善提现信息", toast());
        type(d, R.id.mActivity_DepositMoney_RechargeMoney, "30");
        tap(d, R.id.mActivity_DepositMoney_sendCode);
        settle();
        type(d, R.id.mActivity_DepositMoney_Code, "00000");
        tap(d, R.id.mActivity_DepositMoney_Confirm);
        // showedToast() checks every toast shown, not only the latest.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请输入正确的验证码"));
        type(d, R.id.mActivity_DepositMoney_Code,
                call("admin/sms?mobile=13800000037", "{}").getAsJsonObject("response").get("cont").getAsString());
        tap(d, R.id.mActivity_DepositMoney_Confirm);
        settle();
        // 30 exceeds the balance of 10, so the request is refused and the balance stays 10.00.
        assertEquals("余额不足", toast());
        assertEquals("10.00", balance(id));
    }

    @Test
    public void withdrawToTheBoundAlipayAccount() throws Exception {
        String id = login("13800000041");
        credit(id, "100");
        ActivityController<Activity_Deposit_New> c = Robolectric.buildActivity(Activity_Deposit_New.class,
                new Intent(app(), Activity_Deposit_New.class).putExtras(extra("accountBalance", "100.00"))).setup();
        settle();
        Activity_Deposit_New n = c.get();
        tap(n, R.id.mActivity_Deposit_New_Type1);
        type(n, R.id.mActivity_Deposit_New_Money, "30");
        tap(n, R.id.mActivity_Deposit_New_Pay);
        // Without a bound account the screen asks to bind first, and the link text inside Type1
        // opens the bind screen.
        assertEquals("请先绑定", toast());
        tapText(n.findViewById(R.id.mActivity_Deposit_New_Type1), "还未绑定支付宝？立即绑定");
        assertEquals(Activity_BindAlipay.class.getName(), nextStarted().getComponent().getClassName());

        bindAlipay(id, "13800000041");
        // After binding on the server, cycling back to resumed lets the same screen go on to the
        // amount checks.
        c.pause().stop().restart().start().resume();
        settle();
        // 100.01 is one cent over the 100.00 balance and is refused with the screen's own toast.
        type(n, R.id.mActivity_Deposit_New_Money, "100.01");
        tap(n, R.id.mActivity_Deposit_New_Pay);
        assertEquals("账户余额不足,无法提现", toast());
        // The all-money button fills in the whole balance; withdrawing it leaves 0.00 and finishes
        // the screen.
        tap(n, R.id.mActivity_Deposit_New_All_Money);
        tap(n, R.id.mActivity_Deposit_New_Pay);
        assertEquals("提现申请已提交", toast());
        assertTrue(n.isFinishing());
        assertEquals("0.00", balance(id));
    }

    @Test
    public void bindAlipayAccount() throws Exception {
        String id = login("13800000038");
        Activity_BindAlipay b = start(Activity_BindAlipay.class, null);
        type(b, R.id.activity_bindalipay_alipayNum, "zhang.san@example.com");
        type(b, R.id.activity_bindalipay_name, "张三");
        tap(b, R.id.activity_bindalipay_bind);
        settle();
        assertEquals("绑定成功", toast());
        assertTrue(b.isFinishing());
        // bound: the server's withdrawal now stops at the balance, not at the binding
        assertEquals("余额不足", call("shipperApi/aliWithdrawByUserId",
                "{\"userId\":\"" + id + "\",\"amount\":\"1\"}").get("msg").getAsString());
    }

    @Test
    public void bindAlipayChecks() throws Exception {
        login("13800000039");
        Activity_BindAlipay b = start(Activity_BindAlipay.class, null);
        // Each row is account, name and expected toast. The rows run in order on one screen, and
        // the last leaves a valid account in the field for the tries after the loop.
        String[][] cases = {{"", "张三", "信息填写不完整"}, {"zhangsan", "张三", "请填写正确的支付宝账号"},
                {"13800000039", "Zhang", "请填写正确的姓名"}, {"13800000039", "阿·卜·杜", "请填写正确的姓名"}};
        for (String[] c : cases) {
            type(b, R.id.activity_bindalipay_alipayNum, c[0]);
            type(b, R.id.activity_bindalipay_name, c[1]);
            tap(b, R.id.activity_bindalipay_bind);
            assertEquals(Arrays.toString(c), c[2], toast());
        }
        // With the account still filled, a name that passes the screen's checks reaches the
        // server, which refuses the unknown id.
        unknownUser();
        type(b, R.id.activity_bindalipay_name, "阿卜·杜");
        tap(b, R.id.activity_bindalipay_bind);
        assertEquals("绑定失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        unreachable();
        type(b, R.id.activity_bindalipay_name, "阿卜·杜");
        tap(b, R.id.activity_bindalipay_bind);
        settle();
        assertEquals("绑定失败", toast());
        // After a failed bind the screen stays open.
        assertFalse(b.isFinishing());
    }

    @Test
    public void cashFlowListsMovements() throws Exception {
        String id = login("13800000040");
        credit(id, "100");
        bindAlipay(id, "13800000040");
        // Withdraws 30 directly on the server, giving two movements: +100 and -30.
        call("shipperApi/aliWithdrawByUserId", "{\"userId\":\"" + id + "\",\"amount\":\"30\"}");
        Activity_CashList c = start(Activity_CashList.class, null);
        List<String> rows = rows(c, R.id.activity_CashList_Listview);
        // anyMatch is used because the order of the two rows is not asserted; the credit has an
        // empty card field, the withdrawal shows the bound account, and each time is 19
        // characters.
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.matches("运费 : 100.0元\\|银行卡 : \\|支付时间 : [-\\d: ]{19}\\|")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.matches("运费 : -30.0元\\|银行卡 : 13800000040\\|支付时间 : [-\\d: ]{19}\\|")));
        tap(c, R.id.activity_CashList_Back);
        assertTrue(c.isFinishing());

        unreachable();
        start(Activity_CashList.class, null);
        // When the server cannot be reached, opening the screen ends in its failure toast.
        assertEquals("资金流水请求失败", toast());
    }
}
