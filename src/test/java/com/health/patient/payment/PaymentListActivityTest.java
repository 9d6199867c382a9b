/*
 * Walks the payment flow across several activities against a per-test HospitalServer. Robolectric
 * records started intents without launching them, so each test reads the intent the list page
 * started, starts that page itself with start(), and returns its result through receiveResult. The
 * medical card path runs list, channel page, verify-code page, then result page; the WeChat path
 * runs list, then the Ping++ PaymentActivity. Started controllers are kept in mStarted and
 * destroyed in tearDown, or earlier before a flow runs again. Other tests cover item view binding,
 * the statuses that keep the pay button clickable, and the presenter's two list calls.
 */
package com.health.patient.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.bean.Info;
import com.evtario.patientbase.bean.Payment;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.paymentresult.v.PaymentResultActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;

import hospital.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentListActivityTest {

    private HospitalServer mServer;
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Pages are destroyed before the server stops, so none is still registered when the next
        // test posts.
        destroyAll();
        mServer.stop();
    }

    /** Finished pages stay registered for events until destroyed. */
    private void destroyAll() {
        for (ActivityController<?> c : mStarted) {
            c.destroy();
        }
        mStarted.clear();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Keeping the controller is what lets destroyAll destroy the page later.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mStarted.add(c);
        return c.get();
    }

    private static Intent next(Activity a) {
        // The start follows an asynchronous load, so this waits with peek, which leaves the intent
        // in place. get then consumes it, so the next call sees the next started page.
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private PaymentListActivity startList() {
        PaymentListActivity list = start(PaymentListActivity.class, null);
        LinearLayout panel = list.findViewById(R.id.payment_list);
        // Four payments from the server give four item views in the panel.
        TestSupport.waitUntil(() -> panel.getChildCount() == 4);
        return list;
    }

    /** Clicks o1's button (deal_src 3, cost 50.00, card c1) and returns the channel page's intent. */
    private Intent payFirst(PaymentListActivity list) {
        LinearLayout panel = list.findViewById(R.id.payment_list);
        panel.getChildAt(0).findViewById(R.id.function).performClick();
        Intent channel = next(list);
        assertEquals(PaymentChannelActivity.class.getName(), channel.getComponent().getClassName());
        return channel;
    }

    @Test
    public void listShowsPaymentsByDetailIndexAndStatus() {
        PaymentListActivity list = startList();
        assertEquals("我的缴费", text(list.getWindow().getDecorView(), R.id.system_title_name));
        LinearLayout panel = list.findViewById(R.id.payment_list);
        View unpaid = panel.getChildAt(0);
        assertEquals("缴费项目", text(unpaid, R.id.project_title));
        // Only the start of the project text is checked.
        assertTrue(text(unpaid, R.id.project).startsWith("门诊西药费"));
        assertEquals("内科", text(unpaid, R.id.department));
        assertEquals("50.00元", text(unpaid, R.id.cost));
        // An unpaid item hides the payment method panel and keeps a clickable button; a paid item
        // shows the method, the paid label and a button without a listener.
        assertEquals(View.GONE, unpaid.findViewById(R.id.payment_method_panel).getVisibility());
        assertTrue(unpaid.findViewById(R.id.function).hasOnClickListeners());
        View paid = panel.getChildAt(2);
        assertEquals("医保卡", text(paid, R.id.payment_method));
        assertEquals("已缴费", text(paid, R.id.function));
        assertFalse(paid.findViewById(R.id.function).hasOnClickListeners());

        // A view made in code and bound twice hides the rows the second payment does not fill.
        PaymentItemView rebound = new PaymentItemView(list);
        // Binding a paid payment and then an unpaid one must hide again the method panel that the
        // first binding showed.
        rebound.setPatments(((PaymentItemView) paid).getPayment());
        rebound.setPatments(((PaymentItemView) unpaid).getPayment());
        assertEquals(View.GONE, rebound.findViewById(R.id.payment_method_panel).getVisibility());
        assertEquals("内科", text(rebound, R.id.department));
    }

    @Test
    public void onlyStatus0_11_21_31_51KeepTheButtonActive() {
        // A plain Activity is enough as context. For each status, the button has a listener only
        // for 0, 11, 21, 31 or 51; 1, 2, 12 and 50 leave it without one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int status : new int[]{0, 11, 21, 31, 51, 1, 2, 12, 50}) {
            Payment p = new Payment();
            p.setDetail_array(Arrays.asList("{\"缴费项目\":\"挂号费\"}"));
            p.setRead(true);
            p.setPayaction_status(status);
            View button = new PaymentItemView(activity, p).findViewById(R.id.function);
            assertEquals("status " + status, Arrays.asList(0, 11, 21, 31, 51).contains(status),
                    button.hasOnClickListeners());
        }
    }

    @Test
    public void payByMedicalCardOpensTheResultPage() {
        PaymentListActivity list = startList();
        Intent channelIntent = payFirst(list);
        PaymentChannelActivity channels = start(PaymentChannelActivity.class, channelIntent);
        ListView rows = channels.findViewById(android.R.id.list);
        TestSupport.waitUntil(() -> rows.getAdapter().getCount() == 3);
        // Row 0 is the medical card channel. The channel page's result is fed to the list as its
        // returned result.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(list).receiveResult(channelIntent, Activity.RESULT_OK, shadowOf(channels).getResultIntent());

        // The list next opens the verify-code page with cashier:type "3", the order's deal_src.
        Intent verifyIntent = next(list);
        assertEquals("3", verifyIntent.getStringExtra("cashier:type"));
        VerifyPayMsgInfoActivity verify = start(VerifyPayMsgInfoActivity.class, verifyIntent);
        ((EditText) verify.findViewById(R.id.verify_code)).setText("123456");
        verify.findViewById(R.id.verify_confirm).performClick();
        // Confirming the code sets the verify page's result, which is fed back to the list.
        shadowOf(list).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());

        // That result makes the list start the result page for o1 and finish itself.
        Intent resultIntent = next(list);
        assertEquals("o1", resultIntent.getStringExtra("order_id"));
        assertTrue(list.isFinishing());
        ListView info = start(PaymentResultActivity.class, resultIntent).findViewById(R.id.payment_result_list);
        // The result page shows 4 Info rows, and the last row holds the payment status.
        TestSupport.waitUntil(() -> info.getAdapter().getCount() == 4);
        assertEquals("缴费成功", ((Info) info.getAdapter().getItem(3)).getValue());
    }

    /** Picks WeChat on the channel page and lets the Ping++ stand-in answer. */
    private PaymentListActivity payByPing(String answer) {
        // Destroys the earlier pages first so they do not also react to this flow's events and
        // results.
        destroyAll();
        PaymentListActivity list = startList();
        Intent channelIntent = payFirst(list);
        Channel wx = new Channel();
        wx.setChannelId("1002");
        wx.setChannelType("1");
        // A Channel with id 1002 and type "1" is returned directly, skipping the channel page; the
        // list then starts Ping++ with a charge that names o1.
        shadowOf(list).receiveResult(channelIntent, Activity.RESULT_OK, new Intent().putExtra("channel", wx));
        Intent pingIntent = next(list);
        assertTrue(pingIntent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("o1"));
        // setNextResult sets the answer the Ping++ activity returns when it starts.
        com.pingplusplus.android.PaymentActivity.setNextResult(answer);
        Activity ping = start(com.pingplusplus.android.PaymentActivity.class, pingIntent);
        shadowOf(list).receiveResult(pingIntent, Activity.RESULT_OK, shadowOf(ping).getResultIntent());
        return list;
    }

    @Test
    public void pingPlusPlusAnswers() {
        // A null answer shows the payment prompt dialog, whose right button finishes the list.
        PaymentListActivity unpaid = payByPing(null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(unpaid.getString(R.string.dailog_payment_msg), text(prompt.getWindow().getDecorView(), R.id.dialog_message));
        prompt.findViewById(R.id.dialog_right).performClick();
        assertTrue(unpaid.isFinishing());

        // "invalid" shows the WeChat-not-installed dialog and leaves the list open.
        PaymentListActivity noWx = payByPing("invalid");
        Dialog wx = ShadowDialog.getLatestDialog();
        assertEquals(noWx.getString(R.string.wx_app_not_installed_prompt), text(wx.getWindow().getDecorView(), R.id.dialog_message));
        assertFalse(noWx.isFinishing());

        // "success" opens the result page and finishes the list.
        PaymentListActivity paid = payByPing("success");
        assertEquals(PaymentResultActivity.class.getName(), next(paid).getComponent().getClassName());
        assertTrue(paid.isFinishing());
    }

    @Test
    public void leavingTheChannelPageClosesThePaymentPage() {
        PaymentListActivity list = startList();
        PaymentChannelActivity channels = start(PaymentChannelActivity.class, payFirst(list));
        // Going back from the channel page finishes both the channel page and the list page.
        channels.findViewById(R.id.payment_channel_back).performClick();
        assertTrue(channels.isFinishing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void bothListVersionsReachTheViewAndFailuresToo() {
        List<String> calls = new ArrayList<>();
        PaymentView view = new PaymentView() {
            public void showProgress() {
            }

            public void hideProgress() {
            }

            public void updatePaymentSuccess(String result) {
                calls.add(result);
            }

            public void updatePaymentFail(int type, String error) {
                calls.add("fail " + type);
            }
        };
        // The presenter only needs a built activity that has not been set up, plus a view that
        // records each callback as a string.
        PaymentPresenterImpl presenter = new PaymentPresenterImpl(Robolectric.buildActivity(Activity.class).get(), view);
        presenter.getPaymentList(1, 1, 20, false);
        TestSupport.waitUntil(() -> calls.size() == 1);
        // The success string passed to the view includes o2 but not o3.
        assertTrue(calls.get(0).contains("o2") && !calls.get(0).contains("o3"));
        // The next test's startBackend sets backend.url again, so this unreachable url needs no
        // restore.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        presenter.getPaymentListV2(0, 1, 20, false);
        TestSupport.waitUntil(() -> calls.size() == 2);
        // The V2 call cannot connect and reports failure type -1 to the view.
        assertEquals("fail -1", calls.get(1));
    }
}
