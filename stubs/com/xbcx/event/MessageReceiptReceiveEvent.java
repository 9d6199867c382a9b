// Stand-in for the xbcx IM SDK's event posted when the server acknowledges a message packet.
package com.xbcx.event;

public class MessageReceiptReceiveEvent {

    public String messagePacketId;

    public MessageReceiptReceiveEvent(String messagePacketId) {
        this.messagePacketId = messagePacketId;
    }
}
