/*
 * Loads a paged list of payments for a PaymentView and reports the outcome back to it. Both
 * request methods can show the progress indicator, read the current user token and send the
 * request. Both route the result to onPaymentSuccess or onPaymentFailure. Those two always hide
 * progress before passing on the raw result string or the error.
 */
package com.health.patient.payment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentPresenterImpl implements PaymentPresenter, OnPaymentListener {

    private final PaymentView mPaymentView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public PaymentPresenterImpl(Context context, PaymentView paymentView) {
        mPaymentView = paymentView;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentList(int type, int pageIndex, int pageSize, boolean showProgress) {
        if (showProgress) {
            mPaymentView.showProgress();
        }
        // The listener only forwards to the presenter's own callbacks, so both list versions share
        // the same handling of success and failure.
        mEvtarioHttpRequestUtil.getPaymentList(type, pageIndex, pageSize,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        onPaymentSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int code, String message) {
                        onPaymentFailure(code, message);
                        return true;
                    }
                });
    }

    @Override
    public void getPaymentListV2(int type, int pageIndex, int pageSize, boolean showProgress) {
        if (showProgress) {
            mPaymentView.showProgress();
        }
        mEvtarioHttpRequestUtil.getPaymentListV2(type, pageIndex, pageSize,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        onPaymentSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int code, String message) {
                        onPaymentFailure(code, message);
                        return true;
                    }
                });
    }

    @Override
    public void onPaymentSuccess(String result) {
        // hideProgress runs even when the request was made with showProgress false.
        mPaymentView.hideProgress();
        mPaymentView.updatePaymentSuccess(result);
    }

    @Override
    public void onPaymentFailure(int type, String error) {
        // The code passed in as type is the HTTP listener's failure code, forwarded unchanged to
        // the view.
        mPaymentView.hideProgress();
        mPaymentView.updatePaymentFail(type, error);
    }
}
