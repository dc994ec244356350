package com.jalneza.ictpapp;

import android.app.Activity;
import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.xutils.x;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ICTPApplication extends Application {
    private static ICTPApplication instance;
    private static RequestQueue requestQueue;
    /**
     * Weak, because several screens add themselves and never remove; used on the main thread.
     */
    private final List<WeakReference<Activity>> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesUtils.init(this);
        x.Ext.init(this);
    }

    public static ICTPApplication getInstance() {
        return instance;
    }

    /**
     * The one Volley queue of the app.
     */
    public static synchronized RequestQueue ICTPRequest() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(instance);
        }
        return requestQueue;
    }

    public void addActivity(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                prune(activity);
                activityList.add(new WeakReference<>(activity));
            }
        });
    }

    /**
     * Drops the activity from the list and finishes it, unless it is already finishing or
     * destroyed. Safe from any thread: the work runs on the main thread.
     */
    public void removeActivity(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                prune(activity);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Finishes every registered activity.
     */
    public void allActivityRemove() {
        for (WeakReference<Activity> ref : new ArrayList<>(activityList)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    private void prune(Activity activity) {
        Iterator<WeakReference<Activity>> it = activityList.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
