package com.health.patient.registrationpeople.setdefault;

import com.evtario.patientbase.bean.PersonModel;

/**
 * Contract for making one card the default card; the server answers the new people model.
 */
public class SetDefaultRegistrationCardContract {

    public interface SetDefaultRegistrationCardView {

        void showProgress();

        void hideProgress();

        void onSetDefaultCardSuccess(PersonModel personModel);

        void showErrorResponsePrompt(String error);
    }

    public interface SetDefaultRegistrationCardPresenter {

        void setDefaultRegistrationCard(String cardId);
    }
}
