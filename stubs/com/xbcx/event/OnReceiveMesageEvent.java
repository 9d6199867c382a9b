// Stand-in for the xbcx IM SDK's event posted when a chat message is received.
package com.xbcx.event;

import com.xbcx.im.XMessage;

public class OnReceiveMesageEvent {

    public XMessage mXMessage;

    public OnReceiveMesageEvent(XMessage message) {
        mXMessage = message;
    }
}
