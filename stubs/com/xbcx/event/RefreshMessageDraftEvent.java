// Stand-in for the xbcx IM SDK's event asking chat screens to reload message drafts.
package com.xbcx.event;

public class RefreshMessageDraftEvent {
}
