package com.jalneza.ictpapp;

// Stand-in for the device: the app runs under Robolectric on this machine, against the server
// stand-in (stubs/server) started in the same JVM. Used by StartApp and by the tests.

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private static StubServer server;
    private static RequestQueue watched;
    /** The app queue's requests not yet answered and delivered, with the application (test) that made them. */
    static final Map<Object, Object> requests = new ConcurrentHashMap<>();

    private Host() {
    }

    /**
     * Starts the server stand-in once per JVM and points the app at it before URL is first loaded.
     * Each test calls it first, so it also turns ButterKnife's clicks back on: ButterKnife re-enables
     * them through a main-looper message, which Robolectric drops between tests. It also starts watching
     * the app's Volley queue, so Screens.settle() knows which requests are still open.
     */
    public static synchronized StubServer server() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RequestQueue queue = ICTPApplication.ICTPRequest();
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) requests.put(request, RuntimeEnvironment.getApplication());
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requests.remove(request);
            });
        }
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("ictp.base_url", server.baseUrl());
        }
        return server;
    }

    /**
     * Registers the user on the server stand-in (if new) and logs in through its endpoints, then stores
     * the token and user id as the login screen does. Returns the user id.
     */
    @SuppressWarnings("unchecked")
    public static String signIn(String email, String password) {
        post("web/interface/app/register", "email=" + enc(email) + "&password=" + enc(password) + "&nationality=CN");
        Map<String, Object> login = post("web/interface/doLogin", "email=" + enc(email) + "&password=" + enc(password));
        Map<String, Object> data = (Map<String, Object>) login.get("datas");
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.saveUtoken(context, (String) data.get("userToken"));
        SharedPreferencesUtils.saveUid(context, (String) data.get("userId"));
        return (String) data.get("userId");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new java.net.URL(server().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (Volley and xutils deliver there), or fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        List<String> out = texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
