/*
 * Runs HealthRecordActivity against a per-test HospitalServer. It checks that a person's records
 * load page by page into an expandable list grouped by year: pull-up loads the next page,
 * pull-down reloads page zero, and a failed page keeps the current data and is asked for again.
 * Other tests check which child rows open HealthDetailActivity, and the abnormal panel shown for
 * server flags 5 and 4. start() sets mActivity, mPull and mList, which every helper reads, so it
 * must run first.
 */
package com.health.patient.healthrecord.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.health.patient.healthdetail.v.HealthDetailActivity;
import com.health.patient.healthrecord.m.Health;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.seldafen.util.EventBusUtils;

import hospital.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthRecordActivityTest {

    private HospitalServer mServer;
    private HealthRecordActivity mActivity;
    private PullToRefreshExpandableListView mPull;
    private ExpandableListView mList;

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * The person_id extra selects whose records are loaded.
     */
    private void start(String personId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordActivity.class)
                .putExtra("person_id", personId);
        mActivity = Robolectric.buildActivity(HealthRecordActivity.class, intent).setup().get();
        mPull = mActivity.findViewById(R.id.list);
        mList = mPull.getRefreshableView();
    }

    /**
     * Reads the adapter rather than the visible rows, so the count reflects loaded data.
     */
    private int groups() {
        return mList.getExpandableListAdapter().getGroupCount();
    }

    private int children(int group) {
        return mList.getExpandableListAdapter().getChildrenCount(group);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A vertical drag above the rows, so it clicks none of them. */
    private void drag(float dy) {
        // The finger goes down at y = -1000 and up at -1000 + dy. A negative dy such as -400 (up
        // at -1400) pulls from the end, and a positive dy pulls from the start.
        mPull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, -1000, 0));
        mPull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -1000 + dy, 0));
    }

    private void pullUp() {
        drag(-400);
    }

    /**
     * idle() runs posted work so that any activity the click starts is recorded before it is read.
     */
    private Intent click(View view) {
        view.performClick();
        TestSupport.idle();
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private Intent clickChild(int group, int child) {
        // The flat position counts group headers and the expanded children before this child, so
        // the packed position is converted first.
        long packed = ExpandableListView.getPackedPositionForChild(group, child);
        mList.performItemClick(null, mList.getFlatListPosition(packed), 0);
        // Returns null when the click starts nothing, which the detail test relies on.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void showsThePersonsRecordsByYear() {
        start("p1");
        TestSupport.waitUntil(() -> groups() > 0);
        assertEquals("张三", text(mActivity.getWindow().getDecorView(), R.id.name));
        assertEquals(2, groups());
        // Visible rows interleave group headers and children: row 0 is the 2025 header and row 1
        // its first child, the newest record.
        assertEquals("2025", text(mList.getChildAt(0), R.id.year));
        assertEquals(15, children(0));
        assertEquals(5, children(1));
        View newest = mList.getChildAt(1);
        assertEquals("2025-12-28", text(newest, R.id.month));
        assertEquals("内科", text(newest, R.id.department));
        assertEquals("上呼吸道感染", text(newest, R.id.symptom));
        // Row 4 is the fourth child of the first group, and its department view is hidden.
        assertEquals(View.GONE, mList.getChildAt(4).findViewById(R.id.department).getVisibility());
        // A full page of 20 entries in two year groups opens pull-up.
        assertEquals(PullToRefreshBase.Mode.BOTH, mPull.getMode());

        // The switcher opens RegistrationPeopleActivity with type 4.
        Intent next = click(mActivity.findViewById(R.id.switcher));
        assertEquals(RegistrationPeopleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("type", 0));
    }

    @Test
    public void pageWithAShownYearMergesAndPullDownReloadsPageZero() {
        start("p1");
        TestSupport.waitUntil(() -> groups() == 2);
        // The next page adds only 2024 records, which merge into the existing 2024 group instead
        // of forming a new one: groups stay at 2 and group 1 grows from 5 to 10. That page's 5
        // entries fall short of a full page, so pull-up closes.
        pullUp();
        TestSupport.waitUntil(() -> children(1) == 10);
        assertEquals(2, groups());
        assertEquals(15, children(0));
        assertEquals("2024-03-24", ((Health) mList.getExpandableListAdapter().getChild(1, 9)).getDate_time());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, mPull.getMode());

        // Pull-down reloads page zero and replaces the list, bringing group 1 back to 5 children.
        drag(400);
        TestSupport.waitUntil(() -> children(1) == 5);
        assertEquals(2, groups());
    }

    @Test
    public void failedPageUpShowsTheMessageAndAsksForThatPageAgain() {
        start("p1");
        TestSupport.waitUntil(() -> groups() == 2);
        // backend.url now points at port 1, where nothing listens, so the page request fails.
        // After the toast, group 1 still has 5 children.
        String server = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://127.0.0.1:1");
        pullUp();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(5, children(1));
        // Restoring the url and pulling again loads the page that failed, reaching 10 children, so
        // the page counter did not advance on failure.
        System.setProperty("backend.url", server);
        pullUp();
        TestSupport.waitUntil(() -> children(1) == 10);
    }

    @Test
    public void onlyOutpatientAndHospitalizationChildrenOpenTheDetail() {
        start("p1");
        TestSupport.waitUntil(() -> groups() == 2);
        // The first two children open the detail page with their record id and types "1" and "2";
        // children 2 and 3 start nothing.
        Intent next = clickChild(0, 0);
        assertEquals(HealthDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h1", next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("2", clickChild(0, 1).getStringExtra("type"));
        assertNull(clickChild(0, 2));
        assertNull(clickChild(0, 3));
    }

    @Test
    public void flagFivePromptsToSelectAPersonAndAPickedPersonReloads() {
        // For an unknown person id the server answers with flag 5: the panel prompts to select a
        // visiting person and next_step opens RegistrationPeopleActivity.
        start("nobody");
        View abnormal = mActivity.findViewById(R.id.abnormal_panel);
        TestSupport.waitUntil(() -> abnormal.getVisibility() == View.VISIBLE);
        View root = mActivity.getWindow().getDecorView();
        assertEquals(mActivity.getString(R.string.my_bill_prompt_select_visiting), text(root, R.id.error));
        assertEquals(mActivity.getString(R.string.my_bill_btn_select_visiting), text(root, R.id.next_step));
        Intent next = click(mActivity.findViewById(R.id.next_step));
        assertEquals(RegistrationPeopleActivity.class.getName(), next.getComponent().getClassName());

        Person person = new Person();
        person.setId("p2");
        // A posted SelectPersonEvent for p2 hides the panel and reloads that person, giving one
        // year group with 3 children.
        EventBusUtils.postEventBus(new SelectPersonEvent(person));
        TestSupport.waitUntil(() -> abnormal.getVisibility() == View.GONE && groups() == 1);
        assertEquals("李四", text(root, R.id.name));
        assertEquals(3, children(0));
    }

    @Test
    public void flagFourPromptsToAddAPerson() {
        // Clearing the server's persons before start gives flag 4. The load starts during setup,
        // so the clearing has to come first.
        mServer.data().getJSONArray("persons").clear();
        start("p1");
        View abnormal = mActivity.findViewById(R.id.abnormal_panel);
        TestSupport.waitUntil(() -> abnormal.getVisibility() == View.VISIBLE);
        View root = mActivity.getWindow().getDecorView();
        assertEquals(mActivity.getString(R.string.my_bill_prompt_no_add_visiting), text(root, R.id.error));
        assertEquals(mActivity.getString(R.string.my_bill_btn_add_visiting), text(root, R.id.next_step));
        Intent next = click(mActivity.findViewById(R.id.next_step));
        assertEquals(RegistrationCardListActivity.class.getName(), next.getComponent().getClassName());
    }
}
