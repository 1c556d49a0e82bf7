package com.zalnolor.BeiDouTianYu_H;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/** Steps the profile, wallet, card and address tests share. */
public final class ProfileSteps {

    private ProfileSteps() {
    }

    /** The title bar's right image (add) or, with text=true, its right text. */
    public static void titleRight(TitleBarView bar, boolean text) {
        bar.getChildAt(text ? 2 : 3).performClick();
    }

    public static void titleBack(TitleBarView bar) {
        bar.getChildAt(0).performClick();
    }

    /** The intent the activity (or one of its fragments) last started for a result. */
    public static Intent startedForResult(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** The texts each data row of a list shows, joined with "|" (header and footer rows left out). */
    public static List<String> rows(ListView list) {
        ListAdapter ad = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            if (ad.getItem(i) != null) {
                StringBuilder sb = new StringBuilder();
                texts(ad.getView(i, null, list), sb);
                rows.add(sb.substring(1));
            }
        }
        return rows;
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append('|').append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
