package com.jalneza.ictpapp.account;

import android.content.Intent;
import android.webkit.WebView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.activity.newActivity.RegisterActivtiy;
import com.jalneza.ictpapp.activity.webviewActivity.WebViewDetailsActivity;
import com.jalneza.ictpapp.customView.CustomDialog5;
import com.jalneza.ictpapp.url.URL;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static RegisterActivtiy openRegister(LoginActivity login) {
        Ui.click(login, R.id.tv_register);
        return Ui.next(login, RegisterActivtiy.class);
    }

    @Test
    public void registersWithCountryAndConsentAndTheAccountLogsIn() {
        LoginActivity login = Ui.loginFromMyTab();
        RegisterActivtiy reg = openRegister(login);
        Ui.type(reg, R.id.et_username, "reg1@example.com");
        Ui.chooseCountry(reg, R.id.tv_country, 1);
        assertEquals("中国", Ui.text(reg, R.id.tv_country));
        Ui.type(reg, R.id.et_password, "abc123");
        Ui.click(reg, R.id.tv_yinsi);
        Ui.click(reg, R.id.btn_register);

        Host.idleUntil(() -> Ui.dialog() instanceof CustomDialog5 && Ui.dialog().isShowing());
        assertTrue(Host.texts(reg).contains("注册成功"));
        Store.User user = Host.server().store().user("reg1@example.com");
        assertEquals("CN", user.nationality);
        Ui.click(Ui.dialog(), R.id.tv_confirm);
        assertTrue(reg.isFinishing());

        Ui.logIn(login, "reg1@example.com", "abc123");
        assertEquals(user.id, SharedPreferencesUtils.getUid());
    }

    @Test
    public void registerChecksEmailCountryPasswordAndConsentInOrderThenTheServer() {
        Ui.registered("reg2@example.com");
        RegisterActivtiy reg = openRegister(Ui.loginFromMyTab());
        assertEquals("请输入邮箱", Ui.toastAfter(() -> Ui.click(reg, R.id.btn_register)));
        Ui.type(reg, R.id.et_username, "reg3@example.com");
        assertEquals("请选择国家", Ui.toastAfter(() -> Ui.click(reg, R.id.btn_register)));
        Ui.chooseCountry(reg, R.id.tv_country, 2, -2);
        assertEquals("请选择", Ui.text(reg, R.id.tv_country));
        assertEquals("请选择国家", Ui.toastAfter(() -> Ui.click(reg, R.id.btn_register)));
        Ui.chooseCountry(reg, R.id.tv_country, 2);
        assertEquals("美国", Ui.text(reg, R.id.tv_country));
        for (String bad : new String[]{"", "ab12", "abcdefg", "1234567", "abc 123"}) {
            Ui.type(reg, R.id.et_password, bad);
            assertEquals(bad, "密码格式不正确", Ui.toastAfter(() -> Ui.click(reg, R.id.btn_register)));
        }
        Ui.type(reg, R.id.et_password, "abc123");
        assertEquals("请同意隐私政策和服务条款", Ui.toastAfter(() -> Ui.click(reg, R.id.btn_register)));
        Ui.click(reg, R.id.tv_yinsi);
        Ui.click(reg, R.id.tv_yinsi);
        assertEquals("请同意隐私政策和服务条款", Ui.toastAfter(() -> Ui.click(reg, R.id.btn_register)));
        assertNull(Host.server().store().user("reg3@example.com"));

        Ui.click(reg, R.id.tv_yinsi);
        Ui.type(reg, R.id.et_username, "reg2@example.com");
        assertEquals("该邮箱已注册", Ui.toastAfter(() -> Ui.click(reg, R.id.btn_register)));
        assertEquals(1, Host.server().store().users.values().stream().filter(u -> u.email.equals("reg2@example.com")).count());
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

    private static String termsPage(android.app.Activity from, int id) {
        Ui.click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebViewDetailsActivity page = Robolectric.buildActivity(WebViewDetailsActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wv_question);
        return shadowOf(web).getLastLoadedUrl();
    }
}
