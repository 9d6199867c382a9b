/*
 * Robolectric tests for RegistrationPeopleActivity's list of persons and cards and for its page
 * that sets a default card, run against a backend started per test. The test registers itself on
 * the default EventBus before each test and unregisters before stopping the server, so onEvent
 * collects every SelectPersonEvent the activity posts. Rows are found by scanning the
 * ExpandableListView's current child views for a matching person or card id. The lookups idle
 * first and return null until a row is laid out, which the waitUntil conditions rely on. A test
 * must call start or openSetDefault before using any of the list helpers, since they read the
 * activity field.
 */
package com.health.patient.registrationpeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.setdefault.SetDefaultRegistrationCardFragment;
import com.health.patient.registrationpeople.view.PersonItemView;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;

import de.greenrobot.event.EventBus;
import hospital.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The row lookups see only children the list has laid out, so rows below this screen height would
 * come back as null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class RegistrationPeopleActivityTest {

    private HospitalServer server;
    private RegistrationPeopleActivity activity;
    /**
     * JUnit makes a new instance for each test, so this list only ever holds that test's events
     * and needs no clearing.
     */
    private final List<SelectPersonEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * EventBus 2 finds subscribers on register by public methods named onEvent, so renaming this
     * method stops events from arriving.
     */
    public void onEvent(SelectPersonEvent event) {
        events.add(event);
    }

    private void start(Intent intent) {
        // Each start adds the "type" extra 4 and replaces the activity field, so a second call in
        // one test works on a fresh screen.
        activity = Robolectric.buildActivity(RegistrationPeopleActivity.class, intent.putExtra("type", 4)).setup().get();
        TestSupport.waitUntil(() -> person("p1") != null);
    }

    private ExpandableListView list() {
        return (ExpandableListView) activity.findViewById(R.id.list);
    }

    /**
     * Matches by Person id among attached rows only. The null result means "not loaded yet" inside
     * waitUntil conditions.
     */
    private PersonItemView person(String id) {
        TestSupport.idle();
        for (int i = 0; i < list().getChildCount(); i++) {
            View v = list().getChildAt(i);
            if (v instanceof PersonItemView && id.equals(((PersonItemView) v).getPerson().getId())) {
                return (PersonItemView) v;
            }
        }
        return null;
    }

    private RegistrationCardItemView card(String id) {
        TestSupport.idle();
        for (int i = 0; i < list().getChildCount(); i++) {
            View v = list().getChildAt(i);
            // Cards are matched by card_id, so the same lookup works on both the list page and the
            // set-default page.
            if (v instanceof RegistrationCardItemView && id.equals(((RegistrationCardItemView) v).getRegistrationCard().getCard_id())) {
                return (RegistrationCardItemView) v;
            }
        }
        return null;
    }

    private void tap(View row) {
        // Passes the row's adapter position, as a real tap would, so the activity's item click
        // handler sees the row it was given.
        list().performItemClick(row, list().getPositionForView(row), 0);
        TestSupport.idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean onSetDefaultPage() {
        // Any other content of fragment_container counts as the list page.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof SetDefaultRegistrationCardFragment;
    }

    private void openSetDefault() {
        start(new Intent());
        click(R.id.system_title_right);
        // The title's right button opens the set-default page. Waiting for c2 as well ensures the
        // page's cards have loaded before tapping.
        TestSupport.waitUntil(() -> onSetDefaultPage() && card("c2") != null);
    }

    @Test
    public void selectsPersonMarkedBeforeAndPostsItWithCallback() {
        Person last = new Person();
        last.setId("p2");
        // The Person passed in carries only the id p2, which is enough for the list to mark p2 as
        // selected. The callback string is handed back unchanged in the posted event.
        start(new Intent().putExtra("registerCard_info", last).putExtra("callback", "health"));

        assertTrue(shown(person("p2"), R.id.selected_mark));
        assertFalse(shown(person("p1"), R.id.selected_mark));
        // The card row shows its number with the "卡号 " prefix, and the default card c1 carries the
        // default mark.
        assertEquals("卡号 20230001", ((TextView) card("c1").findViewById(R.id.card_no)).getText().toString());
        assertTrue(shown(card("c1"), R.id.default_mark));

        // One tap posts exactly one event for the tapped person and finishes the screen.
        tap(person("p1"));
        assertEquals(1, events.size());
        assertEquals("p1", events.get(0).mPerson.getId());
        assertEquals("health", events.get(0).mCallback);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postsWithoutCallbackAddsPersonAndBackCloses() {
        start(new Intent());
        tap(person("p3"));
        // Without a callback extra, mCallback is null rather than an empty string.
        assertNull(events.get(0).mCallback);

        start(new Intent());
        // The add button opens the card list but leaves this screen running; only the title's left
        // button finishes it.
        click(R.id.button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationCardListActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        click(R.id.system_title_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savesSelectedCardAsDefaultAndGoesBackToTheList() {
        openSetDefault();
        assertTrue(shown(activity.findViewById(R.id.fragment_container), R.id.instruction));
        tap(card("c2"));
        // On this page, tapping a card only marks it as selected; nothing is saved until the
        // title's right button is clicked.
        assertTrue(shown(card("c2"), R.id.selected_mark));

        click(R.id.system_title_right);
        // A successful save leaves the page and refreshes the list from the server. The default
        // mark moves from c1 to c2 while the screen stays open.
        TestSupport.waitUntil(() -> !onSetDefaultPage() && card("c2") != null && shown(card("c2"), R.id.default_mark));
        assertFalse(shown(card("c1"), R.id.default_mark));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedSaveToastsAndKeepsTheDefaultCard() {
        openSetDefault();
        tap(card("c2"));
        // A card is deleted from the server's data after c2 was tapped, so the save is refused
        // with 就诊卡不存在.
        server.data().getJSONArray("persons").getJSONObject(0).getJSONArray("card_info").remove(1);

        click(R.id.system_title_right);
        TestSupport.waitUntil(() -> "就诊卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save keeps the page open and leaves c1 as the default in the server data.
        assertTrue(onSetDefaultPage());
        assertTrue(server.data().getJSONArray("persons").getJSONObject(0).getJSONArray("card_info")
                .getJSONObject(0).getBooleanValue("default_card"));
        // R.id.button cancels the page, and the list shows c1 as default again.
        click(R.id.button);
        TestSupport.waitUntil(() -> !onSetDefaultPage() && card("c1") != null);
        assertTrue(shown(card("c1"), R.id.default_mark));
    }

    @Test
    public void onlyOneCardIsSelectedAndNothingIsSavedWithoutOne() {
        openSetDefault();
        tap(card("c2"));
        // Selection is single: tapping c3 clears c2, and tapping the selected card again clears it
        // too.
        tap(card("c3"));
        assertFalse(shown(card("c2"), R.id.selected_mark));
        assertTrue(shown(card("c3"), R.id.selected_mark));
        tap(card("c3"));
        assertFalse(shown(card("c3"), R.id.selected_mark));

        // The same latest dialog before and after shows that saving with nothing selected opens no
        // progress or result dialog and stays on the page.
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.system_title_right);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(onSetDefaultPage());
    }

    @Test
    public void cancelAndBackReturnWithoutSaving() {
        openSetDefault();
        tap(card("c2"));
        click(R.id.button);
        TestSupport.waitUntil(() -> !onSetDefaultPage() && card("c1") != null);
        assertTrue(shown(card("c1"), R.id.default_mark));
        assertFalse(shown(card("c2"), R.id.selected_mark));

        click(R.id.system_title_right);
        TestSupport.waitUntil(() -> onSetDefaultPage() && card("c2") != null);
        tap(card("c2"));
        // On this page the title's left button acts as back to the list, not as finishing the
        // activity, so p2's row is still present.
        click(R.id.system_title_left);
        TestSupport.waitUntil(() -> !onSetDefaultPage() && card("c1") != null);
        assertTrue(shown(card("c1"), R.id.default_mark));
        assertFalse(shown(card("c2"), R.id.default_mark));
        assertNotNull(person("p2"));
    }
}
