/*
 * Screen contract for switching between empty, error and content views and reporting whether the
 * screen is still active.
 */
package com.evtario.appbase.view.base;

public interface BaseView {
    void showEmptyDataView();
    void showErrorResponseView();
    void showContentView();
    boolean isActive();
}
