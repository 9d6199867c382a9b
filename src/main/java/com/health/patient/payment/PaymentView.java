package com.health.patient.payment;

public interface PaymentView {

    void showProgress();

    void hideProgress();

    /**
     * Receives the whole JSON body; its data.list holds the payments.
     */
    void updatePaymentSuccess(String result);

    void updatePaymentFail(int type, String error);
}
