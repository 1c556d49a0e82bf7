package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.aigestudio.datepicker.cons.DPMode;

/**
 * Stand-in for AigeStudio DatePicker's MonthView, not the real library: the days of one month as a
 * grid of clickable TextViews (weeks start on Sunday). Dates are "y-M-d" without zero padding.
 */
public class MonthView extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF3F88E8;

    private int mYear, mMonth;
    private DPMode mMode = DPMode.MULTIPLE;
    private final List<String> mSelected = new ArrayList<>();
    private DatePicker.OnDatePickedListener mOnDatePickedListener;
    private FirstAddDate mFirstAddDate;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** 已选日期数变化时回调（MULTIPLE 模式） */
    public interface FirstAddDate {
        void dateCountListener(int count);
    }

    public void setFirstAddDate(FirstAddDate firstAddDate) {
        mFirstAddDate = firstAddDate;
    }

    int getYear() {
        return mYear;
    }

    int getMonth() {
        return mMonth;
    }

    void setMode(DPMode mode) {
        mMode = mode;
    }

    void setOnDatePickedListener(DatePicker.OnDatePickedListener listener) {
        mOnDatePickedListener = listener;
    }

    /** 已选日期，按点选顺序 */
    List<String> getDateSelected() {
        return new ArrayList<>(mSelected);
    }

    /** month 为 1~12，越界时顺延到相邻年份 */
    void setDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        removeAllViews();
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days || cell % 7 != 0; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            int day = cell - offset + 1;
            if (day >= 1 && day <= days) {
                final String date = mYear + "-" + mMonth + "-" + day;
                tv.setText(String.valueOf(day));
                tv.setTag(date);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(date);
                    }
                });
            }
            row.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelected();
    }

    private void onDayClick(String date) {
        if (mMode == DPMode.SINGLE) {
            mSelected.clear();
            mSelected.add(date);
            showSelected();
            if (mOnDatePickedListener != null) {
                mOnDatePickedListener.onDatePicked(date);
            }
        } else if (mMode == DPMode.MULTIPLE) {
            if (!mSelected.remove(date)) {
                mSelected.add(date);
            }
            showSelected();
            if (mFirstAddDate != null) {
                mFirstAddDate.dateCountListener(mSelected.size());
            }
        }
    }

    private void showSelected() {
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView tv = (TextView) row.getChildAt(i);
                boolean selected = mSelected.contains(tv.getTag());
                tv.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
                tv.setTextColor(selected ? Color.WHITE : Color.BLACK);
            }
        }
    }
}
