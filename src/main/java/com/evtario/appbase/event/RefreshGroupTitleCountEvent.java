package com.evtario.appbase.event;

/**
 * A group's member count changed: its title should show the new count.
 */
public class RefreshGroupTitleCountEvent {

    public final String mGroupXbId;
    public final int mCount;

    public RefreshGroupTitleCountEvent(String groupXbId, int count) {
        mGroupXbId = groupXbId;
        mCount = count;
    }
}
