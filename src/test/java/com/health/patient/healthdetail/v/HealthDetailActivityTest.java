/*
 * Drives HealthDetailActivity against a HospitalServer started fresh for each test. The activity
 * reads the "id" and "type" extras, loads that record and fills a pull-to-refresh MaterialListView
 * with two list cards of Info key/value rows, titled according to the type. An unknown record
 * shows the server's message as a toast and leaves no cards. The helpers reach into the card list
 * to read single rows and the title.
 */
package com.health.patient.healthdetail.v;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.bean.Info;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;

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
public class HealthDetailActivityTest {

    private HospitalServer mServer;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and data copy with backend.url pointing at it; tearDown
        // stops it so no state leaks into the next test.
        mServer = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private HealthDetailActivity start(String id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthDetailActivity.class)
                .putExtra("id", id).putExtra("type", type);
        // setup() takes the activity through resume, but the record loads asynchronously, so tests
        // wait on the card count.
        return Robolectric.buildActivity(HealthDetailActivity.class, intent).setup().get();
    }

    private static MaterialListView cards(HealthDetailActivity activity) {
        return ((PullToRefreshMaterialListView) activity.findViewById(R.id.pull_to_refresh_material_list_view))
                .getRefreshableView();
    }

    private static Info row(MaterialListView cards, int card, int row) {
        // The card index picks the card, and that card provider's adapter holds the Info rows:
        // card 0 holds the patient and card 1 the record details.
        return (Info) ((ListCardProvider) cards.getAdapter().getCard(card).getProvider()).getAdapter().getItem(row);
    }

    private static String title(HealthDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.system_title_name)).getText().toString();
    }

    @Test
    public void showsThePatientAndInfoCardsTitledByType() {
        HealthDetailActivity activity = start("h1", "1");
        MaterialListView cards = cards(activity);
        TestSupport.waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        // Type "1" gives the medical information title and type "2" the hospitalization title.
        assertEquals(activity.getString(R.string.health_detail_title_medical_information), title(activity));
        assertEquals("姓名", row(cards, 0, 0).getKey());
        assertEquals("张三", row(cards, 0, 0).getValue());
        assertEquals("上呼吸道感染", row(cards, 1, 1).getValue());
        // findViewById returns the first matching view, which is card 0's first value, so this
        // checks the drawn row and not just the adapter data.
        TextView firstValue = cards.findViewById(R.id.value);
        assertEquals("张三", firstValue.getText().toString());

        HealthDetailActivity stay = start("h6", "2");
        TestSupport.waitUntil(() -> cards(stay).getAdapter().getItemCount() == 2);
        assertEquals(activity.getString(R.string.health_detail_title_hospitalization), title(stay));
    }

    @Test
    public void unknownRecordShowsTheServersMessage() {
        HealthDetailActivity activity = start("h404", "1");
        // Waits for any toast, then checks that its text is the server's message and that no card
        // was added.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cards(activity).getAdapter().getItemCount());
    }
}
