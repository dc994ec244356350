package com.jalneza.ictpapp.account;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.personCenter.PersonDatumActivity;
import com.jalneza.ictpapp.util.SharedPreferencesUtils;
import com.jalneza.ictpapp.util.Utils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Store store() {
        return Host.server().store();
    }

    private static ShadowActivity.IntentForResult openProfile(MainActivity main) {
        Ui.click(Ui.centerView(main).findViewById(R.id.center_view));
        return Ui.nextForResult(main, PersonDatumActivity.class);
    }

    private static PersonDatumActivity build(ShadowActivity.IntentForResult req) {
        PersonDatumActivity p = Robolectric.buildActivity(PersonDatumActivity.class, req.intent).setup().get();
        Ui.settle();
        return p;
    }

    private static String save(PersonDatumActivity p) {
        return Ui.toastAfter(() -> Ui.click(p, R.id.tv_operate));
    }

    /** Picks the birth date this many years before today; returns it as the form shows it. */
    private static String chooseBirth(PersonDatumActivity p, int years) {
        Ui.click(p, R.id.tv_birth);
        Dialog picker = Ui.dialog();
        Ui.pick(picker.findViewById(R.id.year), -years);
        Ui.click(picker, R.id.tv_complete);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        return Utils.getDate(c.getTime());
    }

    @Test
    public void editsTheProfileAndTheMyTabShowsTheNewName() {
        String uid = Host.signIn("profile1@example.com", Ui.PASSWORD);
        MainActivity main = Ui.myTab();
        ShadowActivity.IntentForResult req = openProfile(main);
        PersonDatumActivity p = build(req);
        assertEquals("profile1@example.com", Ui.text(p, R.id.tv_email));
        assertEquals("ICTP" + uid, Ui.text(p, R.id.tv_num));
        assertEquals("中国", Ui.text(p, R.id.tv_nationality));

        Ui.type(p, R.id.et_name, "Ann");
        Ui.type(p, R.id.et_surname, "Lee");
        Ui.type(p, R.id.et_chinese_name, "安");
        Ui.type(p, R.id.et_chinese_surname, "李");
        Ui.chooseCountry(p, R.id.tv_nationality, 1);
        Ui.click(p, R.id.tv_sex);
        Ui.click(Ui.dialog(), R.id.tv_woman);
        String birth = chooseBirth(p, 30);
        Ui.type(p, R.id.et_address, "北京市海淀区");
        Ui.type(p, R.id.et_phone, "13800000000");
        assertEquals("修改成功", save(p));

        assertTrue(p.isFinishing());
        Store.User user = store().users.get(uid);
        assertEquals("Ann|Lee|安|李|US|女|" + birth + "|北京市海淀区|13800000000", String.join("|", user.name, user.surname,
                user.cname, user.csurname, user.nationality, user.sex, user.birth, user.address, user.phone));
        shadowOf(main).receiveResult(req.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        Host.idleUntil(() -> Ui.center(main).contains("Ann Lee"));
    }

    @Test
    public void saveNamesTheFirstMissingFieldInFormOrder() {
        String uid = Host.signIn("profile2@example.com", Ui.PASSWORD);
        store().users.get(uid).nationality = "";
        PersonDatumActivity p = build(openProfile(Ui.myTab()));
        assertEquals("英文名不能为空", save(p));
        Ui.type(p, R.id.et_name, "Bo");
        assertEquals("英文姓不能为空", save(p));
        Ui.type(p, R.id.et_surname, "Wu");
        assertEquals("中文名不能为空", save(p));
        Ui.type(p, R.id.et_chinese_name, "博");
        assertEquals("中文姓不能为空", save(p));
        Ui.type(p, R.id.et_chinese_surname, "吴");
        assertEquals("国家和地区不能为空", save(p));
        Ui.chooseCountry(p, R.id.tv_nationality, 2);
        assertEquals("性别不能为空", save(p));
        Ui.click(p, R.id.tv_sex);
        Ui.click(Ui.dialog(), R.id.tv_man);
        assertEquals("出生年月日不能为空", save(p));
        chooseBirth(p, 20);
        assertEquals("地址不能为空", save(p));
        Ui.type(p, R.id.et_address, "上海");
        assertEquals("电话不能为空", save(p));
        assertEquals("", store().users.get(uid).name);
    }

    @Test
    public void changesTheAvatarFromTheServerListAndTheMyTabShowsIt() {
        String uid = Host.signIn("avatar1@example.com", Ui.PASSWORD);
        MainActivity main = Ui.myTab();
        ShadowActivity.IntentForResult req = openProfile(main);
        PersonDatumActivity p = build(req);
        Ui.click(p, R.id.iv_head);
        RecyclerView heads = Ui.dialog().findViewById(R.id.rv_head);
        assertEquals(4, heads.getAdapter().getItemCount());
        assertEquals("修改成功", Ui.toastAfter(() -> Ui.click(heads.getChildAt(2).findViewById(R.id.iv_head_item))));
        assertEquals("img/head/3.png", store().users.get(uid).head);

        Ui.click(p, R.id.ll_back);
        assertEquals(1030, shadowOf(p).getResultCode());
        shadowOf(main).receiveResult(req.intent, 1030, shadowOf(p).getResultIntent());
        Host.idleUntil(() -> SharedPreferencesUtils.getUHeadURL().equals(Host.server().baseUrl() + "img/head/3.png"));
    }
}
