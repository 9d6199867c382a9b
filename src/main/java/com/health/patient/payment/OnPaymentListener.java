/*
 * Callback for a payment's outcome: result text, or failure type and message.
 */
package com.health.patient.payment;

public interface OnPaymentListener {

    void onPaymentSuccess(String result);

    void onPaymentFailure(int type, String error);
}
