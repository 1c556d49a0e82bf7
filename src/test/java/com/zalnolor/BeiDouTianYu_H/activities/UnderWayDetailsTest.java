package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.zalnolor.BeiDouTianYu_H.OrderSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Arrived;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Load;
import com.zalnolor.BeiDouTianYu_H.fragment.UnderWayDetails.Fragment_Sign;
import com.zalnolor.BeiDouTianYu_H.view.MyViewPager;
import com.zalnolor.BeiDouTianYu_H.view.PicDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UnderWayDetailsTest extends OrderSteps {

    private Activity_UnderWay_Details details(String cargoUuid) {
        Intent intent = new Intent(app(), Activity_UnderWay_Details.class).putExtra("orderId", cargoUuid);
        return open(Activity_UnderWay_Details.class, intent);
    }

    private static View page(Activity_UnderWay_Details d, Class<? extends Fragment> cls) {
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static int step(Activity_UnderWay_Details d) {
        return ((MyViewPager) d.findViewById(R.id.activity_underway_details_vp)).getCurrentItem();
    }

    @Test
    public void detailsFollowTheOrderAndThePollSeesTheDriverLoad() throws Exception {
        String me = shipper("13800001001");
        String cargo = bookedOrder(me);
        Activity_UnderWay_Details d = details(cargo);
        assertEquals("张师傅", text(d, R.id.item_good_list_driver_name));
        assertEquals("川A12345", text(d, R.id.item_good_list_car_name));
        assertEquals("钢材 / 20吨 / 9.6米 / 厢式车", text(d, R.id.item_good_list_good_info));
        assertEquals(0, step(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.activity_underway_details_pay).getVisibility());
        WebView contract = page(d, Fragment_Sign.class).findViewById(R.id.fragment_sign_webview);
        assertTrue(shadowOf(contract).getLastLoadedUrl().endsWith("cargoUuid=" + cargo));

        paid(me, cargo);
        d = details(cargo);
        View load = page(d, Fragment_Load.class);
        assertEquals(1, step(d));
        assertEquals(View.GONE, d.findViewById(R.id.activity_underway_details_pay).getVisibility());
        assertEquals("等待司机装货...", text(load, R.id.fragment_load_confirm));
        assertEquals("货主已签约", Activity_UnderWay_Details.flowTag);

        driver("load", cargo);
        until(() -> "确认".equals(text(load, R.id.fragment_load_confirm)), 8000);
        assertEquals("司机已装货", Activity_UnderWay_Details.flowTag);
        assertEquals(View.VISIBLE, load.findViewById(R.id.fragment_load_cancle).getVisibility());
        load.findViewById(R.id.fragment_load_pic).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PicDialog);
    }
}
