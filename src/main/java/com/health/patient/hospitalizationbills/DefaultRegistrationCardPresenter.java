/*
 * Starts loading the default registration card, with results delivered through
 * DefaultRegistrationCardView.
 */
package com.health.patient.hospitalizationbills;

public interface DefaultRegistrationCardPresenter {
    void getDefaultRegistrationCard();
}
