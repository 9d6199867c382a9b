// Stand-in for the xbcx IM SDK's event asking chat screens to refresh a message whose receipt arrived.
package com.xbcx.event;

public class RefreshReceiptMessageEvent {

    public final String messageId;

    public RefreshReceiptMessageEvent(String messageId) {
        this.messageId = messageId;
    }
}
