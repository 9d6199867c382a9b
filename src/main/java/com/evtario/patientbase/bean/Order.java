/*
 * An unchangeable holder of the four order fields that Payment also carries: order_id, deal_src,
 * cost and card_id. The constructor sets them all, and there are getters only.
 */
package com.evtario.patientbase.bean;

/**
 * The order a payment is paid for.
 */
public class Order {

    private final String order_id;
    private final String deal_src;
    /**
     * Cost is kept as the text it was given, and no number is parsed from it.
     */
    private final String cost;
    private final String card_id;

    public Order(String order_id, String deal_src, String cost, String card_id) {
        this.order_id = order_id;
        this.deal_src = deal_src;
        this.cost = cost;
        this.card_id = card_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public String getCost() {
        return cost;
    }

    public String getCard_id() {
        return card_id;
    }
}
