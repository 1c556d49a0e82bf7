/*
 * Logs in, opens Activity_Main on tab index 2, then checks the share panel and logout from that
 * tab. Share tries each platform, expects the no-client failure toast each time, and the panel
 * stays up until cancel. Logout must start the login screen, finish main and leave the stored user
 * id empty.
 */
package com.zalnolor.BeiDouTianYu_H.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentTabHost;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Login_New;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu_H.view.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share the app and log out, both on Activity_Main's 我的 tab. */
public class MyShareLogoutTest extends AppTest {

    private Activity_Main myTab() throws Exception {
        login("13800004001");
        Activity_Main main = start(Activity_Main.class, null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle();
        // Drains the intents started while opening, so nextStarted() later returns only what a tap
        // started.
        while (nextStarted() != null) {
        }
        return main;
    }

    @Test
    public void shareOffersThePlatformsAndReportsTheResult() throws Exception {
        Activity_Main main = myTab();
        main.findViewById(R.id.mFragment_My_Share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        assertTrue(share.isShowing());

        for (String platform : new String[]{"微信", "朋友圈", "QQ", "微博"}) {
            // Reset for each platform, so each check sees only that tap's toast.
            ShadowToast.reset();
            findText(share.getWindow().getDecorView(), platform).performClick();
            settle();
            assertEquals("no share client is installed here", "分享失败没有安装客户端", toast());
        }
        assertTrue("the panel stays for another platform", share.isShowing());
        findText(share.getWindow().getDecorView(), "取消").performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void logOutForgetsTheUserAndOpensLogin() throws Exception {
        Activity_Main main = myTab();
        main.findViewById(R.id.mFragment_My_Exit).performClick();
        assertEquals(Activity_Login_New.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The id is stored as an empty string, not removed; a removed key would return the null
        // default.
        assertEquals("", app().getSharedPreferences("user", Context.MODE_PRIVATE).getString("userID", null));
    }
}
