/*
 * Robolectric tests of the login screen that the my tab opens: a successful login that stores the
 * user's uid and token and refreshes the tab, the order in which empty or wrong input is refused,
 * the password visibility toggle, and logout clearing the stored credentials. Each test sets up
 * users through the Ui and Screens helpers and then reads the server store and
 * SharedPreferencesUtils back. The tab only learns of a login when the captured request intent is
 * replayed on it with receiveResult.
 */
package com.jalneza.ictpapp.account;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logsInFromTheMyTabWhichThenShowsTheUser() {
        // registered returns the new user's uid, which is later compared with the uid the app
        // stored.
        String uid = Ui.registered("login1@example.com");
        MainActivity main = Ui.myTab();
        // The intent the tab started for LoginActivity is captured so the login screen can be
        // built from it and its result replayed on the same request.
        ShadowActivity.IntentForResult req = Screens.forResult(main, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, req.intent).setup().get();

        Ui.logIn(login, "login1@example.com", Screens.PASSWORD);

        // The screen must finish with result code 1020, the same code passed to receiveResult
        // below.
        assertEquals(1020, shadowOf(login).getResultCode());
        assertEquals(uid, SharedPreferencesUtils.getUid());
        // The stored token must equal the one the store holds for this uid, so the app saved the
        // token the server issued rather than one of its own.
        assertEquals(Screens.store().users.get(uid).token, SharedPreferencesUtils.getUtoken());
        shadowOf(main).receiveResult(req.intent, 1020, shadowOf(login).getResultIntent());
        // The tab reloads asynchronously, so the test waits for the welcome notice before it
        // checks the name and the logout label.
        Host.idleUntil(() -> Ui.center(main).contains("・欢迎加入ICTP"));
        assertTrue(Ui.center(main).containsAll(Arrays.asList("login1", "退出登录")));
    }

    @Test
    public void loginChecksNamePasswordAndConsentInOrderThenTheStoredPassword() {
        Ui.registered("login2@example.com");
        LoginActivity login = Ui.loginFromMyTab();
        // Each tap's toast names the first check that fails, in this order: empty name, empty
        // password, missing consent, wrong password, unknown email.
        assertEquals("请填写用户名", Screens.toastAfter(() -> Screens.tap(login, R.id.btn_login)));
        Screens.type(login, R.id.et_username, "login2@example.com");
        assertEquals("请填写密码", Screens.toastAfter(() -> Screens.tap(login, R.id.btn_login)));
        Screens.type(login, R.id.et_password, "wrong123");
        assertEquals("请同意隐私政策和服务条款", Screens.toastAfter(() -> Screens.tap(login, R.id.btn_login)));
        // Tapping tv_yinsi gives consent, so the next tap reaches the server's password check.
        Screens.tap(login, R.id.tv_yinsi);
        assertEquals("密码错误", Screens.toastAfter(() -> Screens.tap(login, R.id.btn_login)));
        Screens.type(login, R.id.et_username, "nobody@example.com");
        assertEquals("该邮箱未注册", Screens.toastAfter(() -> Screens.tap(login, R.id.btn_login)));
        // No failed attempt left a token behind, and the screen stays open for another try.
        assertEquals("", SharedPreferencesUtils.getUtoken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void showsAndHidesThePassword() {
        LoginActivity login = Ui.loginFromMyTab();
        EditText pwd = login.findViewById(R.id.et_password);
        // The password starts masked, and each tap on iv_showpwd toggles between masked and plain.
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.tap(login, R.id.iv_showpwd);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        Screens.tap(login, R.id.iv_showpwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void logsOutFromTheMyTab() {
        // Signing in before the tab opens makes the tab load as a logged-in user, so the logout
        // button is there to tap.
        Screens.signIn("logout1@example.com");
        MainActivity main = Ui.myTab();
        Host.idleUntil(() -> Ui.center(main).contains("退出登录"));
        Screens.tap(Ui.centerView(main), R.id.btn_login_out);
        assertEquals("", SharedPreferencesUtils.getUtoken());
        assertEquals("", SharedPreferencesUtils.getUid());
        assertEquals("", SharedPreferencesUtils.getUHeadURL());
        assertTrue(Ui.center(main).contains("登录/注册"));
        assertFalse(Ui.center(main).contains("退出登录"));
        // Once logged out, center_view is hidden, which leaves the profile entry unreachable.
        assertEquals(View.GONE, Ui.centerView(main).findViewById(R.id.center_view).getVisibility());
    }
}
