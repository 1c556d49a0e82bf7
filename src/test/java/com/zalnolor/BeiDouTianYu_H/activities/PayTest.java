/*
 * Drives the shipper's payment flow through the app's screens against the test server. payScreen
 * opens an order's details, ticks the agreement and presses sign-and-pay, then returns the pay
 * screen; the details screen it opened stays in the details field for later checks. Each test
 * books its own order for its own shipper phone, picks a method and confirms. It then checks
 * toasts, which screens finish, and the order's shipperStatus and paidAmount on the server.
 * PaidAlipay replaces PayTask.pay only where a test names it in @Config, so every other test sees
 * an Alipay payment that does not complete.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.OrderSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu_H.view.MyViewPager;
import com.zalnolor.BeiDouTianYu_H.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.http.HttpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/** Signing and paying the freight: online (Alipay, WeChat), offline, and by bank card. */
public class PayTest extends OrderSteps {

    /**
     * Each payScreen call sets this to the details screen it opened, so a test can check that
     * screen after paying: its pager on step 1, or that it finished. A pay screen opened straight
     * from an intent leaves the field at its previous value.
     */
    private Activity_UnderWay_Details details;

    /** The pay screen, reached as the user does: the order's details, the agreement ticked, "签约并支付". */
    private Activity_PayOrInsurance payScreen(String cargoUuid) {
        // The orderId extra carries the cargoUuid that bookedOrder returned.
        details = open(Activity_UnderWay_Details.class,
                new Intent(app(), Activity_UnderWay_Details.class).putExtra("orderId", cargoUuid));
        // The agreement row must be ticked first. Without it, sign-and-pay only shows the
        // read-and-agree toast, as payingNeedsTheAgreementAndAnOnlineMethodThatIsThere checks, and
        // openNext would find no pay screen.
        details.findViewById(R.id.fragment_sign_agree_ll).performClick();
        details.findViewById(R.id.fragment_sign_pay).performClick();
        return openNext(Activity_PayOrInsurance.class);
    }

    /**
     * Each click is followed by settle() before the test reads toasts or screens; payScreen clicks
     * without it because openNext follows at once.
     */
    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * Test-only paid Alipay: PayTask answers "9000" for the order string it gets, after playing Alipay's server notice
     * (the stand-in server's admin/pay for that trade). The stand-in in stubs/libs never pays.
     */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        /**
         * Reads the order number out of the order string and has the server mark that trade paid
         * through admin/pay. It then returns a result whose resultStatus is 9000, which the app
         * takes as a finished payment.
         */
        @Implementation
        public String pay(String orderInfo, boolean isShowPayLoading) throws Exception {
            // "biz_content=" is 12 characters, so the value starts right after it and runs to the
            // next '&'. For app_id=1&biz_content=%7B%22out_trade_no%22%3A%22T7%22%7D&sign=x this
            // takes %7B%22out_trade_no%22%3A%22T7%22%7D.
            String biz = orderInfo.substring(orderInfo.indexOf("biz_content=") + 12).split("&")[0];
            // The value is URL-encoded JSON; in the example it decodes to {"out_trade_no":"T7"},
            // giving no = "T7". If out_trade_no is missing, get returns null and the call throws.
            String no = JsonParser.parseString(URLDecoder.decode(biz, "UTF-8")).getAsJsonObject().get("out_trade_no").getAsString();
            // The notice is posted before the result is returned, so the order is already paid on
            // the server when the app goes on to check it.
            HttpUtils.post(HttpUtils.getServerUrl() + "admin/pay", "application/json",
                    ("{\"outTradeNo\":\"" + no + "\"}").getBytes("UTF-8"), 5000);
            // For no = "T7" the result carries trade_no "AT7" and out_trade_no "T7": the trade
            // number is the order number with an A in front.
            return "resultStatus={9000};memo={};result={{\"alipay_trade_app_pay_response\":{\"trade_no\":\"A" + no
                    + "\",\"out_trade_no\":\"" + no + "\"}}}";
        }
    }

    /**
     * Without the PaidAlipay shadow the payment ends in the failure toast. The pay screen stays
     * open, the order stays at shipperStatus 10, and the server's Alipay check still reports it
     * unfinished.
     */
    @Test
    public void alipayStandInPaysNothing() throws Exception {
        String me = shipper("13800002001");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        // The goods price 1000.00 comes from the booked order. The 3.00 insurance is shown but, by
        // the total asserted below, not added to it.
        assertEquals("1000.00", text(pay, R.id.mView_Activity_PayOrInsurance_GoodsTotalPrice));
        assertEquals("3.00元", text(pay, R.id.mView_Activity_PayOrInsurance_Insurance));
        ((EditText) pay.findViewById(R.id.mView_Activity_PayOrInsurance_Invoice)).setText("200");
        // An invoice amount of 200 gives a tax of 10.00, which is 5% of it, so the total is
        // 1000.00 + 10.00 = 1010.00.
        assertEquals("应收税费(10.00)元", text(pay, R.id.mView_Activity_PayOrInsurance_Tax));
        assertEquals("共计费用:1010.00元", text(pay, R.id.mView_Activity_PayOrInsurance_TotalPrice));
        // Type1 is the Alipay choice: it is the method the PaidAlipay test pays with.
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        until(() -> "支付失败".equals(toast()), 3000);
        assertFalse(pay.isFinishing());
        // 10 is the booked, unsigned status; a completed payment moves it to 20, as the next test
        // shows.
        assertEquals("10", order(cargo, "shipperStatus"));
        assertEquals("支付未完成", call("order/pay/verfityPayResult", "{\"orderId\":\"" + cargo + "\"}").get("msg").getAsString());
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayThatPaysSignsTheOrderAndMovesItToLoading() throws Exception {
        String me = shipper("13800002007");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        ((EditText) pay.findViewById(R.id.mView_Activity_PayOrInsurance_Invoice)).setText("200");
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        // The pay screen closes only once the app accepts the payment. The details screen kept in
        // the field then sits on the loading step.
        until(pay::isFinishing, 5000);
        assertEquals(1, ((MyViewPager) details.findViewById(R.id.activity_underway_details_vp)).getCurrentItem());
        // flowTag is static on the details activity, so it holds the last value any details screen
        // set in this process.
        assertEquals("货主已签约", Activity_UnderWay_Details.flowTag);
        assertEquals("20", order(cargo, "shipperStatus"));
        // paidAmount is the full 1010.00 total, tax included, from the 200 invoice typed above.
        assertEquals("1010.00", order(cargo, "paidAmount"));
    }

    /**
     * Each guard stops before any payment leaves the app: the agreement toast, the
     * choose-an-online-method toast, and the missing-WeChat toast, with the order left unpaid.
     */
    @Test
    public void payingNeedsTheAgreementAndAnOnlineMethodThatIsThere() throws Exception {
        String me = shipper("13800002002");
        String cargo = bookedOrder(me);
        Activity_UnderWay_Details d = open(Activity_UnderWay_Details.class,
                new Intent(app(), Activity_UnderWay_Details.class).putExtra("orderId", cargo));
        click(d, R.id.fragment_sign_pay);
        assertEquals("请阅读并同意协议", toast());
        // Two clicks tick and then untick the agreement, so the pay button refuses again.
        click(d, R.id.fragment_sign_agree_ll);
        click(d, R.id.fragment_sign_agree_ll);
        click(d, R.id.fragment_sign_pay);
        assertEquals("请阅读并同意协议", toast());

        Activity_PayOrInsurance pay = payScreen(cargo);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        assertEquals("请选择线上支付方式", toast());
        // Two clicks select and then deselect Type1, leaving no online method chosen.
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        assertEquals("请选择线上支付方式", toast());
        // Type2 is the WeChat choice, which ends in the not-installed toast; the server's WeChat
        // check then still reports the order unpaid.
        click(pay, R.id.mView_Activity_PayOrInsurance_Type2);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        until(() -> "没有安装微信".equals(toast()), 3000);
        assertEquals("支付未完成", call("order/verfityWxPayResult", "{\"cargoUuid\":\"" + cargo + "\"}").get("msg").getAsString());
        assertEquals("10", order(cargo, "shipperStatus"));
    }

    /**
     * Offline payment hides both online choices, asks for confirmation, and closes its progress
     * dialog without creating any payment on the server.
     */
    @Test
    public void offlinePaymentSendsNothingAndEndsItsProgress() throws Exception {
        String me = shipper("13800002003");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        click(pay, R.id.mView_Activity_PayOrInsurance_OffLine);
        assertEquals(View.GONE, pay.findViewById(R.id.mView_Activity_PayOrInsurance_Type1).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.mView_Activity_PayOrInsurance_Type2).getVisibility());
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        // Answers the confirmation dialog that Confirm opened.
        clickInDialog("确定");
        // The latest dialog after confirming must be the progress dialog, already closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof RotateAnimationProgressDialog);
        assertFalse(progress.isShowing());
        // admin/pay answers 404 for this cargo, so the server holds no payment to mark paid. The
        // bank-card test below uses the same call to pay a pending one.
        assertEquals(404, call("admin/pay", "{\"cargoUuid\":\"" + cargo + "\"}").get("code").getAsInt());
        assertEquals("10", order(cargo, "shipperStatus"));
    }

    /**
     * Confirm checks the order's status on the server first. An order already paid stops silently,
     * one the driver cancelled closes both screens, and an unknown one reports that it does not
     * exist.
     */
    @Test
    public void onlyABookedUnpaidOrderGoesOnToPayment() throws Exception {
        String me = shipper("13800002004");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        paid(me, cargo); // paid meanwhile elsewhere: the status check stops here, no new payment is asked for
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        // No toast, no dialog showing and an open screen together show that nothing went on to
        // payment.
        assertEquals(null, toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());

        cargo = bookedOrder(me);
        pay = payScreen(cargo);
        // The driver cancels after the pay screen is open, so only the check at Confirm can notice
        // it.
        driver("cancel", cargo);
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        until(pay::isFinishing, 3000);
        assertEquals("司机已取消该订单", toast());
        // details is the screen payScreen opened for this second order; it closes along with the
        // pay screen, and the under-way refresh action is broadcast.
        assertTrue(details.isFinishing());
        assertSent("com.zalnolor.bdty.action.refresh_underway_page");

        // an order the server doesn't know: the status check ends its progress and says so
        Bean_OrderInfo gone = new Bean_OrderInfo();
        // 999 is a cargoUuid the server has no order for. The pay screen is opened directly with a
        // Bean_OrderInfo under goodInfo, so the details field is not updated here.
        gone.setCargoUuid("999");
        pay = open(Activity_PayOrInsurance.class, new Intent(app(), Activity_PayOrInsurance.class).putExtra("goodInfo", gone));
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        assertEquals("订单不存在", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A bank-card payment goes from the pay screen to the bank list to the bank web page. The
     * order is signed only after the server holds the payment and the page's notify address is
     * requested.
     */
    @Test
    public void bankCardPaymentIsConfirmedOnceTheBankHasPaid() throws Exception {
        String me = shipper("13800002005");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        ((EditText) pay.findViewById(R.id.mView_Activity_PayOrInsurance_Invoice)).setText("100");
        // With an invoice of 100 the amount handed to the bank list is 1000.00 + 5.00 tax =
        // 1005.00.
        click(pay, R.id.mView_Activity_PayOrInsurance_Type3);
        Activity_Bank_List banks = openNext(Activity_Bank_List.class);
        assertEquals("1005.00", banks.getIntent().getStringExtra("money"));
        ListView list = ((PullToRefreshListView) banks.findViewById(R.id.activity_bank_list_lv)).getRefreshableView();
        // The adapter count includes the pull-to-refresh header and footer views, so they are
        // subtracted to count the bank rows alone.
        assertEquals(7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("上海浦东发展银行", text(first, R.id.item_bank_list_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_bank_list_selected).getVisibility());
        // The first row is already ticked without a touch. Its intent is only read through
        // nextStarted and never opened, so the list stays for a second choice.
        click(banks, R.id.activity_bank_list_next); // the ticked first row, untouched
        assertEquals("spdb", nextStarted().getStringExtra("bank"));
        // Ticking row 1 moves the choice to the second bank, whose code the web screen receives.
        clickRow(list, 1);
        click(banks, R.id.activity_bank_list_next);
        Activity_Bank_Web bank = openNext(Activity_Bank_Web.class);
        assertEquals("icbc", bank.getIntent().getStringExtra("bank"));
        WebView page = bank.findViewById(R.id.location_webView);
        // The HTML loaded into the page must link to this notify address on the test server. The
        // address is then passed through the WebView client as if the link were followed.
        String notify = server.url() + "order/pay/pufaNotify";
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("中国工商银行 网上支付") && html.contains("href=\"" + notify + "\""));

        // Intercepting the notify address makes the app check the payment. Before any payment this
        // ends in the unfinished toast and the bank page stays.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, notify);
        until(() -> "支付未完成".equals(toast()), 3000);
        assertFalse(bank.isFinishing());

        // Marks this cargo's payment done on the server, so the second notify succeeds and closes
        // the bank page, the list and the pay screen.
        call("admin/pay", "{\"cargoUuid\":\"" + cargo + "\"}");
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, notify);
        until(bank::isFinishing, 3000);
        assertTrue(banks.isFinishing());
        assertTrue(pay.isFinishing());
        assertEquals(1, ((MyViewPager) details.findViewById(R.id.activity_underway_details_vp)).getCurrentItem());
        assertEquals("20", order(cargo, "shipperStatus"));
        // paidAmount is 1005.00, the same amount the bank list received.
        assertEquals("1005.00", order(cargo, "paidAmount"));
    }

    /**
     * Without the server, the bank list and the bank web page each show their own failure toast.
     */
    @Test
    public void bankPaymentNeedsTheServer() throws Exception {
        String me = shipper("13800002006");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        click(pay, R.id.mView_Activity_PayOrInsurance_Type3);
        // The list's intent is taken before the server stops, so both screens can still be opened
        // with the extras the pay screen put in it.
        Intent toList = nextStarted();
        server.stop();
        open(Activity_Bank_List.class, toList);
        until(() -> "获取银行列表失败".equals(toast()), 3000);
        // Carries over the list intent's extras, money included, with cmb as the bank code.
        open(Activity_Bank_Web.class, new Intent(app(), Activity_Bank_Web.class).putExtras(toList).putExtra("bank", "cmb"));
        until(() -> "银行页面请求失败".equals(toast()), 3000);
    }
}
