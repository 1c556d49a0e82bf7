package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu_H.OrderSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.view.MyViewPager;

import org.junit.Test;

/** Signing and paying the freight: online (Alipay, WeChat), offline, and by bank card. */
public class PayTest extends OrderSteps {

    private Activity_UnderWay_Details details;

    /** The pay screen, reached as the user does: the order's details, the agreement ticked, "签约并支付". */
    private Activity_PayOrInsurance payScreen(String cargoUuid) {
        details = open(Activity_UnderWay_Details.class,
                new Intent(app(), Activity_UnderWay_Details.class).putExtra("orderId", cargoUuid));
        details.findViewById(R.id.fragment_sign_agree_ll).performClick();
        details.findViewById(R.id.fragment_sign_pay).performClick();
        return openNext(Activity_PayOrInsurance.class);
    }

    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    @Test
    public void alipayNeverPaysSoTheOrderIsSignedOnlyWhenThePaymentServiceConfirms() throws Exception {
        String me = shipper("13800002001");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        assertEquals("1000.00", text(pay, R.id.mView_Activity_PayOrInsurance_GoodsTotalPrice));
        assertEquals("3.00元", text(pay, R.id.mView_Activity_PayOrInsurance_Insurance));
        ((EditText) pay.findViewById(R.id.mView_Activity_PayOrInsurance_Invoice)).setText("200");
        assertEquals("应收税费(10.00)元", text(pay, R.id.mView_Activity_PayOrInsurance_Tax));
        assertEquals("共计费用:1010.00元", text(pay, R.id.mView_Activity_PayOrInsurance_TotalPrice));
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        until(() -> "支付失败".equals(toast()), 3000);
        assertFalse(pay.isFinishing());
        assertEquals("10", order(cargo, "shipperStatus"));

        assertEquals("支付成功", call("admin/pay", "{\"cargoUuid\":\"" + cargo + "\"}").get("msg").getAsString());
        leave();
        Activity_UnderWay_Details d = open(Activity_UnderWay_Details.class,
                new Intent(app(), Activity_UnderWay_Details.class).putExtra("orderId", cargo));
        assertEquals(1, ((MyViewPager) d.findViewById(R.id.activity_underway_details_vp)).getCurrentItem());
        assertEquals(View.GONE, d.findViewById(R.id.activity_underway_details_pay).getVisibility());
        assertEquals("1010.00", order(cargo, "paidAmount"));
    }

    @Test
    public void payingNeedsTheAgreementAndAnOnlineMethodThatIsThere() throws Exception {
        String me = shipper("13800002002");
        String cargo = bookedOrder(me);
        Activity_UnderWay_Details d = open(Activity_UnderWay_Details.class,
                new Intent(app(), Activity_UnderWay_Details.class).putExtra("orderId", cargo));
        click(d, R.id.fragment_sign_pay);
        assertEquals("请阅读并同意协议", toast());
        click(d, R.id.fragment_sign_agree_ll);
        click(d, R.id.fragment_sign_agree_ll);
        click(d, R.id.fragment_sign_pay);
        assertEquals("请阅读并同意协议", toast());

        Activity_PayOrInsurance pay = payScreen(cargo);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        assertEquals("请选择线上支付方式", toast());
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        assertEquals("请选择线上支付方式", toast());
        click(pay, R.id.mView_Activity_PayOrInsurance_Type2);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        until(() -> "没有安装微信".equals(toast()), 3000);
        assertEquals("10", order(cargo, "shipperStatus"));
    }

    @Test
    public void offlinePaymentSendsNothing() throws Exception {
        String me = shipper("13800002003");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        click(pay, R.id.mView_Activity_PayOrInsurance_OffLine);
        assertEquals(View.GONE, pay.findViewById(R.id.mView_Activity_PayOrInsurance_Type1).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.mView_Activity_PayOrInsurance_Type2).getVisibility());
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        clickInDialog("确定");
        assertEquals(404, call("admin/pay", "{\"cargoUuid\":\"" + cargo + "\"}").get("code").getAsInt());
        assertEquals("10", order(cargo, "shipperStatus"));
    }

    @Test
    public void aDriverWhoCancelledEndsThePayment() throws Exception {
        String me = shipper("13800002004");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        driver("cancel", cargo);
        click(pay, R.id.mView_Activity_PayOrInsurance_Type1);
        click(pay, R.id.mView_Activity_PayOrInsurance_Confirm);
        until(pay::isFinishing, 3000);
        assertEquals("司机已取消该订单", toast());
        assertTrue(details.isFinishing());
        assertTrue(broadcasts().contains("com.zalnolor.bdty.action.refresh_underway_page"));
    }

    @Test
    public void bankCardPaymentIsConfirmedOnceTheBankHasPaid() throws Exception {
        String me = shipper("13800002005");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        ((EditText) pay.findViewById(R.id.mView_Activity_PayOrInsurance_Invoice)).setText("100");
        click(pay, R.id.mView_Activity_PayOrInsurance_Type3);
        Activity_Bank_List banks = openNext(Activity_Bank_List.class);
        assertEquals("1005.00", banks.getIntent().getStringExtra("money"));
        ListView list = ((PullToRefreshListView) banks.findViewById(R.id.activity_bank_list_lv)).getRefreshableView();
        assertEquals(7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        clickRow(list, 1);
        click(banks, R.id.activity_bank_list_next);
        Activity_Bank_Web bank = openNext(Activity_Bank_Web.class);
        assertEquals("icbc", bank.getIntent().getStringExtra("bank"));
        WebView page = bank.findViewById(R.id.location_webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("中国工商银行 网上支付"));

        String notify = "http://srv.freight.example/order/pay/pufaNotify";
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, notify);
        until(() -> "支付未完成".equals(toast()), 3000);
        assertFalse(bank.isFinishing());

        call("admin/pay", "{\"cargoUuid\":\"" + cargo + "\"}");
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, notify);
        until(bank::isFinishing, 3000);
        assertTrue(banks.isFinishing());
        assertTrue(pay.isFinishing());
        assertEquals(1, ((MyViewPager) details.findViewById(R.id.activity_underway_details_vp)).getCurrentItem());
        assertEquals("20", order(cargo, "shipperStatus"));
        assertEquals("1005.00", order(cargo, "paidAmount"));
    }

    @Test
    public void bankPaymentNeedsTheServer() throws Exception {
        String me = shipper("13800002006");
        String cargo = bookedOrder(me);
        Activity_PayOrInsurance pay = payScreen(cargo);
        click(pay, R.id.mView_Activity_PayOrInsurance_Type3);
        Intent toList = nextStarted();
        server.stop();
        open(Activity_Bank_List.class, toList);
        until(() -> "获取银行列表失败".equals(toast()), 3000);
        open(Activity_Bank_Web.class, new Intent(app(), Activity_Bank_Web.class).putExtras(toList).putExtra("bank", "cmb"));
        until(() -> "银行页面请求失败".equals(toast()), 3000);
    }
}
