package com.health.patient.hospitalizationbills;

/**
 * Gets the whole response body of the default card request, or the failure message.
 */
public interface DefaultRegistrationCardView {
    void showProgress();

    void hideProgress();

    void refreshDefaultRegistrationCardSuccess(String result);

    void refreshDefaultRegistrationCardFailure(String error);
}
