/*
 * Checks the main screen after login. It covers the three-tab host with a blank middle tab, whose
 * 发货 label is a separate view, and the three order pages inside the first tab. It also covers text
 * recolouring and refresh broadcasts on tab switches, a badge counting notification broadcasts,
 * and leaving on a second back press.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.fragment.Fragment_My;
import com.zalnolor.BeiDouTianYu_H.fragment.Fragment_PublishGoods;

import org.junit.Test;

public class MainTest extends AppTest {

    /**
     * Reads the tab_tv_tab label inside the custom view of tab i.
     */
    private static String tabText(FragmentTabHost host, int i) {
        return ((TextView) host.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tab_tv_tab)).getText().toString();
    }

    @Test
    public void buildsThreeTabsAndOrderPages() throws Exception {
        login("13800000001");
        Activity_Main main = start(Activity_Main.class, null);
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        assertEquals(3, host.getTabWidget().getTabCount());
        assertEquals("运单", tabText(host, 0));
        // The middle tab carries no text; its label 发货 lives in main_tv_final.
        assertEquals("", tabText(host, 1));
        assertEquals("我的", tabText(host, 2));
        assertEquals("发货", ((TextView) main.findViewById(R.id.main_tv_final)).getText().toString());
        // Fragments are tagged with their tab label, so 运单 finds the first tab's fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("运单") instanceof Fragment_PublishGoods);
        TabLayout pages = main.findViewById(R.id.fragment_order_tablayout);
        assertEquals(3, pages.getTabCount());
        assertEquals("已发布", pages.getTabAt(0).getText().toString());
        assertEquals("进行中", pages.getTabAt(1).getText().toString());
        assertEquals("已完成", pages.getTabAt(2).getText().toString());
    }

    @Test
    public void tabSwitchRecoloursAndSendsRefreshBroadcasts() throws Exception {
        login("13800000002");
        Activity_Main main = start(Activity_Main.class, null);
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        int selected = main.getResources().getColor(R.color.bdty_main_color);
        host.setCurrentTab(2);
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的") instanceof Fragment_My);
        assertSent("com.zalnolor.bdty.action.refresh_my_page");
        TextView my = host.getTabWidget().getChildTabViewAt(2).findViewById(R.id.tab_tv_tab);
        TextView orders = host.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tab_tv_tab);
        // Only the current tab's label takes bdty_main_color; the orders tab loses it after the
        // switch.
        assertEquals(selected, my.getCurrentTextColor());
        assertFalse(selected == orders.getCurrentTextColor());

        // Index 1 is 进行中 among the order pages. With sLastIndex set to it, returning to tab 0 is
        // expected to send the underway refresh.
        TApplication.sLastIndex = 1;
        host.setCurrentTab(0);
        settle();
        assertSent("com.zalnolor.bdty.action.refresh_underway_page");
        assertEquals(selected, orders.getCurrentTextColor());
    }

    @Test
    public void badgeCountsNotificationsUntilHidden() throws Exception {
        login("13800000003");
        Activity_Main main = start(Activity_Main.class, null);
        // One broadcast of each kind, both limited to the app's package, is expected to count the
        // badge to 2.
        main.sendBroadcast(new Intent("com.zalnolor.bdty.action.get_notification_success").setPackage(main.getPackageName()));
        main.sendBroadcast(new Intent("com.zalnolor.bdty.action.get_message_success").setPackage(main.getPackageName()));
        settle();
        BadgeView badge = findBadge(main.getWindow().getDecorView());
        assertEquals("2", badge.getText().toString());
        main.sendBroadcast(new Intent("com.zalnolor.bdty.action.hide_label").setPackage(main.getPackageName()));
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Depth-first search of the view tree that returns the first BadgeView met in child order, or
     * null if there is none.
     */
    private static BadgeView findBadge(View v) {
        if (v instanceof BadgeView) {
            return (BadgeView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                BadgeView b = findBadge(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void backTwiceWithinASecondLeaves() throws Exception {
        login("13800000004");
        Activity_Main main = start(Activity_Main.class, null);
        // The first back press only shows a toast. The second, sent immediately after, finishes
        // the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
