/*
 * Drives the profile tab of the main screen against the test server. A shipper is logged in, the
 * tab host is switched to its third tab, and the labels of the fragment tagged 我的 are read.
 * Server-side steps made through call, such as saving and passing a certification, only reach the
 * screen after refresh sends the page's refresh broadcast. Each tap is judged by the next started
 * intent, or by a toast when no screen opens.
 */
package com.zalnolor.BeiDouTianYu_H.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_AccountDetails;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_AccountWallet;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_BankCardList;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_CommonAddressList;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Deposit_New;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_ShipperDentification;

import org.junit.Test;

/** The profile summary on the 我的 tab, and the entries it opens. */
public class MyTest extends AppTest {

    private View my() {
        // The main screen starts with no extras; the profile fragment is the tab host's entry at
        // index 2.
        Activity_Main main = start(Activity_Main.class, null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle();
        // Pops every intent queued while the main screen started, so the first nextStarted after a
        // tap sees only what that tap opened.
        while (nextStarted() != null) {
            // nothing else opens; drain
        }
        // findFragmentByTag answers null if no tab carries the tag 我的, and getView would then
        // throw NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    private static Intent tap(View my, int id) {
        my.findViewById(id).performClick();
        // Answers null when the tapped entry started nothing; the tests pair that case with a
        // toast check.
        return nextStarted();
    }

    private static String opens(View my, int id) {
        Intent next = tap(my, id);
        // Reduces the intent to its target class name and keeps null, so assertNull can test an
        // entry that refused.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void refresh(View my) {
        // The page reloads its profile on this broadcast; settle lets the reload finish before any
        // label is read.
        my.getContext().sendBroadcast(new Intent("com.zalnolor.bdty.action.refresh_my_page"));
        settle();
    }

    @Test
    public void summaryFollowsCertificationAndOpensEntries() throws Exception {
        String id = login("13800000011");
        View my = my();
        // A freshly logged-in account shows a zero balance, a zero score and credit level 1.
        assertEquals("¥0.00", text(my, R.id.mFragment_My_Txt_Balance));
        assertEquals("积分 : 0", text(my, R.id.mFragment_My_Txt_Score));
        assertEquals("信誉等级 : 1", text(my, R.id.mFragment_My_Txt_CreditLevel));

        call("shipperApi/saveShipper/personal", "{\"userId\":\"" + id + "\",\"realName\":\"张三\","
                + "\"idNumber\":\"11010519491231002X\",\"idImage1\":\"a\",\"idImage2\":\"b\"}");
        // The certification is saved but not yet reviewed, so the name is marked 未认证.
        refresh(my);
        assertEquals("货主姓名 : 张三 (未认证)", text(my, R.id.mFragment_My_Txt_UserName));
        assertEquals("未认证", text(my, R.id.mFragment_ShipperDentification));
        // All three account entries refuse at this stage, each with the same not-certified toast
        // and no started screen.
        for (int entry : new int[]{R.id.mFragment_My_AccountDetail, R.id.mFragment_My_AccountDetail_Recharge,
                R.id.mFragment_My_AccountDetail_Details}) {
            assertNull(opens(my, entry));
            assertEquals("您的信息还未通过认证,请认证您的信息", toast());
        }

        call("admin/review/pass", "{\"userId\":\"" + id + "\"}");
        // Once the review passes, the same refresh shows 已认证 and the account entries open
        // Activity_AccountDetails.
        refresh(my);
        assertEquals("货主姓名 : 张三 (已认证)", text(my, R.id.mFragment_My_Txt_UserName));
        assertEquals("已认证", text(my, R.id.mFragment_ShipperDentification));
        assertEquals(Activity_AccountDetails.class.getName(), opens(my, R.id.mFragment_My_AccountDetail));
        assertEquals(Activity_AccountDetails.class.getName(), opens(my, R.id.mFragment_My_AccountDetail_Recharge));
        assertEquals(Activity_AccountDetails.class.getName(), opens(my, R.id.mFragment_My_AccountDetail_Details));
        // Both bank card entries open the card list and pass the login phone as the mobile extra.
        for (int cards : new int[]{R.id.mFragment_My_BankCard, R.id.mFragment_My_AccountDetail_Cards}) {
            Intent list = tap(my, cards);
            assertEquals(Activity_BankCardList.class.getName(), list.getComponent().getClassName());
            assertEquals("13800000011", list.getStringExtra("mobile"));
        }
        Intent withdraw = tap(my, R.id.mFragment_My_AccountDetail_Withdraw);
        assertEquals(Activity_Deposit_New.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the balance as 0.00, without the ¥ shown on the page.
        assertEquals("0.00", withdraw.getStringExtra("accountBalance"));
        assertEquals(Activity_AccountWallet.class.getName(), opens(my, R.id.mFragment_My_WallBill));
        assertEquals(Activity_CommonAddressList.class.getName(), opens(my, R.id.mFragment_Common_Address));
        my.findViewById(R.id.mFragment_ShipperDentification).performClick();
        Intent cert = nextStarted();
        assertEquals(Activity_ShipperDentification.class.getName(), cert.getComponent().getClassName());
        // OwnerType is 0 for this shipper, who was certified through the personal route.
        assertEquals("0", cert.getStringExtra("OwnerType"));
    }

    @Test
    public void withoutProfileTheEntriesOnlyWarn() throws Exception {
        login("13800000012");
        // The server is unreachable from here on, so the profile request fails and the entries
        // below have no profile data to use.
        unreachable();
        View my = my();
        assertEquals("用户信息请求失败", toast());
        // Each entry refuses with its own message: the certification entry and withdraw show
        // 个人信息获取失败, while recharge shows 个人信息数据请求失败.
        assertNull(opens(my, R.id.mFragment_ShipperDentification));
        assertEquals("个人信息获取失败", toast());
        assertNull(opens(my, R.id.mFragment_My_AccountDetail_Recharge));
        assertEquals("个人信息数据请求失败", toast());
        assertNull(opens(my, R.id.mFragment_My_AccountDetail_Withdraw));
        assertEquals("个人信息获取失败", toast());
    }

    @Test
    public void unknownUserShowsServerMessage() throws Exception {
        // Stores a user id the server has no account for and skips login, so the page shows the
        // server's own error message.
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userID", "99999").commit();
        my();
        assertEquals("用户不存在", toast());
    }
}
