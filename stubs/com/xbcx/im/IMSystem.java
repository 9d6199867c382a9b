// Stand-in for the xbcx IM SDK's IMSystem (chat server and SDK are not available here):
// only the map of messages that wait for a receipt, keyed by packet id.
package com.xbcx.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMSystem {

    public static Map<String, XMessage> mAllReceiptMessagePacketMap = new ConcurrentHashMap<>();
}
