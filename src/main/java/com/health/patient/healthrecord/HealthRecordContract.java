/*
 * Groups the interfaces of the health-record list screen. The presenter takes the view's request
 * for a page (index, count, patient) and hands it to the interactor. The interactor reports the
 * raw JSON body, or an error message, to the listener. The presenter then parses the body into a
 * HealthRecordModel for the view.
 */
package com.health.patient.healthrecord;

import com.health.patient.healthrecord.m.HealthRecordModel;

public class HealthRecordContract {

    public interface HealthRecordView {

        void showProgress();

        void hideProgress();

        void getHealthRecordSuccess(HealthRecordModel healthRecordModel);

        void getHealthRecordFailure(String failure);
    }

    public interface HealthRecordPresenter {

        /**
         * showLoadingView only decides whether showProgress is called before the request.
         */
        void getHealthRecordList(boolean showLoadingView, int index, int count, String patient);
    }

    public interface HealthRecordInteractor {

        void getHealthRecordList(int index, int count, String patient, HttpRequestListener listener);
    }

    public interface HttpRequestListener {

        void onHealthRecordSuccess(String jsonString);

        void onHealthRecordFailure(String errorMsg);
    }
}
