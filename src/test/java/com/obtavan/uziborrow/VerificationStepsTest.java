/*
 * Drives the second to fifth verification screens under Robolectric, passing results between them
 * by hand: the next screen is built from the intent the previous one started, and a picker's
 * result code and intent are delivered back with receiveResult. The helpers open the one-list
 * chooser, walk the three-level area picker, tap a list row by its label and authorise a data
 * source, so each test reads as a sequence of user steps. The tests cover the full path to the
 * home screen's apply button, each screen's refusal text for a missing field, an authorisation
 * already recorded on the server, both modes of the area picker, and the study form with the wheel
 * chooser.
 */
package com.obtavan.uziborrow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtavan.uziborrow.bean.AddressOptBean;
import com.obtavan.uziborrow.bean.DictBean;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.mvp.ui.AddressOptActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserAuthenticationInfoActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserContactsInfoActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserInfoActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserStudyInfoActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserWorkInfoActivity;
import com.obtavan.uziborrow.mvp.ui.SelectWheelActivity;
import com.obtavan.uziborrow.request.AuthenticationInfoParams;
import com.obtavan.uziborrow.request.ResultParams;
import com.obtavan.uziborrow.request.UserInfoIdCardParams;
import com.obtavan.uziborrow.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obtavan.uziborrow.AccountsTest.type;
import static com.obtavan.uziborrow.HomeScreenTest.dragWheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verification steps 2 to 5, their pickers, the study form and the wheel chooser.
 */
public class VerificationStepsTest extends BackendTestCase {

    /** Opens a one-list chooser, drags it down the list by rows and confirms. */
    private static void choose(Activity screen, int row, int rows) {
        click(screen.findViewById(row));
        // The chooser is taken as the latest dialog right after the click, so this assumes the row
        // opens its dialog before click returns; otherwise an older dialog would be driven.
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Rows count from the first entry: with the server's dictionary, education at 3 is 本科
        // (初中及以下, 高中/中专, 大专, 本科) and payday at 9 is the tenth day, 每月10日.
        dragWheel(chooser.findViewById(R.id.loopView), rows);
        chooser.findViewById(R.id.picker_yes).performClick();
    }

    /** Opens the area picker from the row, taps province, city and district, hands its answer back. */
    private static Intent pickArea(Activity screen, int row, String... names) throws Exception {
        click(screen.findViewById(row));
        Intent open = shadowOf(screen).getNextStartedActivity();
        // Building the picker from the very intent the row started gives it the extras the calling
        // screen put there.
        final AddressOptActivity picker = Robolectric.buildActivity(AddressOptActivity.class, open).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TabLayout) picker.findViewById(R.id.tab_layout)).getTabCount() == 3;
            }
        });
        // Level 0 is the province page, 1 the city page and 2 the district page, each a child of
        // the view pager.
        for (int level = 0; level < names.length; level++) {
            // Idling first lets the page filled after the previous tap be drawn before its rows
            // are searched.
            shadowOf(Looper.getMainLooper()).idle();
            tapRow((ViewGroup) ((ViewGroup) picker.findViewById(R.id.viewpager)).getChildAt(level), names[level]);
        }
        // After the last tap the picker must already have finished; its result is then delivered
        // to the calling screen with the original intent, as the framework would on return.
        assertTrue(picker.isFinishing());
        int code = shadowOf(picker).getResultCode();
        Intent answer = shadowOf(picker).getResultIntent();
        shadowOf(screen).receiveResult(open, code, answer);
        // The intent is returned so callers can check the province, city and district beans it
        // carries.
        return answer;
    }

    private static void tapRow(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Labels must match exactly; the first matching row is tapped and the loop stops.
            if (((TextView) list.getChildAt(i).findViewById(R.id.station_name)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // A name that no row shows fails the test instead of silently tapping nothing.
        fail("no row " + name);
    }

    private static <T extends Activity> T next(Activity screen, Class<T> type) throws Exception {
        Intent intent = waitForStart(screen);
        // The started intent must name the expected screen; that screen is then built from the
        // same intent so any extras carry over.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }


    /** Confirms the tip before a data source and waits for the stand-in SDK's answer. */
    private static void authorise(Activity screen, int row) {
        click(screen.findViewById(row));
        // The confirm button of the tip dialog is what starts the source; idling the main looper
        // runs whatever that posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsTwoToFiveSaveInTurnAndCompleteTheProfile() throws Exception {
        registerAndLogin();
        // step 1 and the dictionary as the ID-card screen and the home screen leave them
        NetWorkClient.getApiService().saveIdcardData(new UserInfoIdCardParams("张三", "11010519491231002X",
                "6222020000000000000", "", "", "", "", "", "", "", "", "", "", "", "").toString()).toBlocking().first();
        // getDict returns the whole dictionary as one JSON string, so its result is parsed again
        // into DictBean and stored on User; the choosers below then list the server's entries.
        User.setDictBean(new Gson().fromJson(NetWorkClient.getApiService().getDict(new ResultParams().toString())
                .toBlocking().first().getResult(), DictBean.class));

        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        type(info.getWindow().getDecorView(), R.id.occupation_et, "工程师");
        choose(info, R.id.education_studing_layout, 3);
        choose(info, R.id.marry_layout, 1);
        pickArea(info, R.id.current_addr_layout, "河北省", "唐山市", "路北区");
        type(info.getWindow().getDecorView(), R.id.current_addr_detail_et, "新华道1号");
        assertEquals("本科", text(info, R.id.education_studing));
        assertEquals("已婚", text(info, R.id.marry_txt));
        click(info.findViewById(R.id.bt_next));

        MyUserWorkInfoActivity work = next(info, MyUserWorkInfoActivity.class);
        choose(work, R.id.money_month_layout, 2);
        choose(work, R.id.payday_layout, 9);
        type(work.getWindow().getDecorView(), R.id.extra_income_et, "0");
        type(work.getWindow().getDecorView(), R.id.company_name_et, "唐山钢铁");
        type(work.getWindow().getDecorView(), R.id.company_post_et, "技术员");
        type(work.getWindow().getDecorView(), R.id.company_phone_area_code_et, "0315");
        type(work.getWindow().getDecorView(), R.id.company_phone_et, "2345678");
        pickArea(work, R.id.company_addr_layout, "北京市", "市辖区", "朝阳区");
        type(work.getWindow().getDecorView(), R.id.company_addr_detail_et, "建国路2号");
        // The address text joins province, city and district with single spaces.
        assertEquals("北京市 市辖区 朝阳区", text(work, R.id.company_addr));
        assertEquals("每月10日", text(work, R.id.payday));
        type(work.getWindow().getDecorView(), R.id.witness_name_et, "李四");
        type(work.getWindow().getDecorView(), R.id.witness_phone_et, "13800000001");
        click(work.findViewById(R.id.bt_next));

        MyUserContactsInfoActivity contacts = next(work, MyUserContactsInfoActivity.class);
        type(contacts.getWindow().getDecorView(), R.id.contacts_name_et, "王五");
        type(contacts.getWindow().getDecorView(), R.id.contacts_phone_et, "13800000002");
        // Row 0 confirms the first relationship in the list.
        choose(contacts, R.id.contacts_relationship_layout, 0);
        type(contacts.getWindow().getDecorView(), R.id.urgent_contacts_name_et, "赵六");
        type(contacts.getWindow().getDecorView(), R.id.urgent_contacts_phone_et, "13800000003");
        click(contacts.findViewById(R.id.bt_next));

        final MyUserAuthenticationInfoActivity auth = next(contacts, MyUserAuthenticationInfoActivity.class);
        // the page's statuses are in before the user starts a source (a later answer would redraw its row)
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(auth).getDialogById(R.id.show_process) == null;
            }
        });
        authorise(auth, R.id.carrieroperator_authentication_layout);
        waitForToast("认证成功");
        // The row still reads 认证中 here, whereas a page that opens after the server already holds
        // the carrier result shows 已认证, as the server-side test checks.
        assertEquals("认证中", text(auth, R.id.carrieroperator_txt));
        click(auth.findViewById(R.id.bt_next));
        assertEquals("额度申请提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submission leads on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());

        // The home screen's apply now passes the profile check and goes on to sign the card
        // (the payment stand-in refuses), opening no step screen.
        MainActivity home = HomeScreenTest.startHome();
        click(home.findViewById(R.id.apply_btn));
        waitForToast("支付服务不可用，未完成支付");
        assertNull(shadowOf(home).getNextStartedActivity());
        // Reading getUserData back shows that step 2's address reached the server in the same
        // spaced form the screen displays.
        assertEquals("河北省 唐山市 路北区", NetWorkClient.getApiService().getUserData(new ResultParams().toString())
                .toBlocking().first().getResult().getLiveAdr());
    }

    @Test
    public void eachStepRefusesAMissingFieldWithItsText() throws Exception {
        registerAndLogin();
        // a dictionary whose marriage list came empty: its chooser confirms nothing
        User.setDictBean(new Gson().fromJson("{marriage:{data:[]}}", DictBean.class));
        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        type(info.getWindow().getDecorView(), R.id.occupation_et, "工程师");
        // The dictionary set above has no education list, yet row 1 gives 本科 here, while with the
        // server's dictionary it took row 3.
        choose(info, R.id.education_studing_layout, 1);
        assertEquals("本科", text(info, R.id.education_studing));
        click(info.findViewById(R.id.marry_layout));
        // Confirming the empty marriage chooser leaves marriage unset, so the next tap must stop
        // on the marriage text.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_yes).performClick();
        click(info.findViewById(R.id.bt_next));
        assertEquals("请选择婚姻状况", ShadowToast.getTextOfLatestToast());

        MyUserWorkInfoActivity work = Robolectric.buildActivity(MyUserWorkInfoActivity.class).setup().get();
        // On an untouched work screen the first refusal names the monthly pay.
        click(work.findViewById(R.id.bt_next));
        assertEquals("请选择月薪", ShadowToast.getTextOfLatestToast());

        MyUserContactsInfoActivity contacts = Robolectric.buildActivity(MyUserContactsInfoActivity.class).setup().get();
        // Only the name is typed, so the refusal names the contact's phone.
        type(contacts.getWindow().getDecorView(), R.id.contacts_name_et, "王五");
        click(contacts.findViewById(R.id.bt_next));
        assertEquals("请填写联系人电话", ShadowToast.getTextOfLatestToast());

        MyUserAuthenticationInfoActivity auth = Robolectric.buildActivity(MyUserAuthenticationInfoActivity.class).setup().get();
        // With no source authorised the screen refuses generically; with only JD done it still
        // demands the carrier source.
        click(auth.findViewById(R.id.bt_next));
        assertEquals("请先认证", ShadowToast.getTextOfLatestToast());
        authorise(auth, R.id.jd_authentication_layout);
        waitForToast("认证成功");
        click(auth.findViewById(R.id.bt_next));
        assertEquals("请先运营商认证", ShadowToast.getTextOfLatestToast());
        // Neither refusal may open another screen.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void authorisationDoneOnTheServerShowsAsDone() throws Exception {
        registerAndLogin();
        // The carrier task is recorded on the server before the page opens, so the page can only
        // learn of it by loading the status.
        NetWorkClient.getApiService().authenticationInfo(new AuthenticationInfoParams("task-1", "carrier").toString())
                .toBlocking().first();
        final MyUserAuthenticationInfoActivity auth = Robolectric.buildActivity(MyUserAuthenticationInfoActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(auth, R.id.carrieroperator_txt).equals("已认证");
            }
        });
        // Sources with no recorded task keep an empty status text.
        assertEquals("", text(auth, R.id.jd_txt));
        Dialog before = ShadowDialog.getLatestDialog();
        click(auth.findViewById(R.id.carrieroperator_authentication_layout));
        // Tapping a source that is already done opens no new dialog: the latest dialog is still
        // the one from before the tap.
        assertSame(before, ShadowDialog.getLatestDialog());
        click(auth.findViewById(R.id.bt_next));
        // Carrier authorisation done only on the server is enough for the submission to be
        // accepted.
        assertEquals("额度申请提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void areaPickerReturnsProvinceCityAndDistrict() throws Exception {
        registerAndLogin();
        MyUserWorkInfoActivity work = Robolectric.buildActivity(MyUserWorkInfoActivity.class).setup().get();
        Intent answer = pickArea(work, R.id.company_addr_layout, "山西省", "大同市", "平城区");
        // Each level comes back as an AddressOptBean under its own key: province, city and
        // district.
        assertEquals(140000, ((AddressOptBean) answer.getSerializableExtra("province")).getInfoCode());
        assertEquals(140200, ((AddressOptBean) answer.getSerializableExtra("city")).getInfoCode());
        assertEquals(140213, ((AddressOptBean) answer.getSerializableExtra("district")).getInfoCode());
        assertEquals("山西省 大同市 平城区", text(work, R.id.company_addr));

        // closing the picker keeps the address
        click(work.findViewById(R.id.company_addr_layout));
        Intent open = shadowOf(work).getNextStartedActivity();
        AddressOptActivity picker = Robolectric.buildActivity(AddressOptActivity.class, open).setup().get();
        // Closing sends back whatever result the picker holds; the screen must keep the address
        // chosen before rather than clear it.
        click(picker.findViewById(R.id.address_close_btn));
        shadowOf(work).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("山西省 大同市 平城区", text(work, R.id.company_addr));
    }

    @Test
    public void multiSelectAreaPickerUnsetsTheCityOfTheProvinceLeft() throws Exception {
        // The picker is built directly with these extras, with no calling screen, and its result
        // is read straight from its shadow.
        AddressOptActivity picker = Robolectric.buildActivity(AddressOptActivity.class, new Intent()
                .putExtra("selectType", 1).putExtra("requestCode", 5)).setup().get();
        final TabLayout tabs = (TabLayout) picker.findViewById(R.id.tab_layout);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getTabCount() == 3;
            }
        });
        ViewGroup pages = (ViewGroup) picker.findViewById(R.id.viewpager);
        tapRow((ViewGroup) pages.getChildAt(0), "山西省");
        shadowOf(Looper.getMainLooper()).idle();
        tapRow((ViewGroup) pages.getChildAt(1), "大同市");
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the province tab and choosing another province after a city was set is the
        // case under test.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow((ViewGroup) pages.getChildAt(0), "河北省");
        click(picker.findViewById(R.id.address_save));
        Intent answer = shadowOf(picker).getResultIntent();
        assertEquals(130000, ((AddressOptBean) answer.getSerializableExtra("province")).getInfoCode());
        // The saved province is the new one, and the city bean comes back with code -1, so the
        // city picked under the old province is not kept.
        assertEquals(-1, ((AddressOptBean) answer.getSerializableExtra("city")).getInfoCode());
    }

    @Test
    public void studyFormHidesHintsWhileTypingAndWheelReturnsTheChosenItem() throws Exception {
        MyUserStudyInfoActivity study = Robolectric.buildActivity(MyUserStudyInfoActivity.class).setup().get();
        TextView school = (TextView) study.findViewById(R.id.school_name_et);
        school.requestFocus();
        // Focusing the school field blanks its hint; moving focus to another field brings back
        // 请填写.
        assertEquals("", school.getHint().toString());
        study.findViewById(R.id.professional_name_et).requestFocus();
        assertEquals("请填写", school.getHint().toString());

        SelectWheelActivity wheel = Robolectric.buildActivity(SelectWheelActivity.class, new Intent()
                .putExtra(SelectWheelActivity.DATA, new String[]{"2015", "2016", "2017"})).setup().get();
        // Dragging two rows from the first year lands on the third item, 2017, which comes back
        // under SELECT_DATA with RESULT_OK.
        dragWheel(wheel.findViewById(R.id.wheel_view), 2);
        click(wheel.findViewById(R.id.ok_txt));
        assertEquals(Activity.RESULT_OK, shadowOf(wheel).getResultCode());
        assertEquals("2017", shadowOf(wheel).getResultIntent().getStringExtra(SelectWheelActivity.SELECT_DATA));

        // With no DATA extra the wheel has nothing to show, and tapping OK still finishes the
        // screen.
        SelectWheelActivity none = Robolectric.buildActivity(SelectWheelActivity.class, new Intent()).setup().get();
        click(none.findViewById(R.id.ok_txt));
        assertTrue(none.isFinishing());
    }
}
