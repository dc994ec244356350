/*
 * Tests of the forgot-password flow: ForgetPasswordActivity mails a code and opens
 * ChangePwdActivity, which checks the code and the two passwords before it saves and opens
 * LoginActivity. The sendCode overloads take a forgot screen up to the reset screen, and submit
 * fills the three fields and returns the toast. Codes are read from the store's verificationCode
 * so the test submits the one the server expects. Both screens navigate after a delay on a thread;
 * waitPast lets that delay pass to show that leaving a screen early cancels the navigation.
 */
package com.jalneza.ictpapp.account;

import android.view.View;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.Login.ChangePwdActivity;
import com.jalneza.ictpapp.activity.Login.ForgetPasswordActivity;
import com.jalneza.ictpapp.activity.Login.LoginActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /** Sends a code from the forgot-password screen and opens the screen it leads to. */
    private static ChangePwdActivity sendCode(ForgetPasswordActivity forget, String email) {
        Screens.type(forget, R.id.et_email, email);
        assertEquals("发送成功", Screens.toastAfter(() -> Screens.tap(forget, R.id.btn_send)));
        ChangePwdActivity change = Screens.open(forget, ChangePwdActivity.class);
        // The forgot screen finishes after opening the reset screen; waiting for that keeps later
        // steps from running while it is still closing.
        Host.idleUntil(forget::isFinishing);
        return change;
    }

    private static ChangePwdActivity sendCode(String email) {
        // Builds the forgot screen directly, without going through login.
        return sendCode(Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get(), email);
    }

    private static String submit(ChangePwdActivity change, String code, String pwd, String rePwd) {
        Screens.type(change, R.id.et_code, code);
        Screens.type(change, R.id.et_pwd, pwd);
        Screens.type(change, R.id.et_rePwd, rePwd);
        return Screens.toastAfter(() -> Screens.tap(change, R.id.btn_updatePwd));
    }

    @Test
    public void resetsThePasswordWithTheMailedCodeAndLogsInWithTheNewOne() {
        String uid = Ui.registered("reset1@example.com");
        LoginActivity login = Ui.loginFromMyTab();
        // Tapping the forgot link finishes the login screen as well.
        Screens.tap(login, R.id.tv_pwforget);
        assertTrue(login.isFinishing());
        ForgetPasswordActivity forget = Screens.open(login, ForgetPasswordActivity.class);
        Screens.type(forget, R.id.et_email, "reset1@example.com");
        assertEquals("发送成功", Screens.toastAfter(() -> Screens.tap(forget, R.id.btn_send)));
        // The hint repeats the address the code was sent to.
        assertEquals("验证码已发送至reset1@example.com，请查收", Screens.text(forget, R.id.tv_hint1));
        ChangePwdActivity change = Screens.open(forget, ChangePwdActivity.class);

        String code = Screens.store().verificationCode("reset1@example.com");
        assertEquals("修改成功", submit(change, code, "new456", "new456"));
        // rl_view2 is shown only after a successful reset; a failed send leaves it hidden.
        assertEquals(View.VISIBLE, change.findViewById(R.id.rl_view2).getVisibility());
        // After the reset a fresh LoginActivity opens, and the new password works there.
        LoginActivity again = Screens.open(change, LoginActivity.class);
        Host.idleUntil(change::isFinishing);
        Ui.logIn(again, "reset1@example.com", "new456");
        assertEquals(uid, SharedPreferencesUtils.getUid());
    }

    /** Lets a screen's delay pass in real time (the screens wait on a thread) and runs what it posted. */
    private static void waitPast(long ms) {
        // The second added to ms gives the thread time to post; with ms = 2000 the loop runs until
        // three seconds have passed, running posted tasks meanwhile.
        long end = System.currentTimeMillis() + ms + 1000;
        Host.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void leavingTheForgotScreenAfterTheSendOpensNoResetScreen() {
        Ui.registered("reset4@example.com");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Screens.type(forget, R.id.et_email, "reset4@example.com");
        assertEquals("发送成功", Screens.toastAfter(() -> Screens.tap(forget, R.id.btn_send)));
        // Going back before the 2000 ms delay ends must cancel the pending move to the reset
        // screen.
        forget.onBackPressed();
        waitPast(2000);
        assertNull(shadowOf(forget).peekNextStartedActivity());
    }

    @Test
    public void leavingTheResetScreenAfterTheResetOpensNoLoginScreen() {
        Ui.registered("reset5@example.com");
        ChangePwdActivity change = sendCode("reset5@example.com");
        assertEquals("修改成功", submit(change, Screens.store().verificationCode("reset5@example.com"), "new456", "new456"));
        change.onBackPressed();
        // The reset screen waits longer before opening login, so this waits past 3000 ms.
        waitPast(3000);
        assertNull(shadowOf(change).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordRefusesShortAndUnknownEmails() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Screens.type(forget, R.id.et_email, "a@b.cn");
        // This short address is refused on the phone before anything is sent.
        assertEquals("请输入有效邮箱", Screens.toastAfter(() -> Screens.tap(forget, R.id.btn_send)));
        Screens.type(forget, R.id.et_email, "nobody@example.com");
        // An unknown address reaches the server and fails; no code is stored and rl_view2 stays
        // hidden.
        assertEquals("发送失败", Screens.toastAfter(() -> Screens.tap(forget, R.id.btn_send)));
        assertNull(Screens.store().verificationCode("nobody@example.com"));
        assertEquals(View.GONE, forget.findViewById(R.id.rl_view2).getVisibility());
    }

    @Test
    public void changePasswordChecksCodeLengthMatchAndFormatInOrder() {
        Ui.registered("reset2@example.com");
        ChangePwdActivity change = sendCode("reset2@example.com");
        String code = Screens.store().verificationCode("reset2@example.com");
        // Checks run in order: codes of two or three characters are refused before the passwords
        // are compared, a mismatched repeat before the format, and the letters-only "newpwd" fails
        // the format.
        assertEquals("请填入正确验证码", submit(change, "12", "new456", "new456"));
        assertEquals("请填入正确验证码", submit(change, "123", "new456", "new456"));
        assertEquals("两次密码填入不正确", submit(change, code, "new456", "new457"));
        assertEquals("密码格式不正确", submit(change, code, "newpwd", "newpwd"));
        // No refused submit changed the stored password.
        assertEquals(Screens.PASSWORD, Screens.store().user("reset2@example.com").password);
    }

    @Test
    public void wrongOldAndUsedCodesAreRefusedAndTheOldPasswordStopsWorking() {
        Ui.registered("reset3@example.com");
        ChangePwdActivity first = sendCode("reset3@example.com");
        String old = Screens.store().verificationCode("reset3@example.com");
        // Picks a code that surely differs from the real one.
        String wrong = old.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", submit(first, wrong, "new456", "new456"));

        ChangePwdActivity second = sendCode("reset3@example.com");
        String code = Screens.store().verificationCode("reset3@example.com");
        // A second send can give the same code, so the old code is only tried when it differs.
        if (!code.equals(old)) {
            assertEquals("验证码错误", submit(second, old, "new456", "new456"));
        }
        assertEquals("修改成功", submit(second, code, "new456", "new456"));
        Host.idleUntil(second::isFinishing);
        // A code that was already used is refused on the first reset screen too, and the password
        // stays new456.
        assertEquals("验证码错误", submit(first, code, "other789", "other789"));
        assertEquals("new456", Screens.store().user("reset3@example.com").password);

        // A fresh login screen shows that the old password no longer works.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login, R.id.et_username, "reset3@example.com");
        Screens.type(login, R.id.et_password, Screens.PASSWORD);
        Screens.tap(login, R.id.tv_yinsi);
        assertEquals("密码错误", Screens.toastAfter(() -> Screens.tap(login, R.id.btn_login)));
    }
}
