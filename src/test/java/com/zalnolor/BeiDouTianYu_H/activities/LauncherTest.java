/*
 * Starts the splash screen, grants its permission request and steps the clock to see which screen
 * it opens. It opens the guide when FileGuide has no isGuide. It opens the new login when the
 * guide was seen but no user id is stored. It opens the main screen, with TApplication.userId
 * loaded, when "user" holds a userID. Every test goes through launch, so each also checks that the
 * splash waits for the grant and then five more seconds.
 */
package com.zalnolor.BeiDouTianYu_H.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.zalnolor.BeiDouTianYu_H.AppTest;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class LauncherTest extends AppTest {

    /** Starts the splash and answers its permission request with a grant. */
    private Activity_Loading launch() {
        ActivityController<Activity_Loading> controller = Robolectric.buildActivity(Activity_Loading.class).setup();
        Activity_Loading loading = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Six seconds with no reply show that nothing moves on until the permissions are answered.
        idleFor(6000);
        assertNull("nothing opens before the grant", nextStarted());
        // The grant is recorded on the application first, so checks made during the callback find
        // the permissions held.
        shadowOf(loading.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idleFor(4000);
        assertNull("the splash waits five seconds", nextStarted());
        // 4000 plus 1000 reaches the five seconds after the grant, which is when the splash
        // finishes.
        idleFor(1000);
        assertTrue(loading.isFinishing());
        return loading;
    }

    /** A user who has been through the guide once (it stores isGuide = false). */
    private static void guideSeen() {
        app().getSharedPreferences("FileGuide", Context.MODE_PRIVATE).edit().putBoolean("isGuide", false).commit();
    }

    @Test
    public void firstRunOpensGuide() {
        launch();
        Intent next = nextStarted();
        assertEquals(Activity_Guide.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutStoredUserOpensLogin() {
        guideSeen();
        launch();
        Intent next = nextStarted();
        assertEquals(Activity_Login_New.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withStoredUserOpensMain() {
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userID", "10007").commit();
        guideSeen();
        launch();
        Intent next = nextStarted();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("10007", TApplication.userId);
    }
}
