/*
 * Pairs the people-list view with its presenter. The presenter brackets its request with
 * showProgress/hideProgress and ends in refreshUI or showErrorResponsePrompt.
 */
package com.health.patient.registrationpeople.display;

import com.evtario.patientbase.bean.PersonModel;

/**
 * Contract for loading the user's registration persons.
 */
public class DisplayRegistrationPeopleContract {

    public interface DisplayRegistrationPeopleView {

        void showProgress();

        void hideProgress();

        void refreshUI(PersonModel personModel);

        void showErrorResponsePrompt(String error);
    }

    public interface DisplayRegistrationPeoplePresenter {

        void getRegistrationPeople();
    }
}
