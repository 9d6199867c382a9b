/*
 * Fetches one page of health records for a patient, count entries starting at index. It forwards
 * the raw response body or the failure message to the contract's listener without parsing either.
 */
package com.health.patient.healthrecord.p;

import android.content.Context;

import com.health.patient.healthrecord.HealthRecordContract;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Requests one page of health records and hands the raw body or the error text to the listener.
 */
public class HealthRecordInteractorImpl implements HealthRecordContract.HealthRecordInteractor {

    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public HealthRecordInteractorImpl(Context context) {
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHealthRecordList(int index, int count, String patient,
                                    final HealthRecordContract.HttpRequestListener listener) {
        mEvtarioHttpRequestUtil.getHealthRecordList(index, count, patient, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The body is passed on as text, and turning it into records is left to the
                // listener.
                listener.onHealthRecordSuccess(result);
            }

            @Override
            public boolean onFailure(int code, String message) {
                // Only the message goes on: the numeric code is dropped and true is returned.
                listener.onHealthRecordFailure(message);
                return true;
            }
        });
    }
}
