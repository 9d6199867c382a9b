/*
 * Loads the payment channels for a deal source and card and hands them to the view as a
 * ChannelList. A response with no data object, or one that maps to no ChannelList, goes to
 * getPaymentChannelFailure with the body's msg text. So the success callback never receives null.
 */
package com.health.patient.newpaymentchannels.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

public class PaymentChannelPresenterImpl implements PaymentChannelContract.PaymentChannelPresenter {

    private final PaymentChannelContract.PaymentChannelView mView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public PaymentChannelPresenterImpl(Context context, PaymentChannelContract.PaymentChannelView view) {
        mView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentChannel(String dealSrc, String cardId) {
        mView.showProgress();
        mEvtarioHttpRequestUtil.getPaymentChannel(dealSrc, cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // The parsed body is kept because its msg field becomes the error text when there
                // is no list.
                JSONObject body = JSONObject.parseObject(result);
                JSONObject data = body.getJSONObject("data");
                ChannelList list = data == null ? null
                        : JSonUtils.parseObjectWithoutException(data.toJSONString(), ChannelList.class);
                // A null list covers both a missing data object and a mapping that returns null.
                // The view then gets msg, which may itself be null.
                if (list == null) {
                    mView.getPaymentChannelFailure(body.getString("msg"));
                } else {
                    mView.getPaymentChannelSuccess(list);
                }
            }

            @Override
            public boolean onFailure(int code, String message) {
                mView.hideProgress();
                // Only the message is passed on, and the numeric code is dropped.
                mView.getPaymentChannelFailure(message);
                return true;
            }
        });
    }
}
