package com.health.patient.payment;

import com.evtario.patientbase.bean.Payment;

/**
 * Posted when a payment's action button is clicked.
 */
public class PaymentEvent {

    public final Payment mPayment;

    public PaymentEvent(Payment payment) {
        mPayment = payment;
    }
}
