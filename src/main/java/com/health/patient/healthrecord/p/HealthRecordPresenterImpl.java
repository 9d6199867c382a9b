/*
 * Connects the health-record view to its interactor. getHealthRecordList optionally shows progress
 * and starts the request, with this presenter as the listener. The listener callbacks always hide
 * progress first. The success path then parses the "data" object into a HealthRecordModel and
 * reports either the model or a fixed error string.
 */
package com.health.patient.healthrecord.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.patient.healthrecord.HealthRecordContract;
import com.health.patient.healthrecord.m.HealthRecordModel;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.util.Logger;

public class HealthRecordPresenterImpl implements HealthRecordContract.HealthRecordPresenter,
        HealthRecordContract.HttpRequestListener {

    private static final String TAG = HealthRecordPresenterImpl.class.getSimpleName();

    private final Context mContext;

    private final HealthRecordContract.HealthRecordView mView;

    private final HealthRecordContract.HealthRecordInteractor mInteractor;

    /**
     * Each presenter creates its own interactor from the same context. That context is also used
     * later to look up the error string.
     */
    public HealthRecordPresenterImpl(Context context, HealthRecordContract.HealthRecordView view) {
        mContext = context;
        mView = view;
        mInteractor = new HealthRecordInteractorImpl(context);
    }

    @Override
    public void getHealthRecordList(boolean showLoadingView, int index, int count, String patient) {
        if (showLoadingView) {
            mView.showProgress();
        }
        mInteractor.getHealthRecordList(index, count, patient, this);
    }

    @Override
    public void onHealthRecordSuccess(String jsonString) {
        try {
            // Progress is hidden before parsing, so the indicator is dismissed even when the parse
            // fails.
            mView.hideProgress();
            // The model is expected under "data". A null body or a missing "data" key throws
            // NullPointerException, which is logged and reported to the view as a failure.
            JSONObject jsonObject = JSONObject.parseObject(jsonString).getJSONObject("data");
            // Serializes the "data" object back to a string and maps that string onto
            // HealthRecordModel.
            HealthRecordModel returnModel = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(),
                    HealthRecordModel.class);
            // A body that does not map to the model is logged and reported to the view as a failure.
            if (returnModel == null) {
                Logger.d(TAG, "model is null result = " + jsonString);
                mView.getHealthRecordFailure(mContext.getString(R.string.page_null_or_error));
            } else {
                mView.getHealthRecordSuccess(returnModel);
            }
        } catch (NullPointerException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
            mView.getHealthRecordFailure(mContext.getString(R.string.page_null_or_error));
        }
    }

    @Override
    public void onHealthRecordFailure(String errorMsg) {
        mView.hideProgress();
        mView.getHealthRecordFailure(errorMsg);
    }

}
