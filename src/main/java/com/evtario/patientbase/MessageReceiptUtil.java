/*
 * Adds the ids of sent messages to the application's getAllSendMsgIds() collection and clears that
 * collection. Each instance holds the application itself, so the watched ids live in the
 * application and not in this object.
 */
package com.evtario.patientbase;

import android.content.Context;

import com.health.im.IMApplication;

/**
 * Watches sent messages until their receipt arrives: the ids go into the application's
 * getAllSendMsgIds().
 */
public class MessageReceiptUtil {

    private static MessageReceiptUtil sInstance;

    private final IMApplication mApplication;

    private MessageReceiptUtil(IMApplication application) {
        mApplication = application;
    }

    public static synchronized MessageReceiptUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mApplication != app) {
            // The application context must be an IMApplication, or this cast throws
            // ClassCastException.
            sInstance = new MessageReceiptUtil((IMApplication) app);
        }
        return sInstance;
    }

    public void addMessageToMonitor(String messageId) {
        mApplication.getAllSendMsgIds().add(messageId);
    }

    /** Forgets every watched message. */
    public void clearMessageTime() {
        // Empties the application's shared collection, so any other code that reads it sees the
        // ids gone too.
        mApplication.getAllSendMsgIds().clear();
    }
}
