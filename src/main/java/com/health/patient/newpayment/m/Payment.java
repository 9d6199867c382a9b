package com.health.patient.newpayment.m;

/**
 * The server's answer to a payment request: the Ping++ charge, null for a medical card payment.
 */
public class Payment {

    private String charge;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
