// Stand-in for the xbcx IM SDK's event posted when a chat message is sent.
package com.xbcx.event;

import com.xbcx.im.XMessage;

public class OnSendMesageEvent {

    private final XMessage mMessage;

    public OnSendMesageEvent(XMessage message) {
        mMessage = message;
    }

    public XMessage getMessage() {
        return mMessage;
    }
}
