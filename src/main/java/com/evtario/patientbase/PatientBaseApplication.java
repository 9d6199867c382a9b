/*
 * Application base that connects instant-messaging events to chat listeners, message receipts,
 * drafts and group member counts. onCreate runs the parent setup, gets the ChatListenerManager,
 * lets the subclass configure it, clears receipt times and starts an asynchronous SDK
 * initialisation whose result is only logged. The EventBus delivers sent and received messages to
 * onEventMainThread(Object), which forwards them to the chat manager. Receipt events go to a
 * delayed refresh that marks the matching pending message as sent. Drafts and group member counts
 * are written to their own databases, updating first and inserting if no row changed, and each
 * change is announced on the EventBus.
 */
package com.evtario.patientbase;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.evtario.appbase.event.RefreshGroupTitleCountEvent;
import com.evtario.patientbase.db.MessageDraftDB;
import com.evtario.patientbase.db.XBGroupExtInfoDB;
import com.evtario.patientbase.util.BasePatientUtil;
import com.xbcx.event.MessageReceiptReceiveEvent;
import com.xbcx.event.OnReceiveMesageEvent;
import com.xbcx.event.OnSendMesageEvent;
import com.xbcx.event.RefreshMessageDraftEvent;
import com.xbcx.event.RefreshReceiptMessageEvent;
import com.xbcx.im.IMSystem;
import com.xbcx.im.XMessage;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import de.greenrobot.event.EventBus;

public abstract class PatientBaseApplication extends IMApplication{

	/**
	 * Assigned in onCreate and null before that, which is why the event handler checks it.
	 */
	protected ChatListenerManager mChatListenerManager;

	private static final String JD_KAIPULE_APPKEY = "YOUR_KEPLER_APP_KEY";
	private static final String JD_KAIPULE_KEYSECRET =  "YOUR_KEPLER_KEY_SECRET";

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before setChatListenerStatus runs, so the subclass hook can reach it.
		mChatListenerManager = ChatListenerManager.getInstance(this);
		setChatListenerStatus();
		MessageReceiptUtil.getInstance(this).clearMessageTime();

		// 初始化开普勒SDK
		KeplerApiManager.asyncInitSdk(this, JD_KAIPULE_APPKEY, JD_KAIPULE_KEYSECRET,
				new AsyncInitListener() {
					@Override
					public void onSuccess() {
						Logger.e("jindong kaipule init success");
					}

					@Override
					public void onFailure() {
						Logger.e("jindong kaipule init failure");
					}
				});
	}


	/**
	 * Subclass hook, called once from onCreate after the chat manager exists.
	 */
	abstract protected void setChatListenerStatus();


	/**
	 * Receives any posted type; only sent messages, and received messages whose from-type is 1,
	 * are forwarded, and everything else is ignored.
	 */
	public void onEventMainThread(Object obj){
		if(obj instanceof OnSendMesageEvent){
			OnSendMesageEvent mEvent=(OnSendMesageEvent)obj;
			XMessage xm=mEvent.getMessage();
			if(mChatListenerManager!=null){
				mChatListenerManager.handleSendMsg(xm);
			}
		}else if(obj instanceof OnReceiveMesageEvent){
			OnReceiveMesageEvent mEvent=(OnReceiveMesageEvent)obj;
			XMessage xm=mEvent.mXMessage;
			if(mChatListenerManager!=null && xm.getFromType() == 1){
				mChatListenerManager.handleReceiveMsg(xm);
			}
		}
	}
	
	
	@Override
	public boolean isMyServerLogined() {
		// Login counts as valid while the stored token for the current uid has not expired.
		boolean isTokenUseless =
				BasePatientUtil.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid());
		return !isTokenUseless;
	}


	public void onEventMainThread(MessageReceiptReceiveEvent event) {
		// The receipt is handled on a new thread after a 500 ms pause; an interrupted sleep is
		// logged and the refresh still runs.
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(500);
				} catch (InterruptedException e) {
					Log.e(TAG, "onEventMainThread with exception: " + e.getMessage());
				}
					refresh(event);
			}
		}.start();
	}

	private void refresh(MessageReceiptReceiveEvent event) {
		String receivedMsgPacketId = event.messagePacketId;
		// Looks the packet id up in the shared pending-receipt map; an id that is absent, such as
		// a repeat receipt whose entry was already removed, does nothing.
		XMessage receiveMapMsg = IMSystem.mAllReceiptMessagePacketMap.get(receivedMsgPacketId);
		if (receiveMapMsg != null) {
			String tmpMsgId = receiveMapMsg.getId();
			// An empty message id is left out of the sent-id removal, but the map entry is still
			// dropped and the event is still posted.
			if (!StringUtil.isEmpty(tmpMsgId))
				getAllSendMsgIds().remove(tmpMsgId);
			IMSystem.mAllReceiptMessagePacketMap.remove(receivedMsgPacketId);
			/**
			 * 刷新界面和更新数据库中的状态
			 */
			receiveMapMsg.setSendSuccess(true);
			// The sent flag is written to the database before listeners are told to refresh.
			receiveMapMsg.updateDB();

			EventBus.getDefault().post(new RefreshReceiptMessageEvent(tmpMsgId));
		}
	}


	@Override
	public void receiptMessage(String messageId) {
		MessageReceiptUtil util = MessageReceiptUtil.getInstance(this);
		// Passes the id to MessageReceiptUtil to watch for its receipt.
		util.addMessageToMonitor(messageId);
	}

	@Override
	public void saveMessageDraft(String messageId, String draftContent) {
		// The parent implementation runs first, then the draft database is brought in line.
		super.saveMessageDraft(messageId, draftContent);
		try {
			String saveDraft = MessageDraftDB.getInstance(this).queryMessageDraftWithId(messageId);

			// An empty draft deletes any stored one, and the refresh event is posted only if
			// something was stored.
			if (StringUtil.isEmpty(draftContent)) {
				Logger.e("save draft failed, content is null ");
				if (!StringUtil.isEmpty(saveDraft)) {
					MessageDraftDB.getInstance(this).deleteWithMessageId(messageId);
					EventBus.getDefault().post(new RefreshMessageDraftEvent());
				}
			} else {
				// Unchanged content returns early, so there is no write and no refresh event.
				if (draftContent.equals(saveDraft)) {
					Logger.i("the draft message is same to last save draft");
					return;
				}

				ContentValues cv = new ContentValues();
				cv.put(MessageDraftDB.Columns.MESSAGE_ID.getName(), messageId);
				cv.put(MessageDraftDB.Columns.MESSAGE_DRAFT.getName(), draftContent);
				// When no row for this message id was updated, a new row is inserted.
				int count = MessageDraftDB.getInstance(this).update(messageId, cv);
				if (count <= 0) {
					MessageDraftDB.getInstance(this).insert(cv);
				}
				EventBus.getDefault().post(new RefreshMessageDraftEvent());
			}
		}catch (Exception ex){
			Logger.e("save mesage draft failed: " + ex.getMessage());
		}
	}

	@Override
	public String getMessageDraft(String messageId) {
		// This initial value is returned if the lookup throws.
		String draft = "";
		try {
			draft = MessageDraftDB.getInstance(this).queryMessageDraftWithId(messageId);
		}catch (Exception ex){
			Logger.e("save mesage draft failed: " + ex.getMessage());
		}
		return draft;
	}

	@Override
	public void toWebViewActivity(String title, String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		// The title extra is left out when empty, while url is always put.
		if(!TextUtils.isEmpty(title)){
			intent.putExtra("title", title);
		}
		intent.putExtra("url",url);
		// NEW_TASK is required because the activity is started from the application context rather
		// than an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void updateGroupMemberCount(String groupXbId, int groupCount) {
		ContentValues cv = new ContentValues();
		cv.put(XBGroupExtInfoDB.Columns.GROUP_XB_ID.getName(), groupXbId);
		cv.put(XBGroupExtInfoDB.Columns.MEMBER_COUNT.getName(), groupCount);
		// Updates first and inserts when no row changed; the count event is posted either way.
		int runCount = XBGroupExtInfoDB.getInstance(this).update(groupXbId, cv);
		if (runCount <= 0) {
			XBGroupExtInfoDB.getInstance(this).insert(cv);
		}
		EventBus.getDefault().post(new RefreshGroupTitleCountEvent(groupXbId, groupCount));
	}

	@Override
	public int getGRoupMemberCount(String groupXBId) {
		// Reads back the count that updateGroupMemberCount stores.
		return XBGroupExtInfoDB.getInstance(this).queryGroupMemberCount(groupXBId);
	}
}
