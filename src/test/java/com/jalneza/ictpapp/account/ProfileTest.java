/*
 * Tests of PersonDatumActivity, the profile form opened from the my tab's center_view: a full save
 * writes every field to the store and refreshes the tab, an incomplete save names the first empty
 * field, the nationality picker behaves correctly with and without loaded countries, and the
 * avatar can be chosen from a server list. openProfile, build and save work in that order:
 * openProfile captures the request intent, build creates the form from it and settles its loading,
 * and save taps the operate button and returns the toast. Tests that check the tab replay the
 * captured request on main with receiveResult so the tab's refresh runs.
 */
package com.jalneza.ictpapp.account;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.Host;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.activity.MainActivity;
import com.jalneza.ictpapp.activity.personCenter.PersonDatumActivity;
import com.jalneza.ictpapp.customView.CountryDialog;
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

    private static ShadowActivity.IntentForResult openProfile(MainActivity main) {
        // center_view is only visible while signed in, so every caller signs in first.
        Screens.tap(Ui.centerView(main), R.id.center_view);
        return Screens.forResult(main, PersonDatumActivity.class);
    }

    private static PersonDatumActivity build(ShadowActivity.IntentForResult req) {
        PersonDatumActivity p = Robolectric.buildActivity(PersonDatumActivity.class, req.intent).setup().get();
        // Settling lets the form's loading finish before tests read or edit fields.
        Screens.settle();
        return p;
    }

    private static String save(PersonDatumActivity p) {
        return Screens.toastAfter(() -> Screens.tap(p, R.id.tv_operate));
    }

    /** Picks the birth date this many years before today; returns it as the form shows it. */
    private static String chooseBirth(PersonDatumActivity p, int years) {
        Screens.tap(p, R.id.tv_birth);
        Dialog picker = Screens.dialog();
        // Moving the year wheel back by years leaves day and month as they are; with years = 30
        // the picked date is today thirty years ago.
        Screens.wheel(picker.findViewById(R.id.year), -years);
        Screens.tap(picker, R.id.tv_complete);
        // The expected text repeats that move on today's date and formats it with Utils.getDate,
        // so it matches both the form and the stored birth.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        return Utils.getDate(c.getTime());
    }

    @Test
    public void editsTheProfileAndTheMyTabShowsTheNewName() {
        String uid = Screens.signIn("profile1@example.com").id;
        MainActivity main = Ui.myTab();
        ShadowActivity.IntentForResult req = openProfile(main);
        PersonDatumActivity p = build(req);
        assertEquals("profile1@example.com", Screens.text(p, R.id.tv_email));
        assertEquals("ICTP" + uid, Screens.text(p, R.id.tv_num));
        // A fresh user's form already shows a nationality.
        assertEquals("中国", Screens.text(p, R.id.tv_nationality));

        Screens.type(p, R.id.et_name, "Ann");
        Screens.type(p, R.id.et_surname, "Lee");
        Screens.type(p, R.id.et_chinese_name, "安");
        Screens.type(p, R.id.et_chinese_surname, "李");
        // Picking entry 1 stores the country code "US", not the shown name, as the joined
        // assertion below checks.
        Screens.choose(p, R.id.tv_nationality, CountryDialog.class, 1);
        Screens.tap(p, R.id.tv_sex);
        Screens.tap(Screens.dialog(), R.id.tv_woman);
        String birth = chooseBirth(p, 30);
        Screens.type(p, R.id.et_address, "北京市海淀区");
        Screens.type(p, R.id.et_phone, "13800000000");
        assertEquals("修改成功", save(p));

        assertTrue(p.isFinishing());
        Store.User user = Screens.store().users.get(uid);
        // Joining the nine stored fields with "|" lets one assertion check them all in form order.
        assertEquals("Ann|Lee|安|李|US|女|" + birth + "|北京市海淀区|13800000000", String.join("|", user.name, user.surname,
                user.cname, user.csurname, user.nationality, user.sex, user.birth, user.address, user.phone));
        // Replaying the form's result on the original request makes the tab reload and show the
        // new name.
        shadowOf(main).receiveResult(req.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        Host.idleUntil(() -> Ui.center(main).contains("Ann Lee"));
    }

    @Test
    public void saveNamesTheFirstMissingFieldInFormOrder() {
        String uid = Screens.signIn("profile2@example.com").id;
        // Blanking the nationality makes the nationality check fail once the four name fields are
        // filled.
        Screens.store().users.get(uid).nationality = "";
        PersonDatumActivity p = build(openProfile(Ui.myTab()));
        assertEquals("英文名不能为空", save(p));
        Screens.type(p, R.id.et_name, "Bo");
        assertEquals("英文姓不能为空", save(p));
        Screens.type(p, R.id.et_surname, "Wu");
        assertEquals("中文名不能为空", save(p));
        Screens.type(p, R.id.et_chinese_name, "博");
        assertEquals("中文姓不能为空", save(p));
        Screens.type(p, R.id.et_chinese_surname, "吴");
        assertEquals("国家和地区不能为空", save(p));
        Screens.choose(p, R.id.tv_nationality, CountryDialog.class, 2);
        assertEquals("性别不能为空", save(p));
        Screens.tap(p, R.id.tv_sex);
        Screens.tap(Screens.dialog(), R.id.tv_man);
        assertEquals("出生年月日不能为空", save(p));
        chooseBirth(p, 20);
        assertEquals("地址不能为空", save(p));
        Screens.type(p, R.id.et_address, "上海");
        assertEquals("电话不能为空", save(p));
        // None of the refused saves reached the store; the user's name is still empty.
        assertEquals("", Screens.store().users.get(uid).name);
    }

    @Test
    public void completingTheNationalityPickerUnmovedTakesTheFirstCountry() {
        String uid = Screens.signIn("profile3@example.com").id;
        Screens.store().users.get(uid).nationality = "";
        PersonDatumActivity p = build(openProfile(Ui.myTab()));
        // Completing the picker without moving it takes the first country of the list.
        Screens.choose(p, R.id.tv_nationality, CountryDialog.class);
        assertEquals("中国", Screens.text(p, R.id.tv_nationality));
    }

    @Test
    public void aNationalityTapBeforeTheCountriesArriveLeavesThePickerToTheLoadedList() {
        Screens.signIn("profile4@example.com");
        ShadowActivity.IntentForResult req = openProfile(Ui.myTab());
        PersonDatumActivity p;
        synchronized (Screens.store()) { // the stand-in answers nothing until this block ends
            p = Robolectric.buildActivity(PersonDatumActivity.class, req.intent).setup().get();
            // This tap happens before the country list has arrived.
            Screens.tap(p, R.id.tv_nationality);
        }
        Screens.settle();
        // After settling, entry 1 comes from the loaded list and shows that country's name.
        Screens.choose(p, R.id.tv_nationality, CountryDialog.class, 1);
        assertEquals("美国", Screens.text(p, R.id.tv_nationality));
    }

    @Test
    public void changesTheAvatarFromTheServerListAndTheMyTabShowsIt() {
        String uid = Screens.signIn("avatar1@example.com").id;
        MainActivity main = Ui.myTab();
        ShadowActivity.IntentForResult req = openProfile(main);
        PersonDatumActivity p = build(req);
        Screens.tap(p, R.id.iv_head);
        RecyclerView heads = Screens.dialog().findViewById(R.id.rv_head);
        // The head dialog lists four images from the server.
        assertEquals(4, heads.getAdapter().getItemCount());
        // Tapping an image saves it at once with a toast; the third item (index 2) stores
        // "img/head/3.png".
        assertEquals("修改成功", Screens.toastAfter(() -> Screens.tap(heads.getChildAt(2), R.id.iv_head_item)));
        assertEquals("img/head/3.png", Screens.store().users.get(uid).head);

        Screens.tap(p, R.id.ll_back);
        // Going back returns result code 1030; replaying it makes the tab store the new head URL
        // as base URL plus path.
        assertEquals(1030, shadowOf(p).getResultCode());
        shadowOf(main).receiveResult(req.intent, 1030, shadowOf(p).getResultIntent());
        Host.idleUntil(() -> SharedPreferencesUtils.getUHeadURL().equals(Host.server().baseUrl() + "img/head/3.png"));
    }
}
