/*
 * Runs the shipper certification screen. Its OwnerType extra picks the mode: 2 gives an empty
 * form, while 0 and 1 are for a user already holding a personal or an enterprise record, whose
 * form is filled back from the server. Tests find a form by its fragment class, and photo() plays
 * the popup menu, the gallery or camera result and the crop result. Submitting needs the confirm
 * dialog. Checks cover the toast, whether the screen finishes, and the server records read through
 * shipperApi calls. Camera permission is granted before each test.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.ProfileSteps;
import com.zalnolor.BeiDouTianYu_H.R;
import com.zalnolor.BeiDouTianYu_H.fragment.Certification.Fragment_Enterprise;
import com.zalnolor.BeiDouTianYu_H.fragment.Certification.Fragment_Personal;
import com.zalnolor.baseproject.config.FileConfigs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Personal and enterprise certification, with photos from the gallery or camera, cropped and uploaded. */
public class CertificationTest extends AppTest {

    /**
     * The form accepts this ID number but refuses 110105194912310021, which differs from it only
     * in the last character.
     */
    private static final String ID = "11010519491231002X";

    /**
     * Runs before every test. withoutCameraPermissionNoPhotoMenu takes the permission back.
     */
    @Before
    public void grantCamera() {
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * OwnerType is the only extra, and each call starts a new screen.
     */
    private static Activity_ShipperDentification open(String ownerType) {
        Bundle b = new Bundle();
        b.putString("OwnerType", ownerType);
        return start(Activity_ShipperDentification.class, b);
    }

    /**
     * Looks through the attached fragments for one of the given class and returns its root view.
     * The test fails if the screen did not add that fragment.
     */
    private static View page(Activity_ShipperDentification a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /**
     * This overload works on a fragment's root view, because the fields live in fragments rather
     * than directly in the activity.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Taps an image slot, picks gallery or camera in the menu, answers the picker and the crop. */
    private static void photo(Activity a, View page, int slot, boolean camera) throws Exception {
        page.findViewById(slot).performClick();
        // The menu is the latest popup the application recorded. isShowing confirms that this tap
        // opened it.
        PopupWindow menu = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Item2 picks the camera and Item1 the gallery.
        menu.getContentView().findViewById(camera ? R.id.view_Photo_Popmenu_Item2 : R.id.view_Photo_Popmenu_Item1)
                .performClick();
        Intent picker = ProfileSteps.startedForResult(a);
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, picker.getAction());
        // The camera answers with no data intent, while the gallery answers with a content URI.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                camera ? null : new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The crop request is started only after the picker's result, so the picker must be
        // answered first.
        Intent crop = ProfileSteps.startedForResult(a);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A few bytes are written at the temp image path before the crop is answered, so that
        // there is a file to upload.
        FileOutputStream out = new FileOutputStream(FileConfigs.PATH_IMAGE_TEMP);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        out.close();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        // Each upload shows a progress dialog. Waiting up to 5000 ms for it to close keeps the
        // next photo or submit from overlapping it.
        final android.app.Dialog progress = ShadowDialog.getLatestDialog();
        until(() -> !progress.isShowing(), 5000);
    }

    /**
     * memberType 0 reads the personal record and 1 the enterprise record, as the two save tests
     * use them.
     */
    private JsonObject record(String userId, String memberType) throws Exception {
        return call("shipperApi/getOwnerByUserId", "{\"userId\":\"" + userId + "\",\"memberType\":\"" + memberType
                + "\"}").getAsJsonObject("response").getAsJsonObject("cont");
    }

    /**
     * The value is 0 after a save and 1 after admin/review/pass.
     */
    private String isValidate(String userId) throws Exception {
        return call("shipperApi/getOwnerUserInfo", "{\"userId\":\"" + userId + "\"}").getAsJsonObject("response")
                .getAsJsonObject("cont").get("isValidate").getAsString();
    }

    @Test
    public void personalCertificationIsSavedReviewedAndReadBack() throws Exception {
        String userId = login("13800000021");
        Activity_ShipperDentification a = open("2");
        View p = page(a, Fragment_Personal.class);
        type(p, R.id.mFragment_Personal_Name, "张三");
        type(p, R.id.mFragment_Personal_IDnumber, ID);
        photo(a, p, R.id.mFragment_Personal_IDImageFront, false);
        photo(a, p, R.id.mFragment_Personal_IDImageBack, true);
        ((CheckBox) p.findViewById(R.id.mFragment_Personal_Agreement)).setChecked(true);
        p.findViewById(R.id.mFragment_Personal_Regist).performClick();
        // Submitting asks for confirmation, and nothing is sent until 确定 is tapped.
        tapInDialog("确定");
        settle();
        assertEquals("个人信息上传成功", toast());
        assertTrue(a.isFinishing());
        assertSent("com.zalnolor.bdty.action.refresh_my_page");

        JsonObject saved = record(userId, "0");
        assertEquals("张三", saved.get("realName").getAsString());
        // The gallery photo is stored under an oss/person_ URL on the server, while the camera
        // photo keeps the IDCardbackImage.jpeg name.
        assertTrue(saved.get("idImage1").getAsString().startsWith(server.url() + "oss/person_"));
        assertTrue(saved.get("idImage2").getAsString().endsWith("IDCardbackImage.jpeg"));
        assertEquals("0", isValidate(userId));
        call("admin/review/pass", "{\"userId\":\"" + userId + "\"}");
        assertEquals("1", isValidate(userId));

        // Mode 0 fills the personal form back from the saved record.
        View again = page(open("0"), Fragment_Personal.class);
        assertEquals("张三", text(again, R.id.mFragment_Personal_Name));
        assertEquals(ID, text(again, R.id.mFragment_Personal_IDnumber));
    }

    @Test
    public void enterpriseCertificationIsSavedAndReadBack() throws Exception {
        String userId = login("13800000022");
        Activity_ShipperDentification a = open("2");
        View e = page(a, Fragment_Enterprise.class);
        type(e, R.id.mFragment_Enterprise_Name, "成都示例物流有限公司");
        type(e, R.id.mFragment_Enterprise_LegalPerson, "李四");
        type(e, R.id.mFragment_Enterprise_Contracter, "王五");
        type(e, R.id.mFragment_Enterprise_Location, "成都市武侯区科华路1号");
        type(e, R.id.mFragment_Enterprise_LegalPerson_Id, ID);
        photo(a, e, R.id.mFragment_Enterprise_Logo, true);
        photo(a, e, R.id.mFragment_Enterprise_BusLicImage, false);
        ((CheckBox) e.findViewById(R.id.mFragment_Enterprise_Agreement)).setChecked(true);
        // A 5-character ID passes the form but the server refuses it. The toast reports the
        // failure, the progress dialog closes and the screen stays open, so the same form can be
        // sent again.
        type(e, R.id.mFragment_Enterprise_LegalPerson_Id, "12345"); // refused by the server
        e.findViewById(R.id.mFragment_Enterprise_Regist).performClick();
        tapInDialog("确定");
        settle();
        assertEquals("企业上传信息失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        type(e, R.id.mFragment_Enterprise_LegalPerson_Id, ID);
        e.findViewById(R.id.mFragment_Enterprise_Regist).performClick();
        tapInDialog("确定");
        settle();
        assertEquals("企业上传信息成功", toast());
        assertTrue(a.isFinishing());

        JsonObject saved = record(userId, "1");
        assertEquals("成都示例物流有限公司", saved.get("companyName").getAsString());
        assertTrue(saved.get("companyLogoPic").getAsString().endsWith("userImage.jpeg"));
        // As in the personal case, the gallery photo gets an oss/business_ URL, and the camera
        // photo keeps the userImage.jpeg name.
        assertTrue(saved.get("busLicLmage").getAsString().startsWith(server.url() + "oss/business_"));

        Activity_ShipperDentification back = open("1");
        // Mode 1 opens on the enterprise page, which is item 1 of the pager.
        assertEquals(1, ((android.support.v4.view.ViewPager) back.findViewById(
                R.id.mActivity_ShipperDentification_ViewPager)).getCurrentItem());
        View shown = page(back, Fragment_Enterprise.class);
        assertEquals("成都示例物流有限公司", text(shown, R.id.mFragment_Enterprise_Name));
        assertEquals("王五", text(shown, R.id.mFragment_Enterprise_Contracter));
        assertEquals(ID, text(shown, R.id.mFragment_Enterprise_LegalPerson_Id));
    }

    @Test
    public void personalFormChecksInOrder() throws Exception {
        login("13800000023");
        Activity_ShipperDentification a = open("1");
        View p = page(a, Fragment_Personal.class);
        // In mode 1 an enterprise record exists, so a personal save is refused before any dialog
        // appears.
        p.findViewById(R.id.mFragment_Personal_Regist).performClick();
        assertEquals("该用户已认证过企业信息", toast());

        a = open("2");
        p = page(a, Fragment_Personal.class);
        type(p, R.id.mFragment_Personal_Name, "张三");
        type(p, R.id.mFragment_Personal_IDnumber, "110105194912310021");
        p.findViewById(R.id.mFragment_Personal_Regist).performClick();
        tapInDialog("确定");
        // Each check stops the submit and the next one only shows once it is met. The order is the
        // ID format, then missing photos, then the unchecked agreement.
        assertEquals("请输入正确的身份证号", toast());
        type(p, R.id.mFragment_Personal_IDnumber, ID);
        p.findViewById(R.id.mFragment_Personal_Regist).performClick();
        tapInDialog("确定");
        assertEquals("参数填写不完整", toast());
        photo(a, p, R.id.mFragment_Personal_IDImageFront, false);
        photo(a, p, R.id.mFragment_Personal_IDImageBack, false);
        p.findViewById(R.id.mFragment_Personal_Regist).performClick();
        tapInDialog("确定");
        assertEquals("请确认平台免责协议", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void enterpriseFormChecks() throws Exception {
        login("13800000024");
        View e = page(open("0"), Fragment_Enterprise.class);
        e.findViewById(R.id.mFragment_Enterprise_Regist).performClick();
        // This mirrors the personal case: in mode 0 an enterprise save is refused.
        assertEquals("该用户已认证过个人信息", toast());

        Activity_ShipperDentification a = open("2");
        e = page(a, Fragment_Enterprise.class);
        type(e, R.id.mFragment_Enterprise_Name, "成都示例物流有限公司");
        e.findViewById(R.id.mFragment_Enterprise_Regist).performClick();
        tapInDialog("确定");
        assertEquals("参数填写不完整", toast());
        for (int id : new int[]{R.id.mFragment_Enterprise_LegalPerson, R.id.mFragment_Enterprise_Contracter,
                R.id.mFragment_Enterprise_Location, R.id.mFragment_Enterprise_LegalPerson_Id}) {
            // Any text is enough for these fields. With only the licence photo and no logo, the
            // form still gets as far as the agreement check.
            type(e, id, "x");
        }
        photo(a, e, R.id.mFragment_Enterprise_BusLicImage, true);
        e.findViewById(R.id.mFragment_Enterprise_Regist).performClick();
        tapInDialog("确定");
        assertEquals("请确认平台免责协议", toast());
    }

    @Test
    public void withoutCameraPermissionNoPhotoMenu() throws Exception {
        login("13800000025");
        // The permission is denied after @Before granted it. The tap then shows 请授权！ and no popup
        // is created.
        shadowOf((android.app.Application) app()).denyPermissions(Manifest.permission.CAMERA);
        Activity_ShipperDentification a = open("2");
        page(a, Fragment_Personal.class).findViewById(R.id.mFragment_Personal_IDImageFront).performClick();
        assertEquals("请授权！", toast());
        assertNull(shadowOf((android.app.Application) app()).getLatestPopupWindow());
    }

    @Test
    public void serverFailures() throws Exception {
        // the stored id is unknown to the server: the save is refused, the screen stays and says so
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userID", "99999").commit();
        Activity_ShipperDentification a = open("2");
        View p = page(a, Fragment_Personal.class);
        type(p, R.id.mFragment_Personal_Name, "张三");
        type(p, R.id.mFragment_Personal_IDnumber, ID);
        photo(a, p, R.id.mFragment_Personal_IDImageFront, false);
        photo(a, p, R.id.mFragment_Personal_IDImageBack, false);
        ((CheckBox) p.findViewById(R.id.mFragment_Personal_Agreement)).setChecked(true);
        p.findViewById(R.id.mFragment_Personal_Regist).performClick();
        tapInDialog("确定");
        settle();
        assertFalse(a.isFinishing());
        assertEquals("个人信息上传失败", toast());
        // After the failure the progress dialog is closed, so the form can be submitted again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowToast.reset();

        // With the server cut, the resubmit fails with the same toast, and each read-back mode
        // reports its own failure.
        unreachable();
        p.findViewById(R.id.mFragment_Personal_Regist).performClick();
        tapInDialog("确定");
        settle();
        assertEquals("个人信息上传失败", toast());
        open("0");
        assertEquals("个人认证信息回显失败", toast());
        open("1");
        assertEquals("企业认证信息回显失败", toast());
    }
}
