/*
 * Opens PaymentChannelActivity for an order given by the deal_src, card_id and cost extras, waits
 * for the channel list from a per-test HospitalServer and clicks a channel by its displayed name.
 * A normal pick finishes the page with RESULT_OK and the chosen Channel as the serializable
 * "channel" extra. The medical card channel is refused with a balance toast unless its balance is
 * above the cost; a refused pick leaves the page open with no result.
 */
package com.health.patient.newpaymentchannels.v.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.v.PaymentChannelItemView;

import hospital.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentChannelActivityTest {

    private HospitalServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Opens the page for the order and picks the channel named name. */
    private PaymentChannelActivity pick(String dealSrc, String cardId, String cost, String name) {
        // The intent carries no component; buildActivity supplies the activity class.
        Intent intent = new Intent().putExtra("deal_src", dealSrc).putExtra("card_id", cardId).putExtra("cost", cost);
        PaymentChannelActivity page = Robolectric.buildActivity(PaymentChannelActivity.class, intent).setup().get();
        ListView rows = page.findViewById(android.R.id.list);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() > 0);
        // getView builds a fresh row just to read its name. Each row whose name matches is clicked
        // with its position as id; if none matches, nothing is clicked.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            PaymentChannelItemView row = (PaymentChannelItemView) rows.getAdapter().getView(i, null, rows);
            if (name.equals(((android.widget.TextView) row.findViewById(R.id.payment_name)).getText().toString())) {
                rows.performItemClick(row, i, i);
            }
        }
        return page;
    }

    private static Channel result(Activity page) {
        // Checks RESULT_OK before reading the extra, so a refused pick fails here rather than
        // returning null.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        return (Channel) shadowOf(page).getResultIntent().getSerializableExtra("channel");
    }

    @Test
    public void pickingAChannelReturnsIt() {
        PaymentChannelActivity page = pick("3", "c1", "50.00", "微信支付");
        assertTrue(page.isFinishing());
        assertEquals("1002", result(page).getChannelId());
    }

    @Test
    public void medicalCardOnlyWhenTheBalanceIsAboveTheCost() {
        // For card c1 at cost 50.00, the picked card channel has type "0" and money 500.00, the
        // balance.
        Channel card = result(pick("3", "c1", "50.00", "医保卡支付"));
        assertEquals("0", card.getChannelType());
        assertEquals("500.00", card.getMoney());

        // Card c2 at 120.00 is refused, and so is c1 at 500.00, equal to its balance, so the
        // balance must be strictly greater than the cost. Each refused page stays open, sets no
        // result and shows the balance toast.
        for (String[] order : new String[][]{{"4", "c2", "120.00"}, {"3", "c1", "500.00"}}) {
            PaymentChannelActivity refused = pick(order[0], order[1], order[2], "医保卡支付");
            assertFalse(refused.isFinishing());
            assertNull(shadowOf(refused).getResultIntent());
            assertEquals(refused.getString(R.string.toast_balance), ShadowToast.getTextOfLatestToast());
        }
    }
}
