/*
 * Fetches the user's registration persons through EvtarioHttpRequestUtil and gives the view a
 * PersonModel. showProgress runs before the request, and each callback hides progress before
 * anything else. Success ends in refreshUI and failure in showErrorResponsePrompt.
 */
package com.health.patient.registrationpeople.display;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

/**
 * Loads the registration persons and hands the model under "data" to the view.
 */
public class DisplayRegistrationPeoplePresenterImpl implements DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter {

    private final DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView mView;

    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public DisplayRegistrationPeoplePresenterImpl(DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView view, Context context) {
        mView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getRegistrationPeople() {
        mView.showProgress();
        mEvtarioHttpRequestUtil.getRegistrationPeople(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                // A missing data object or a null parse result both become an empty PersonModel,
                // so refreshUI never gets null.
                PersonModel model = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), PersonModel.class);
                mView.refreshUI(model == null ? new PersonModel() : model);
            }

            @Override
            public boolean onFailure(int code, String message) {
                mView.hideProgress();
                // Only the message is shown; the failure code is ignored.
                mView.showErrorResponsePrompt(message);
                return true;
            }
        });
    }
}
