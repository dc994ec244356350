/*
 * Tests of RegisterActivtiy, opened from the login screen: a full registration that stores the
 * country code and lets the new account log in, the order in which bad input is refused, and the
 * terms links on both screens, which load the agreement URLs in WebViewDetailsActivity.
 * openRegister taps the register link and returns the screen it opened; termsPage taps a link and
 * returns the last URL its web view loaded. The server store is read to check which accounts
 * exist.
 */
package com.jalneza.ictpapp.account;

import android.webkit.WebView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.newActivity.RegisterActivtiy;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.jalneza.ictpapp.customView.CountryDialog;
import com.jalneza.ictpapp.customView.CustomDialog5;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static RegisterActivtiy openRegister(LoginActivity login) {
        Screens.tap(login, R.id.tv_register);
        return Screens.open(login, RegisterActivtiy.class);
    }

    @Test
    public void registersWithCountryAndConsentAndTheAccountLogsIn() {
        LoginActivity login = Ui.loginFromMyTab();
        RegisterActivtiy reg = openRegister(login);
        Screens.type(reg, R.id.et_username, "reg1@example.com");
        // Entry 1 of this picker shows its name on screen, while the store keeps the country code
        // "CN".
        Screens.choose(reg, R.id.tv_country, CountryDialog.class, 1);
        assertEquals("中国", Screens.text(reg, R.id.tv_country));
        Screens.type(reg, R.id.et_password, "abc123");
        Screens.tap(reg, R.id.tv_yinsi);
        Screens.tap(reg, R.id.btn_register);

        // Success shows a CustomDialog5 once the server answers, so the test waits until it is
        // showing.
        Host.idleUntil(() -> Screens.dialog() instanceof CustomDialog5 && Screens.dialog().isShowing());
        assertTrue(Host.texts(reg).contains("注册成功"));
        Store.User user = Screens.store().user("reg1@example.com");
        assertEquals("CN", user.nationality);
        // Confirming the dialog closes the register screen, and the login screen underneath
        // accepts the new password.
        Screens.tap(Screens.dialog(), R.id.tv_confirm);
        assertTrue(reg.isFinishing());

        Ui.logIn(login, "reg1@example.com", "abc123");
        assertEquals(user.id, SharedPreferencesUtils.getUid());
    }

    @Test
    public void registerChecksEmailCountryPasswordAndConsentInOrderThenTheServer() {
        Ui.registered("reg2@example.com");
        RegisterActivtiy reg = openRegister(Ui.loginFromMyTab());
        // Each tap's toast names the first check that fails: email, country, password format,
        // consent, then the server's duplicate check.
        assertEquals("请输入邮箱", Screens.toastAfter(() -> Screens.tap(reg, R.id.btn_register)));
        Screens.type(reg, R.id.et_username, "reg3@example.com");
        assertEquals("请选择国家", Screens.toastAfter(() -> Screens.tap(reg, R.id.btn_register)));
        // Moving the wheel two steps forward and two back returns to the placeholder, so the
        // country still counts as unset.
        Screens.choose(reg, R.id.tv_country, CountryDialog.class, 2, -2);
        assertEquals("请选择", Screens.text(reg, R.id.tv_country));
        assertEquals("请选择国家", Screens.toastAfter(() -> Screens.tap(reg, R.id.btn_register)));
        Screens.choose(reg, R.id.tv_country, CountryDialog.class, 2);
        assertEquals("美国", Screens.text(reg, R.id.tv_country));
        // Refused passwords: empty, four characters, letters only, digits only and one with a
        // space; "abc123" passes. The input is used as the failure message.
        for (String bad : new String[]{"", "ab12", "abcdefg", "1234567", "abc 123"}) {
            Screens.type(reg, R.id.et_password, bad);
            assertEquals(bad, "密码格式不正确", Screens.toastAfter(() -> Screens.tap(reg, R.id.btn_register)));
        }
        Screens.type(reg, R.id.et_password, "abc123");
        assertEquals("请同意隐私政策和服务条款", Screens.toastAfter(() -> Screens.tap(reg, R.id.btn_register)));
        Screens.tap(reg, R.id.tv_yinsi);
        // tv_yinsi toggles consent, so a second tap takes it back.
        Screens.tap(reg, R.id.tv_yinsi);
        assertEquals("请同意隐私政策和服务条款", Screens.toastAfter(() -> Screens.tap(reg, R.id.btn_register)));
        // None of these refusals created the account.
        assertNull(Screens.store().user("reg3@example.com"));

        Screens.tap(reg, R.id.tv_yinsi);
        Screens.type(reg, R.id.et_username, "reg2@example.com");
        // The duplicate email is refused by the server only after every local check passes, and
        // the count of 1 shows no second account was made.
        assertEquals("该邮箱已注册", Screens.toastAfter(() -> Screens.tap(reg, R.id.btn_register)));
        assertEquals(1, Screens.store().users.values().stream().filter(u -> u.email.equals("reg2@example.com")).count());
    }

    @Test
    public void termsPagesOpenFromLoginAndRegister() {
        LoginActivity login = Ui.loginFromMyTab();
        assertEquals(URL.ServiceAgreementURL, termsPage(login, R.id.tv_yinsi1));
        assertEquals(URL.PrivacyAgreementURL, termsPage(login, R.id.tv_yinsi3));
        RegisterActivtiy reg = openRegister(login);
        assertEquals(URL.ServiceAgreementURL, termsPage(reg, R.id.tv_yinsi1));
        assertEquals(URL.PrivacyAgreementURL, termsPage(reg, R.id.tv_yinsi3));
    }

    /**
     * Works for both screens because both use the same link ids, tv_yinsi1 and tv_yinsi3.
     */
    private static String termsPage(android.app.Activity from, int id) {
        Screens.tap(from, id);
        WebView web = Screens.open(from, WebViewDetailsActivity.class).findViewById(R.id.wv_question);
        return shadowOf(web).getLastLoadedUrl();
    }
}
