package com.health.im;

import android.app.Application;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * IM base application: listens to the chat SDK's events and keeps the ids of sent messages that
 * wait for a receipt.
 */
public abstract class IMApplication extends Application {

    protected static final String TAG = "IMApplication";

    private final Set<String> mAllSendMsgIds = ConcurrentHashMap.newKeySet();

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        AppSharedPreferencesHelper.init(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    public abstract boolean isMyServerLogined();

    public abstract void receiptMessage(String messageId);

    public void saveMessageDraft(String messageId, String draftContent) {
        Log.d(TAG, "saveMessageDraft: " + messageId);
    }

    public abstract String getMessageDraft(String messageId);

    public abstract void toWebViewActivity(String title, String url);

    public abstract void updateGroupMemberCount(String groupXbId, int groupCount);

    public abstract int getGRoupMemberCount(String groupXbId);

    /** Ids of sent messages still waiting for their receipt. */
    public Set<String> getAllSendMsgIds() {
        return mAllSendMsgIds;
    }
}
