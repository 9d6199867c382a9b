/*
 * Exercises PatientApplication's message drafts, receipt tracking, chat event relay, group member
 * counts, web page launch and login expiry check. A Recorder subscribed to the default EventBus
 * captures every posted event, so each test counts events of one type with of(). setUp also clears
 * IMSystem's static receipt map, because entries would otherwise carry over between tests.
 */
package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtario.appbase.event.RefreshGroupTitleCountEvent;
import com.galberex.center.TestSupport;
import com.health.im.AppSharedPreferencesHelper;
import com.xbcx.event.MessageReceiptReceiveEvent;
import com.xbcx.event.OnReceiveMesageEvent;
import com.xbcx.event.OnSendMesageEvent;
import com.xbcx.event.RefreshMessageDraftEvent;
import com.xbcx.event.RefreshReceiptMessageEvent;
import com.xbcx.im.IMSystem;
import com.xbcx.im.XMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class PatientApplicationTest {

    /** Records every event posted on the bus. */
    public static class Recorder {
        /**
         * A copy-on-write list lets of() stream over the events while a post completing on another
         * thread appends, as the receipt test may cause.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();

        /**
         * Taking Object means EventBus's event inheritance delivers every event type here.
         */
        public void onEvent(Object event) {
            events.add(event);
        }

        <T> List<T> of(Class<T> type) {
            // Returns a new list filtered by runtime type, in posting order, so each call sees the
            // events present at that moment.
            return events.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
        }
    }

    private PatientApplication app;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        app = (PatientApplication) RuntimeEnvironment.getApplication();
        IMSystem.mAllReceiptMessagePacketMap.clear();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    @Test
    public void draftsAreSavedReplacedAndDeleted() {
        app.saveMessageDraft("m1", "hello");
        assertEquals("hello", app.getMessageDraft("m1"));
        app.saveMessageDraft("m1", "hello again");
        assertEquals("hello again", app.getMessageDraft("m1"));
        // Two saves with different text post two refresh events.
        assertEquals(2, recorder.of(RefreshMessageDraftEvent.class).size());

        // Saving unchanged text posts nothing.
        app.saveMessageDraft("m1", "hello again");
        assertEquals(2, recorder.of(RefreshMessageDraftEvent.class).size());

        // Saving empty text deletes the draft and posts once more. Saving null for an id that has
        // no draft posts nothing.
        app.saveMessageDraft("m1", "");
        assertNull(app.getMessageDraft("m1"));
        assertEquals(3, recorder.of(RefreshMessageDraftEvent.class).size());
        app.saveMessageDraft("m2", null);
        assertEquals(3, recorder.of(RefreshMessageDraftEvent.class).size());
    }

    @Test
    public void receiptMarksWatchedMessageSent() throws InterruptedException {
        XMessage message = new XMessage("m1", 0);
        // receiptMessage adds the id to the set of sent ids awaiting a receipt; the packet map
        // then links packet "p1" to that message.
        app.receiptMessage("m1");
        assertTrue(app.getAllSendMsgIds().contains("m1"));
        IMSystem.mAllReceiptMessagePacketMap.put("p1", message);

        // For a receipt naming an unknown packet, the sleep and idle give any delayed handling
        // time to run. The test then checks that nothing changed: no event, the id still waiting,
        // and the message not sent.
        EventBus.getDefault().post(new MessageReceiptReceiveEvent("unknown"));
        Thread.sleep(800);
        TestSupport.idle();
        assertTrue(recorder.of(RefreshReceiptMessageEvent.class).isEmpty());
        assertTrue(app.getAllSendMsgIds().contains("m1"));
        assertFalse(message.isSendSuccess());

        // A matching receipt marks the message sent and saved, empties the packet map, drops the
        // id from the waiting set and posts the message id. This handling finishes asynchronously,
        // hence waitUntil.
        EventBus.getDefault().post(new MessageReceiptReceiveEvent("p1"));
        TestSupport.waitUntil(() -> !recorder.of(RefreshReceiptMessageEvent.class).isEmpty());
        assertEquals("m1", recorder.of(RefreshReceiptMessageEvent.class).get(0).messageId);
        assertTrue(message.isSendSuccess());
        assertTrue(message.isSaved());
        assertTrue(IMSystem.mAllReceiptMessagePacketMap.isEmpty());
        assertFalse(app.getAllSendMsgIds().contains("m1"));
    }

    @Test
    public void chatEventsReachListenerReceivedOnlyFromType1() {
        // The manager records any sent message, but counts a received message only when the type
        // passed to XMessage is 1; type 2 is ignored.
        ChatListenerManager manager = ChatListenerManager.getInstance(app);
        XMessage sent = new XMessage("s1", 0);
        EventBus.getDefault().post(new OnSendMesageEvent(sent));
        assertSame(sent, manager.getLastSentMessage());

        EventBus.getDefault().post(new OnReceiveMesageEvent(new XMessage("r0", 2)));
        assertEquals(0, manager.getReceivedCount());
        XMessage received = new XMessage("r1", 1);
        EventBus.getDefault().post(new OnReceiveMesageEvent(received));
        assertEquals(1, manager.getReceivedCount());
        assertSame(received, manager.getLastReceivedMessage());
    }

    @Test
    public void groupMemberCountIsStoredReplacedAndAnnounced() {
        // An unknown group reads 0. Each update posts one event, so three updates give three
        // events: index 1 is the second update for g1 with 7, and the stored count is the last
        // value written.
        assertEquals(0, app.getGRoupMemberCount("g1"));
        app.updateGroupMemberCount("g1", 5);
        app.updateGroupMemberCount("g1", 7);
        app.updateGroupMemberCount("g2", 3);
        assertEquals(7, app.getGRoupMemberCount("g1"));
        assertEquals(3, app.getGRoupMemberCount("g2"));

        List<RefreshGroupTitleCountEvent> events = recorder.of(RefreshGroupTitleCountEvent.class);
        assertEquals(3, events.size());
        assertEquals("g1", events.get(1).mGroupXbId);
        assertEquals(7, events.get(1).mCount);
    }

    @Test
    public void toWebViewActivityStartsWebPage() {
        app.toWebViewActivity("Report", "http://localhost/r");
        // The application itself starts the page, so the started intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Report", intent.getStringExtra("title"));
        assertEquals("http://localhost/r", intent.getStringExtra("url"));
    }

    @Test
    public void loggedInOnlyWhileLoginNotExpired() {
        assertFalse(app.isMyServerLogined());
        // Login counts only when the stored expiry is in the future: 60 s ahead gives true, 1 ms
        // in the past gives false, and nothing stored gives false.
        storeLogin("u1", System.currentTimeMillis() + 60000);
        assertTrue(app.isMyServerLogined());
        storeLogin("u1", System.currentTimeMillis() - 1);
        assertFalse(app.isMyServerLogined());
    }

    private void storeLogin(String uid, long expireTime) {
        // The expiry key is KEY_LOGIN_EXPIRE_TIME plus the uid, and commit() writes synchronously,
        // so the next isMyServerLogined call sees it.
        AppSharedPreferencesHelper.getPreferences(app).edit()
                .putString(AppSharedPreferencesHelper.KEY_CURRENT_UID, uid)
                .putLong(AppSharedPreferencesHelper.KEY_LOGIN_EXPIRE_TIME + uid, expireTime)
                .commit();
    }
}
