package com.evtario.patientbase;

import android.content.Context;

import com.health.im.IMApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Watches sent messages until their receipt arrives: the ids go into the application's
 * getAllSendMsgIds(), with the time each was put under watch.
 */
public class MessageReceiptUtil {

    private static MessageReceiptUtil sInstance;

    private final IMApplication mApplication;
    private final Map<String, Long> mMessageTimes = new ConcurrentHashMap<>();

    private MessageReceiptUtil(IMApplication application) {
        mApplication = application;
    }

    public static synchronized MessageReceiptUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mApplication != app) {
            sInstance = new MessageReceiptUtil((IMApplication) app);
        }
        return sInstance;
    }

    public void addMessageToMonitor(String messageId) {
        mApplication.getAllSendMsgIds().add(messageId);
        mMessageTimes.put(messageId, System.currentTimeMillis());
    }

    /** Forgets every watched message. */
    public void clearMessageTime() {
        mApplication.getAllSendMsgIds().clear();
        mMessageTimes.clear();
    }
}
