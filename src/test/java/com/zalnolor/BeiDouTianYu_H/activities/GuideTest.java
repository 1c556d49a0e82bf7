/*
 * Walks the first-run guide's four pages. The dot for the current page must use the indicators_now
 * image and the others indicators_default, and the enter button must show only on the last page.
 * Entering must start the new login screen, finish the guide and store isGuide as false.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;

import org.junit.Test;

/** The first-run guide (the launcher opens it while FileGuide/isGuide is unset; LauncherTest). */
public class GuideTest extends AppTest {

    private static int dot(LinearLayout dots, int i) {
        // Reads which drawable resource the dot's background was created from, which lets the dots
        // be compared by resource id.
        return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void pagesThroughToEnterLogin() {
        Activity_Guide guide = start(Activity_Guide.class, null);
        ViewPager pager = guide.findViewById(R.id.activity_guide_vp);
        LinearLayout dots = guide.findViewById(R.id.activity_guide_indicator);
        View enter = guide.findViewById(R.id.activity_guide_enter);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals(R.mipmap.indicators_now, dot(dots, 0));
        assertEquals(View.GONE, enter.getVisibility());

        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(R.mipmap.indicators_now, dot(dots, 3));
        assertEquals(R.mipmap.indicators_default, dot(dots, 0));
        pager.setCurrentItem(2);
        assertEquals("only the last page offers the way in", View.GONE, enter.getVisibility());
        // Goes back to the last page so that enter is visible before it is clicked.
        pager.setCurrentItem(3);

        enter.performClick();
        assertEquals(Activity_Login_New.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default passed here is true, so reading false means the guide wrote the value.
        assertFalse(app().getSharedPreferences("FileGuide", Context.MODE_PRIVATE).getBoolean("isGuide", true));
    }
}
