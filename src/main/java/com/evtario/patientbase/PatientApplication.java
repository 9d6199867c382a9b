/*
 * Switches chat listening on by calling setListening(true) on the base application's
 * mChatListenerManager.
 */
package com.evtario.patientbase;

/**
 * The patients' app.
 */
public class PatientApplication extends PatientBaseApplication {

    @Override
    protected void setChatListenerStatus() {
        mChatListenerManager.setListening(true);
    }
}
