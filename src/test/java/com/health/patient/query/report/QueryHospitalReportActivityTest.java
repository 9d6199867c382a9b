/*
 * Robolectric tests for QueryHospitalReportActivity, each run against a backend started in setUp
 * and stopped in tearDown. Most tests build the activity, wait for the default card's person to
 * appear, and then drive it by clicks or by posting SelectPersonEvent and SelectVisitCardEvent on
 * the event bus. Each test then checks one of two outcomes. Either the intent opens
 * WebViewActivity with the expected query path, or nothing is started and a dialog or toast says
 * why. openedUrl takes the next started intent, so each query a test opens must be read once
 * before later intents can be checked.
 */
package com.health.patient.query.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.seldafen.util.EventBusUtils;

import hospital.HospitalServer;

import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryHospitalReportActivityTest {

    /**
     * A new server per test; openedUrl cuts its url() off the front of the started page's URL, so
     * asserted paths don't depend on the server's address.
     */
    private HospitalServer mServer;

    @Before
    public void setUp() throws IOException {
        mServer = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Started, with the default card's person (张三, c1 of p1) shown. */
    private Activity startWithDefaultCard() {
        Activity activity = Robolectric.buildActivity(QueryHospitalReportActivity.class).setup().get();
        // The activity fills in the patient name only after setup returns, so asserting before
        // this wait would see the field's initial text.
        TestSupport.waitUntil(() -> "张三".equals(text(activity, R.id.patient)));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * TestSupport.idle() after the click lets the assertions see what the click started (intents,
     * dialogs, toasts) without each test waiting on its own.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Fails with a NullPointerException if nothing was started. Otherwise it checks the target and
     * title, then strips the server base, so base + "/inpatient/detail?&queryType=1..." returns
     * "/inpatient/detail?&queryType=1...".
     */
    private String openedUrl(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("住院明细", intent.getStringExtra("title"));
        return intent.getStringExtra("url").substring(mServer.url().length());
    }

    /**
     * ShadowDialog.getLatestDialog() gives null when no dialog was shown, so this throws instead
     * of returning an empty message.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    /**
     * The one card gets the same person id and name as the person. An empty cardNo is what makes
     * the activity treat the person as having only a virtual card, as personWithOnlyVirtualCard
     * shows.
     */
    private static Person person(String id, String name, String cardId, String cardNo) {
        RegistrationCard card = new RegistrationCard();
        card.setCard_id(cardId);
        card.setPerson_id(id);
        card.setName(name);
        card.setCard_no(cardNo);
        Person person = new Person();
        person.setId(id);
        person.setPatient_name(name);
        person.setCard_info(Collections.singletonList(card));
        return person;
    }

    @Test
    public void queryByRegistrationPeople_opensInpatientDetailOfDefaultCard() {
        Activity activity = startWithDefaultCard();
        assertEquals("住院明细", text(activity, R.id.system_title_name));
        assertEquals("查询", text(activity, R.id.button_view));

        click(activity, R.id.button_view);

        // The path keeps the "?&" the activity builds. queryType=1 goes with card and person ids,
        // while the hospital-number query at the end uses queryType=2.
        assertEquals("/inpatient/detail?&queryType=1&cardId=c1&personId=p1", openedUrl(activity));
    }

    @Test
    public void noPersonChosen_promptsAndOpensNothing() {
        // Nothing listens on port 1, so the default card never loads. The wait is on the toast the
        // activity shows then, not on a patient name.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        Activity activity = Robolectric.buildActivity(QueryHospitalReportActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        click(activity, R.id.button_view);

        // With no person chosen, the query click only shows this dialog, so the next started
        // intent stays null.
        assertEquals("请先选择就诊人", latestDialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void personWithOnlyVirtualCard_promptsAndOpensNothing() {
        Activity activity = startWithDefaultCard();

        // The event updates the name and shows the virtual-card dialog at once. The dialog is
        // dismissed before the click, so the second check proves the click raises it again.
        EventBusUtils.postEventBus(new SelectPersonEvent(person("p3", "王五", "c4", "")));
        assertEquals("王五", text(activity, R.id.patient));
        assertEquals("该就诊人只有虚拟卡，无法查询住院信息", latestDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        click(activity, R.id.button_view);
        assertEquals("该就诊人只有虚拟卡，无法查询住院信息", latestDialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void selectedPersonOrCard_replacesNameAndIds() {
        Activity activity = startWithDefaultCard();

        // A SelectPersonEvent replaces both the name and the ids with those of the person's card,
        // here c3 of p2.
        EventBusUtils.postEventBus(new SelectPersonEvent(person("p2", "李四", "c3", "20230003")));
        assertEquals("李四", text(activity, R.id.patient));
        click(activity, R.id.button_view);
        assertEquals("/inpatient/detail?&queryType=1&cardId=c3&personId=p2", openedUrl(activity));

        RegistrationCard card = person("p1", "张三", "c2", "20230002").getCard_info().get(0);
        // A SelectVisitCardEvent takes card_id and person_id from the card alone, so c2 of p1
        // replaces c3 of p2.
        EventBusUtils.postEventBus(new SelectVisitCardEvent(card));
        assertEquals("张三", text(activity, R.id.patient));
        click(activity, R.id.button_view);
        assertEquals("/inpatient/detail?&queryType=1&cardId=c2&personId=p1", openedUrl(activity));

        // A person with no cards takes no card of the one chosen before.
        Person noCards = new Person();
        noCards.setId("p4");
        noCards.setPatient_name("赵六");
        EventBusUtils.postEventBus(new SelectPersonEvent(noCards));
        click(activity, R.id.button_view);
        // cardId is dropped from the query entirely rather than sent empty or kept from c2.
        assertEquals("/inpatient/detail?&queryType=1&personId=p4", openedUrl(activity));
    }

    @Test
    public void inputPanel_opensPeopleList_orCardListWhenConfiguredForCardsOnly() {
        Activity activity = startWithDefaultCard();
        click(activity, R.id.input_panel);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationPeopleActivity.class.getName(), intent.getComponent().getClassName());
        // The people list is opened with the int extra "type" set to 4. The default of 0 in
        // getIntExtra would show up if the extra were missing.
        assertEquals(4, intent.getIntExtra("type", 0));

        // commit() writes synchronously, so the activity built next reads OnlyShowCard. That
        // setting switches the input panel to the card list and the query to detail_by_card.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("RegistrationCardListStyle", "OnlyShowCard").commit();
        activity = startWithDefaultCard();
        click(activity, R.id.input_panel);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationCardListActivity.class.getName(), intent.getComponent().getClassName());
        // The card list receives the card currently chosen, c1 of the default person.
        assertEquals("c1", intent.<RegistrationCard>getParcelableExtra("registerCard_info").getCard_id());

        // The card list shows every card of every person; picking 李四's card updates the query.
        Activity cardList = Robolectric.buildActivity(RegistrationCardListActivity.class, intent).setup().get();
        ListView list = (ListView) cardList.findViewById(R.id.card_list);
        // Four rows is the total of cards across the backend's persons. Each row reads as name,
        // two spaces, card number, and row 2 is 李四's card.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("李四  20230003", list.getAdapter().getItem(2));
        // The click finishes the card list, and the first activity's name changes with no activity
        // result delivered, so the choice reaches it another way.
        list.performItemClick(null, 2, 0);
        assertTrue(cardList.isFinishing());
        assertEquals("李四", text(activity, R.id.patient));

        click(activity, R.id.button_view);
        // In cards-only mode the path is detail_by_card and carries cardId alone, with no
        // personId.
        assertEquals("/inpatient/detail_by_card?&queryType=1&cardId=c3", openedUrl(activity));
    }

    @Test
    public void hospitalNumberMode_queriesByItsNumberOnly_andEmptyInputToasts() {
        Activity activity = startWithDefaultCard();
        click(activity, R.id.button_view);
        // The default query's intent is consumed here so that the assertNull below checks only
        // what the empty-input click started.
        openedUrl(activity);

        click(activity, R.id.query_by_serial_number);
        // With the hospital number field empty, this click toasts and opens nothing.
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.hospital_number_input)).setText(" ZY2026001 ");
        click(activity, R.id.query_by_hospital_number);
        assertEquals("/inpatient/detail?&queryType=2&inPatientNo=ZY2026001", openedUrl(activity));
    }
}
