/*
 * Keeps one process-wide record of chat traffic. While listening is on, each sent message replaces
 * the last sent one, and each received message replaces the last received one and adds one to the
 * count. While listening is off, messages are ignored and the earlier values stay.
 */
package com.evtario.patientbase;

import android.content.Context;

import com.xbcx.im.XMessage;

/**
 * Follows the chat while listening: the last sent and received message and the count received.
 */
public class ChatListenerManager {

    private static ChatListenerManager sInstance;

    private final Context mContext;
    /**
     * Starts false, so nothing is recorded until setListening(true) is called.
     */
    private boolean mListening;
    private XMessage mLastSentMessage;
    private XMessage mLastReceivedMessage;
    private int mReceivedCount;

    private ChatListenerManager(Context context) {
        mContext = context;
    }

    public static synchronized ChatListenerManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new instance is made when the application context differs from the stored one, and
        // that resets every recorded value and the count to zero.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ChatListenerManager(app);
        }
        return sInstance;
    }

    public void setListening(boolean listening) {
        mListening = listening;
    }

    public void handleSendMsg(XMessage message) {
        if (mListening) {
            mLastSentMessage = message;
        }
    }

    public void handleReceiveMsg(XMessage message) {
        if (mListening) {
            mLastReceivedMessage = message;
            mReceivedCount++;
        }
    }

    public XMessage getLastSentMessage() {
        return mLastSentMessage;
    }

    public XMessage getLastReceivedMessage() {
        return mLastReceivedMessage;
    }

    public int getReceivedCount() {
        return mReceivedCount;
    }
}
