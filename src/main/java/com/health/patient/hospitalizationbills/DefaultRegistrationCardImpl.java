/*
 * Fetches the default registration card. Progress is shown, the request runs, and each callback
 * hides progress before passing either the whole response body or the failure message to the view.
 * All parsing is left to the view.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Loads the user's default registration card and hands the answer to the view.
 */
public class DefaultRegistrationCardImpl implements DefaultRegistrationCardPresenter {

    private final DefaultRegistrationCardView mView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public DefaultRegistrationCardImpl(Context context, DefaultRegistrationCardView view) {
        mView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDefaultRegistrationCard() {
        mView.showProgress();
        mEvtarioHttpRequestUtil.getDefaultRegistrationCard(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshDefaultRegistrationCardSuccess(result);
            }

            @Override
            public boolean onFailure(int code, String message) {
                mView.hideProgress();
                mView.refreshDefaultRegistrationCardFailure(message);
                // The view gets only the message, and the numeric code is not passed on.
                return true;
            }
        });
    }
}
