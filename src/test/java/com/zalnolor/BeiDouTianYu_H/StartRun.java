package com.zalnolor.BeiDouTianYu_H;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnolor.BeiDouTianYu_H.activities.Activity_Guide;
import com.zalnolor.BeiDouTianYu_H.activities.Activity_Loading;
import com.zalnolor.baseproject.http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.StubServer;

/**
 * The start command (see README): starts the stand-in server, runs the app under Robolectric from its launcher,
 * follows each activity the app starts and writes a PNG of each screen to target/screens/; on the first-run guide
 * it pages to the end and presses 进入, as a user would.
 * -DuserId=... stores a user id first, so that the run goes past login; -Dport=... picks the server's port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        System.setProperty("server.url", server.url());
        File screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        String userId = System.getProperty("userId", "");
        if (!userId.isEmpty()) {
            HttpUtils.post(server.url() + "admin/shipper", "application/json", ("{\"userId\":\"" + userId + "\"}").getBytes(), 5000);
            RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putString("userID", userId).commit();
        }
        try {
            Activity activity = Robolectric.buildActivity(Activity_Loading.class).setup().get();
            for (int n = 1; activity != null && n <= 10; n++) {
                grantRequestedPermissions(activity);
                settle(Duration.ofSeconds(6));
                shoot(activity, new File(screens, String.format("%02d_%s.png", n, activity.getClass().getSimpleName())));
                if (activity instanceof Activity_Guide) { // first run: the user pages to the end and presses 进入
                    ViewPager pager = activity.findViewById(R.id.activity_guide_vp);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    activity.findViewById(R.id.activity_guide_enter).performClick();
                }
                Intent next = shadowOf(activity).getNextStartedActivity();
                while (next != null && next.getComponent() == null) { // the system's own screens (permissions)
                    next = shadowOf(activity).getNextStartedActivity();
                }
                activity = next == null ? null : (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** The user answers "allow" to the permissions an activity asked for. */
    private static void grantRequestedPermissions(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** Lets time pass on the main looper while the app's worker threads talk to the server. */
    private static void settle(Duration time) throws InterruptedException {
        for (long ms = 0; ms < time.toMillis(); ms += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private static void shoot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
