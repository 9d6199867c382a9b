/*
 * Requests one record's detail by id and type, then turns the response into a HealthDetail for the
 * view or passes the failure message on. Progress is shown before the request and hidden first in
 * both callbacks, so the view gets hideProgress before the result.
 */
package com.health.patient.healthdetail.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.healthdetail.HealthDetailContract;
import com.health.patient.healthdetail.m.HealthDetail;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

/**
 * Loads one record's detail and hands the parsed model or the error text to the view.
 */
public class HealthDetailPresenterImpl implements HealthDetailContract.HealthDetailPresenter {

    private final HealthDetailContract.HealthDetailView mView;

    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public HealthDetailPresenterImpl(Context context, HealthDetailContract.HealthDetailView view) {
        mView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHealthDetail(String id, String type) {
        mView.showProgress();
        mEvtarioHttpRequestUtil.getHealthDetail(id, type, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // A body without "data" gives a null detail, which the view shows as no cards.
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                // Only the data object is serialized again and mapped to HealthDetail, and the
                // other fields of the body are dropped.
                mView.getHealthDetailSuccess(data == null ? null
                        : JSonUtils.parseObjectWithoutException(data.toJSONString(), HealthDetail.class));
            }

            @Override
            public boolean onFailure(int code, String message) {
                mView.hideProgress();
                mView.getHealthDetailFailure(message);
                // Only the message reaches the view and the numeric code is dropped; true is
                // returned, as in every listener in these presenters.
                return true;
            }
        });
    }
}
