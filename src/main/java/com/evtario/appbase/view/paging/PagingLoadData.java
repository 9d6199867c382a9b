package com.evtario.appbase.view.paging;

/**
 * An item of a paged list; every card but the first shows a divider above it.
 */
public abstract class PagingLoadData {
    private boolean showDividerView;

    public boolean isShowDividerView() {
        return showDividerView;
    }

    public void setShowDividerView(boolean showDividerView) {
        this.showDividerView = showDividerView;
    }
}
