/*
 * Links the payment screen to a presenter that pays an order through a channel. The view gets
 * progress calls and then either a Payment or an error message.
 */
package com.health.patient.newpayment;

import com.health.patient.newpayment.m.Payment;

/**
 * Pays an order through a chosen channel.
 */
public interface PaymentContract {

    interface PaymentView {
        void showProgress();

        void hideProgress();

        void getPaymentSuccess(Payment payment);

        void getPaymentFailure(String error);
    }

    interface PaymentPresenter {
        void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                        String confirmCode);
    }
}
