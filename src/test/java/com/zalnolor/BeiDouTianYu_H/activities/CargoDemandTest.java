/*
 * Tests the cargo-line and demand screens, each started directly with an empty bundle. clickFor
 * presses a button and expects a given toast, and tapRow taps a row of an AdapterView. Each screen
 * sends its choice out as an intent with a fixed action, so the assertions read extras from the
 * intent returned by assertSent. Insurer rows and demand rows toggle, so tapping the same row
 * twice undoes the choice, and the tests use this to reach checks one after another.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.clickFor;
import static com.zalnolor.BeiDouTianYu_H.fragment.PublishGoodsNew.PublishOrderTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.bean.JavaBean.Bean_CargoInfo;

import org.junit.Test;

/** Activity_GoodsAdd (cargo line and insurance), Activity_CarDemand and Activity_OtherDemand, opened from the publish form. */
public class CargoDemandTest extends AppTest {

    @Test
    public void cargoLineNeedsItsFieldsAndInsuranceNeedsCompanyAndAmount() throws Exception {
        login("13800000021");
        Activity_GoodsAdd add = start(Activity_GoodsAdd.class, new Bundle());
        AdapterView<?> insurers = add.findViewById(R.id.activity_goods_add_lv);
        // With nothing typed, the form reports the incomplete-fields message first.
        clickFor(add.findViewById(R.id.activity_goods_add), "信息填写不完全！");
        type(add, R.id.activity_goods_add_weight, "10");
        type(add, R.id.activity_goods_add_volume, "20");
        // A price of 0 gets past the completeness check but fails the price check.
        type(add, R.id.activity_goods_add_price, "0");
        clickFor(add.findViewById(R.id.activity_goods_add), "请输入正确的价格");
        type(add, R.id.activity_goods_add_price, "1500");

        // Choosing insurer 0 with no amount typed brings up the amount check.
        tapRow(insurers, 0);
        clickFor(add.findViewById(R.id.activity_goods_add), "请填写保额");
        // A second tap on row 0 clears the insurer. With an amount now typed, the company check is
        // the one that fires.
        tapRow(insurers, 0);
        type(add, R.id.activity_goods_add_invoice, "20000");
        clickFor(add.findViewById(R.id.activity_goods_add), "请选择保险公司");

        tapRow(insurers, 1);
        // With insurer 1 and a value of 20000, the premium shown is 7.00. A lone "." is accepted
        // while typing and gives 0.00, but a value of 0 is refused on save.
        assertEquals("(保费7.00元)", text(add, R.id.activity_goods_add_invoiceFee));
        type(add, R.id.activity_goods_add_invoice, ".");
        assertEquals("(保费0.00元)", text(add, R.id.activity_goods_add_invoiceFee));
        type(add, R.id.activity_goods_add_invoice, "0");
        clickFor(add.findViewById(R.id.activity_goods_add), "请填写货物价值");
        assertFalse(add.isFinishing());

        type(add, R.id.activity_goods_add_invoice, "20000");
        add.findViewById(R.id.activity_goods_add).performClick();
        settle();
        assertTrue(add.isFinishing());
        // The saved line comes back serialized in the selectedGood extra. No type row was tapped,
        // yet the type is 普通货物. The value and premium match what was shown on screen.
        Bean_CargoInfo cargo = (Bean_CargoInfo) assertSent("com.zalnolor.bdty.action.get_seleted_good_type")
                .getSerializableExtra("selectedGood");
        assertEquals("普通货物", cargo.getCargoType());
        assertEquals(20000.0, cargo.getCargoForehead(), 0.001);
        assertEquals(7.0, cargo.getCargoPremium(), 0.001);
    }

    @Test
    public void changingTheGoodsTypeDropsTheChosenInsurer() throws Exception {
        login("13800000023");
        Activity_GoodsAdd add = start(Activity_GoodsAdd.class, new Bundle());
        type(add, R.id.activity_goods_add_weight, "10");
        type(add, R.id.activity_goods_add_volume, "20");
        type(add, R.id.activity_goods_add_price, "1500");
        tapRow((AdapterView<?>) add.findViewById(R.id.activity_goods_add_lv), 1);
        type(add, R.id.activity_goods_add_invoice, "20000");
        // Picking goods type row 2 drops the chosen insurer and resets its premium, so the save
        // again asks for a company.
        tapRow((AdapterView<?>) add.findViewById(R.id.activity_goods_add_type), 2);
        assertEquals("(保费0.00元)", text(add, R.id.activity_goods_add_invoiceFee));
        clickFor(add.findViewById(R.id.activity_goods_add), "请选择保险公司");
    }

    @Test
    public void unreachableServerIsToldOnEachLookup() throws Exception {
        login("13800000022");
        Activity_GoodsAdd add = start(Activity_GoodsAdd.class, new Bundle());
        unreachable();
        // Clears earlier toasts so that toast() reads only the failure.
        org.robolectric.shadows.ShadowToast.reset();
        tapRow((AdapterView<?>) add.findViewById(R.id.activity_goods_add_type), 2);
        assertEquals("保险公司请求失败!", toast());
        start(Activity_GoodsAdd.class, new Bundle());
        assertEquals("货物类型请求失败!", toast());
        start(Activity_CarDemand.class, new Bundle());
        assertEquals("获取参数失败!", toast());
    }

    @Test
    public void demandChoicesToggleAndComeBackPreselected() throws Exception {
        login("13800000023");
        Activity_CarDemand car = start(Activity_CarDemand.class, new Bundle());
        AdapterView<?> types = car.findViewById(R.id.activity_demand_car_type);
        // Row 3 tapped twice leaves the vehicle type as 不限. Length row 0 comes back as 4.2米.
        tapRow(types, 3);
        tapRow(types, 3);
        tapRow((AdapterView<?>) car.findViewById(R.id.activity_demand_car_length), 0);
        car.findViewById(R.id.activity_demand_add).performClick();
        settle();
        Intent picked = assertSent("com.zalnolor.bdty.action.get_seleted_type");
        assertEquals("不限", picked.getStringExtra("selectedType"));
        assertEquals("4.2米", picked.getStringExtra("selectedLength"));

        // Earlier choices go in as JSON arrays for overrun and transport and as plain text for the
        // label, to check that the screen starts with them selected.
        Bundle earlier = new Bundle();
        earlier.putString("overrunList", "[\"超宽\"]");
        earlier.putString("transportList", "[]");
        earlier.putString("labelList", "两装一卸");
        Activity_OtherDemand other = start(Activity_OtherDemand.class, earlier);
        // Overrun row 3 adds 超重 after the preselected 超宽. Label row 0 is tapped twice, and the
        // label comes back empty.
        tapRow((AdapterView<?>) other.findViewById(R.id.activity_demand_overrun), 3);
        tapRow((AdapterView<?>) other.findViewById(R.id.activity_demand_label), 0);
        tapRow((AdapterView<?>) other.findViewById(R.id.activity_demand_label), 0);
        other.findViewById(R.id.activity_demand_add).performClick();
        settle();
        Intent others = assertSent("com.zalnolor.bdty.action.get_seleted_other");
        assertEquals("[\"超宽\",\"超重\"]", others.getStringExtra("overRunSelected"));
        assertEquals("[]", others.getStringExtra("transportSelected"));
        assertEquals("", others.getStringExtra("labelSelected"));
    }
}
