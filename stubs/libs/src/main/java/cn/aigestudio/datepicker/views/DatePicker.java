package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.aigestudio.datepicker.cons.DPMode;

/**
 * Stand-in for AigeStudio DatePicker's DatePicker (the app's modified copy), not the real library:
 * a month title with previous/next arrows, the week header, a MonthView and an ensure button (shown
 * in MULTIPLE mode only). SINGLE mode hands a date to OnDatePickedListener as soon as it is tapped;
 * MULTIPLE mode hands the picked dates to OnDateSelectedListener when ensure is tapped.
 */
public class DatePicker extends LinearLayout {
    private final TextView mTvTitle;
    private final MonthView mMonthView;
    private final TextView mTvEnsure;
    private OnDateSelectedListener mOnDateSelectedListener;

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(List<String> date);
    }

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout title = new LinearLayout(context);
        TextView prev = cell("<", pad);
        mTvTitle = cell("", pad);
        TextView next = cell(">", pad);
        title.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        title.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(title);

        LinearLayout week = new LinearLayout(context);
        for (String day : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(day, pad / 2), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);

        mMonthView = new MonthView(context);
        addView(mMonthView);

        mTvEnsure = cell("确定", pad);
        mTvEnsure.setTextColor(Color.WHITE);
        mTvEnsure.setBackgroundColor(0xFF3F88E8);
        mTvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDateSelectedListener != null) {
                    mOnDateSelectedListener.onDateSelected(mMonthView.getDateSelected());
                }
            }
        });
        addView(mTvEnsure);

        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(mMonthView.getYear(), mMonthView.getMonth() - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(mMonthView.getYear(), mMonthView.getMonth() + 1);
            }
        });
        setMode(DPMode.MULTIPLE);
        showTitle();
    }

    private TextView cell(String text, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad, 0, pad);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    private void showTitle() {
        mTvTitle.setText(mMonthView.getYear() + "年" + mMonthView.getMonth() + "月");
    }

    /** month 为 1~12 */
    public void setDate(int year, int month) {
        mMonthView.setDate(year, month);
        showTitle();
    }

    public void setMode(DPMode mode) {
        mMonthView.setMode(mode);
        mTvEnsure.setVisibility(mode == DPMode.MULTIPLE ? VISIBLE : GONE);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mMonthView.setOnDatePickedListener(listener);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public TextView getTvEnsure() {
        return mTvEnsure;
    }

    public void setTvEnsureText(String text) {
        mTvEnsure.setText(text);
    }

    public MonthView getMonthView() {
        return mMonthView;
    }
}
