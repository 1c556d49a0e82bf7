/*
 * Checks a screen that shows the order-list title and a dialog on start, answers its assign button
 * with a toast only, and closes when the title bar's first child is tapped.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Activity_ExpenseAndInsurance: the order-list screen left as a stub (no list, no server call). */
public class ExpenseAndInsuranceTest extends AppTest {

    @Test
    public void stubListOnlyToastsAndCloses() {
        Activity_ExpenseAndInsurance screen = start(Activity_ExpenseAndInsurance.class, null);
        TitleBarView title = screen.findViewById(R.id.mActivity_GoodsOrderList_TitleBarView);
        assertEquals("订单列表", ((TextView) title.getChildAt(1)).getText().toString());
        // The dialog opened on start is still showing when the test goes on to tap the screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.mActivity_GoodsOrderList_AssignOrder).performClick();
        assertEquals("派送订单", toast());
        title.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
