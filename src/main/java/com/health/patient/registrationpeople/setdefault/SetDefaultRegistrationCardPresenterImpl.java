/*
 * Sends the chosen card id through EvtarioHttpRequestUtil and hands the people model from the
 * reply to the view. showProgress runs first, and both callbacks hide it before anything else. On
 * success, the model under data becomes the argument of onSetDefaultCardSuccess. On failure, only
 * the server's message reaches showErrorResponsePrompt.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the chosen card to the server and hands the new people model to the view.
 */
public class SetDefaultRegistrationCardPresenterImpl implements SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter {

    private final SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView mView;

    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public SetDefaultRegistrationCardPresenterImpl(SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView view, Context context) {
        mView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void setDefaultRegistrationCard(String cardId) {
        mView.showProgress();
        // The card id is passed on unchanged; nothing here checks that it is non-empty.
        mEvtarioHttpRequestUtil.setDefaultRegistrationCard(cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                // A missing data object or a null parse result becomes an empty PersonModel, so
                // the view never receives null.
                PersonModel model = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), PersonModel.class);
                mView.onSetDefaultCardSuccess(model == null ? new PersonModel() : model);
            }

            @Override
            public boolean onFailure(int code, String message) {
                mView.hideProgress();
                mView.showErrorResponsePrompt(message);
                return true;
            }
        });
    }
}
