package com.health.patient.newpayment.event;

import com.evtario.patientbase.bean.Order;

/**
 * Asks the payment page to pay this order.
 */
public class GetOrderEvent {

    public final Order mOrder;

    public GetOrderEvent(Order order) {
        mOrder = order;
    }
}
