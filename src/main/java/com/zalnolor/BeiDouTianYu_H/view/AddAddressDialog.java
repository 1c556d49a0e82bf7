/*
 * Bottom sheet with three wheels for province, city and area, built entirely in code. The province
 * wheel picks a key into TApplication's city map, and the city wheel picks a key into its area
 * map. Any change to a higher wheel rebuilds the lists below it through onChanged. Confirm passes
 * the three names shown at the centre of the wheels, then the dialog closes.
 */
package com.zalnolor.BeiDouTianYu_H.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.OnWheelChangedListener;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidget.WheelView;
import com.zalnolor.BeiDouTianYu_H.view.WheelWidgetAdapter.ArrayWheelAdapter;

/**
 * 底部省/市/区三级滚轮选择框; 点确定后回调所选名称并关闭(无下级数据时该级为"")
 */
public class AddAddressDialog extends Dialog implements OnWheelChangedListener, View.OnClickListener {

    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }

    private WheelView wvProvince;
    private WheelView wvCity;
    private WheelView wvArea;
    private TextView tvConfirm;
    /**
     * provinces, cities and areas hold the lists currently shown, and each wheel's current index
     * points into its own array.
     */
    private String[] provinces;
    private String[] cities;
    private String[] areas;
    private OnAddressCListener addressListener;

    public AddAddressDialog(Context context) {
        super(context);
        // The title feature must be set before any content view is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setAddresskListener(OnAddressCListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView tvCancel = createButton("取消");
        tvConfirm = createButton("确定");
        TextView tvTitle = createButton("选择地址");
        // The title shares the button styling, but its click listener is cleared, so tapping it
        // neither confirms nor dismisses.
        tvTitle.setOnClickListener(null);
        bar.addView(tvCancel);
        // Zero width with weight 1 lets the title take all the space between Cancel and Confirm.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvConfirm);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wvProvince = addWheel(wheels);
        wvCity = addWheel(wheels);
        wvArea = addWheel(wheels);
        panel.addView(wheels);
        setContentView(panel);

        // The window is placed at the bottom at full width; this runs after setContentView.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The province data must already be loaded in TApplication before the dialog is shown.
        provinces = TApplication.sProvinceDatas;
        wvProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, provinces));
        // updateCities cascades into updateAreas, so all three wheels are filled at start.
        updateCities();
    }

    private TextView createButton(String text) {
        // 14 dp converted to pixels, for example 14 × 3.0 = 42 px of padding.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(this);
        return tv;
    }

    /**
     * Each wheel gets an equal share of the width, and the dialog listens for its changes.
     */
    private WheelView addWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(getContext());
        wheel.setVisibleItems(5);
        wheel.addChangingListener(this);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void updateCities() {
        // A province with no entry gets a single "" item, so indexing stays valid and the callback
        // reports "".
        cities = TApplication.sCitisDatasMap.get(provinces[wvProvince.getCurrentItem()]);
        if (cities == null) {
            cities = new String[]{""};
        }
        wvCity.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), cities));
        // setCurrentItem(0) fires onChanged, and so updateAreas, only when the index was not
        // already 0. The explicit updateAreas call covers the case where it was 0.
        wvCity.setCurrentItem(0);
        updateAreas();
    }

    private void updateAreas() {
        // As with cities, a missing area list becomes a single "" item.
        areas = TApplication.sAreaDatasMap.get(cities[wvCity.getCurrentItem()]);
        if (areas == null) {
            areas = new String[]{""};
        }
        wvArea.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), areas));
        wvArea.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wvProvince) {
            updateCities();
        } else if (wheel == wvCity) {
            updateAreas();
        }
    }

    @Override
    public void onClick(View v) {
        // Only Confirm reports a selection. Cancel falls through to dismiss without a callback.
        if (v == tvConfirm && addressListener != null) {
            addressListener.onClick(provinces[wvProvince.getCurrentItem()], cities[wvCity.getCurrentItem()],
                    areas[wvArea.getCurrentItem()]);
        }
        // Runs for both Confirm and Cancel.
        dismiss();
    }
}
