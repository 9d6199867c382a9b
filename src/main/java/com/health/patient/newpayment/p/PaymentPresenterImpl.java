/*
 * Sends a payment request for an order through the chosen channel and reports the outcome to the
 * view. Progress is shown first and hidden at the start of each callback. On success the data
 * object is mapped to a Payment, and the view always receives a non-null Payment, one with a null
 * charge when the body has no data.
 */
package com.health.patient.newpayment.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.m.Payment;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.peachvalley.utils.JSonUtils;
import com.seldafen.http.HttpRequestListener;

public class PaymentPresenterImpl implements PaymentContract.PaymentPresenter {

    private final PaymentContract.PaymentView mView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public PaymentPresenterImpl(Context context, PaymentContract.PaymentView view) {
        mView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                           String confirmCode) {
        mView.showProgress();
        mEvtarioHttpRequestUtil.getPayment(orderId, channelId, channelType, dealSrc, cost, confirmCode,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        // data is {"charge":...}; a body without data still counts as paid.
                        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                        Payment payment = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), Payment.class);
                        // Because of this fallback, callers must check getCharge() for null rather
                        // than the Payment itself, and a body with no data object looks like a
                        // payment with no charge.
                        mView.getPaymentSuccess(payment == null ? new Payment() : payment);
                    }

                    @Override
                    public boolean onFailure(int code, String message) {
                        mView.hideProgress();
                        // Only the message is passed on, and the numeric code is dropped.
                        mView.getPaymentFailure(message);
                        return true;
                    }
                });
    }
}
