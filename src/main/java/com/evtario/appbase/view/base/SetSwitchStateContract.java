/*
 * Presenter, interactor and view roles for toggling a switch remotely: the interactor reports
 * through a NetworkRequestListener, and the view shows progress, errors and the resulting checked
 * state.
 */
package com.evtario.appbase.view.base;

import com.evtario.mvp.base.NetworkRequestListener;

public interface SetSwitchStateContract {
    interface Presenter{
        void setSwitchState(boolean state, boolean isChecked);
    }
    interface Interactor{
        void setSwitchState(boolean state, NetworkRequestListener networkRequestListener);
    }
    interface View{
        void showErrorResponsePrompt(String errorMsg);
        void showProgress();
        void hideProgress();
        boolean isActive();
        void updateSwitchState(boolean isChecked);
    }
}
