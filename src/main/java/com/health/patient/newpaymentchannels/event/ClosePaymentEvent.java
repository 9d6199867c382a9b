package com.health.patient.newpaymentchannels.event;

/**
 * Posted when the channel page is left without a choice; the payment page closes too.
 */
public class ClosePaymentEvent {
}
