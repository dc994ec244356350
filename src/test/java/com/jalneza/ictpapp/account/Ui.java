package com.jalneza.ictpapp.account;

import android.view.View;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.fragment.main.MyCenterFragment;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

import stubserver.Store;

/** Steps only the account tests take: the my tab, the login screen, paid courses. */
final class Ui {
    private Ui() {
    }

    /** Starts the app (terms already accepted), switches to the my tab and waits for its answers. */
    static MainActivity myTab() {
        MainActivity main = Screens.main();
        Screens.tab(main, 3);
        Screens.settle();
        return main;
    }

    /** The login screen the logged-out my tab opens. */
    static LoginActivity loginFromMyTab() {
        return Robolectric.buildActivity(LoginActivity.class, Screens.forResult(myTab(), LoginActivity.class).intent).setup().get();
    }

    static View centerView(MainActivity main) {
        return Screens.fragment(main, MyCenterFragment.class).getView();
    }

    /** The texts the my tab shows. */
    static List<String> center(MainActivity main) {
        return Host.texts(centerView(main));
    }

    /** Gives the user a paid order of these courses (only tests mark orders paid). */
    static void paidCourses(String uid, String... courseIds) {
        Store.Order o = new Store.Order();
        o.id = o.no = "T" + uid;
        o.uid = uid;
        o.type = "teacher";
        o.name = o.image = "";
        o.time = "2026-01-01 10:00:00";
        o.status = 20;
        o.courseIds.addAll(Arrays.asList(courseIds));
        Screens.store().orders.put(o.id, o);
    }

    /** A user the stand-in knows, not logged in on the device. */
    static String registered(String email) {
        String uid = Screens.signIn(email).id;
        SharedPreferencesUtils.saveUtoken(Screens.app(), "");
        SharedPreferencesUtils.saveUid(Screens.app(), "");
        return uid;
    }

    /** Fills in the login screen and logs in; waits until it closes. */
    static void logIn(LoginActivity login, String email, String password) {
        Screens.type(login, R.id.et_username, email);
        Screens.type(login, R.id.et_password, password);
        Screens.tap(login, R.id.tv_yinsi);
        Screens.tap(login, R.id.btn_login);
        Host.idleUntil(login::isFinishing);
    }
}
