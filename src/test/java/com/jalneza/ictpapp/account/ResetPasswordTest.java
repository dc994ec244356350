package com.jalneza.ictpapp.account;

import android.view.View;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.Login.ChangePwdActivity;
import com.jalneza.ictpapp.activity.Login.ForgetPasswordActivity;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private static Store store() {
        return Host.server().store();
    }

    /** Sends a code from the forgot-password screen and opens the screen it leads to. */
    private static ChangePwdActivity sendCode(ForgetPasswordActivity forget, String email) {
        Ui.type(forget, R.id.et_email, email);
        assertEquals("发送成功", Ui.toastAfter(() -> Ui.click(forget, R.id.btn_send)));
        ChangePwdActivity change = Ui.next(forget, ChangePwdActivity.class);
        Host.idleUntil(forget::isFinishing);
        return change;
    }

    private static ChangePwdActivity sendCode(String email) {
        return sendCode(Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get(), email);
    }

    private static String submit(ChangePwdActivity change, String code, String pwd, String rePwd) {
        Ui.type(change, R.id.et_code, code);
        Ui.type(change, R.id.et_pwd, pwd);
        Ui.type(change, R.id.et_rePwd, rePwd);
        return Ui.toastAfter(() -> Ui.click(change, R.id.btn_updatePwd));
    }

    @Test
    public void resetsThePasswordWithTheMailedCodeAndLogsInWithTheNewOne() {
        String uid = Ui.registered("reset1@example.com");
        LoginActivity login = Ui.loginFromMyTab();
        Ui.click(login, R.id.tv_pwforget);
        assertTrue(login.isFinishing());
        ForgetPasswordActivity forget = Ui.next(login, ForgetPasswordActivity.class);
        Ui.type(forget, R.id.et_email, "reset1@example.com");
        assertEquals("发送成功", Ui.toastAfter(() -> Ui.click(forget, R.id.btn_send)));
        assertEquals("验证码已发送至reset1@example.com，请查收", Ui.text(forget, R.id.tv_hint1));
        ChangePwdActivity change = Ui.next(forget, ChangePwdActivity.class);

        String code = store().verificationCode("reset1@example.com");
        assertEquals("修改成功", submit(change, code, "new456", "new456"));
        assertEquals(View.VISIBLE, change.findViewById(R.id.rl_view2).getVisibility());
        LoginActivity again = Ui.next(change, LoginActivity.class);
        Host.idleUntil(change::isFinishing);
        Ui.logIn(again, "reset1@example.com", "new456");
        assertEquals(uid, SharedPreferencesUtils.getUid());
    }

    @Test
    public void forgotPasswordRefusesShortAndUnknownEmails() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Ui.type(forget, R.id.et_email, "a@b.cn");
        assertEquals("请输入有效邮箱", Ui.toastAfter(() -> Ui.click(forget, R.id.btn_send)));
        Ui.type(forget, R.id.et_email, "nobody@example.com");
        assertEquals("发送失败", Ui.toastAfter(() -> Ui.click(forget, R.id.btn_send)));
        assertNull(store().verificationCode("nobody@example.com"));
        assertEquals(View.GONE, forget.findViewById(R.id.rl_view2).getVisibility());
    }

    @Test
    public void changePasswordChecksCodeLengthMatchAndFormatInOrder() {
        Ui.registered("reset2@example.com");
        ChangePwdActivity change = sendCode("reset2@example.com");
        String code = store().verificationCode("reset2@example.com");
        assertEquals("请填入正确验证码", submit(change, "12", "new456", "new456"));
        assertEquals("请填入正确验证码", submit(change, "123", "new456", "new456"));
        assertEquals("两次密码填入不正确", submit(change, code, "new456", "new457"));
        assertEquals("密码格式不正确", submit(change, code, "newpwd", "newpwd"));
        assertEquals(Ui.PASSWORD, store().user("reset2@example.com").password);
    }

    @Test
    public void wrongOldAndUsedCodesAreRefusedAndTheOldPasswordStopsWorking() {
        Ui.registered("reset3@example.com");
        ChangePwdActivity first = sendCode("reset3@example.com");
        String old = store().verificationCode("reset3@example.com");
        String wrong = old.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", submit(first, wrong, "new456", "new456"));

        ChangePwdActivity second = sendCode("reset3@example.com");
        String code = store().verificationCode("reset3@example.com");
        if (!code.equals(old)) {
            assertEquals("验证码错误", submit(second, old, "new456", "new456"));
        }
        assertEquals("修改成功", submit(second, code, "new456", "new456"));
        Host.idleUntil(second::isFinishing);
        assertEquals("验证码错误", submit(first, code, "other789", "other789"));
        assertEquals("new456", store().user("reset3@example.com").password);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(login, R.id.et_username, "reset3@example.com");
        Ui.type(login, R.id.et_password, Ui.PASSWORD);
        Ui.click(login, R.id.tv_yinsi);
        assertEquals("密码错误", Ui.toastAfter(() -> Ui.click(login, R.id.btn_login)));
    }
}
