// Stand-in for the xbcx IM SDK's chat message: id, sender type and send state; updateDB only marks it saved.
package com.xbcx.im;

public class XMessage {

    private final String mId;
    private final int mFromType;
    private volatile boolean mSendSuccess;
    private volatile boolean mSaved;

    public XMessage(String id, int fromType) {
        mId = id;
        mFromType = fromType;
    }

    public String getId() {
        return mId;
    }

    public int getFromType() {
        return mFromType;
    }

    public boolean isSendSuccess() {
        return mSendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        mSendSuccess = sendSuccess;
    }

    public boolean isSaved() {
        return mSaved;
    }

    public void updateDB() {
        mSaved = true;
    }
}
