package com.zalnolor.BeiDouTianYu_H;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnolor.BeiDouTianYu_H.configs.TApplication;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubs.server.StubServer;

/** Base of the app's tests: a fresh stand-in server for each test, and the steps that other programs take. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the main looper run while the app's worker threads talk to the server: at least 300 ms, and on until
     * neither request pool of the base library is busy (10 s at most).
     */
    protected static void settle() {
        long deadline = System.currentTimeMillis() + 10000;
        for (int i = 0; (i < 15 || busy(HttpUtils.class) || busy(RequestExecutor.class))
                && System.currentTimeMillis() < deadline; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean busy(Class<?> owner) {
        try {
            Field pool = owner.getDeclaredField("EXECUTOR");
            pool.setAccessible(true);
            ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(null);
            return executor.getTaskCount() > executor.getCompletedTaskCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A call to the stand-in server (REST path or admin/...), answering its JSON envelope. */
    protected JsonObject call(String path, String json) throws Exception {
        return JsonParser.parseString(HttpUtils.post(server.url() + path, "application/json",
                json.getBytes("UTF-8"), 5000)).getAsJsonObject();
    }

    /** Signs a shipper in with an SMS code, as Activity_Login_New does, and stores the id as the app does. */
    protected String login(String phone) throws Exception {
        call("user/sendSMS", "{\"phone\":\"" + phone + "\"}");
        String code = call("admin/sms?mobile=" + phone, "{}").getAsJsonObject("response").get("cont").getAsString();
        String userId = call("user/busOwnerLogin", "{\"mobile\":\"" + phone + "\",\"verifyCode\":\"" + code + "\"}")
                .getAsJsonObject("response").get("cont").getAsString();
        app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userID", userId).commit();
        TApplication.userId = userId;
        return userId;
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(app(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app started, skipping the system's own (permission) screens. */
    protected static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The last broadcast the app sent with this action; the test fails if it sent none. */
    protected static Intent assertSent(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("not sent: " + action);
    }

    /** Points the app at a port on this machine that nothing listens on. */
    protected static void unreachable() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("server.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** Lets the app run (its worker threads and timers included) until the condition holds, for up to ms. */
    protected static void until(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        settle();
        while (!condition.call() && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue("condition not reached in " + ms + " ms", condition.call());
    }

    /** The view showing exactly this text under root, or null. */
    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing exactly this text, searched from root. */
    protected static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
    }

    /** The text the TextView with this id shows. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the button with this text in the dialog shown last. */
    protected static void tapInDialog(String label) {
        View button = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertTrue("no " + label + " in the dialog", button != null && button.performClick());
    }
}
