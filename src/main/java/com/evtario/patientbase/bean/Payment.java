/*
 * A mutable payment record: the four order fields also found in Order, a read flag, a numeric
 * status with its display text, and the detail rows. No method does more than get or set.
 */
package com.evtario.patientbase.bean;

import java.util.List;

/**
 * One payment of the user's payment list. detail_array holds "key:value" rows by index.
 */
public class Payment {

    private String order_id;
    private String deal_src;
    private String cost;
    private String card_id;
    /**
     * False until set.
     */
    private boolean read;
    /**
     * 0 until set.
     */
    private int payaction_status;
    private String payment_status_text;
    /**
     * Null until set. The getter returns the held list itself, so changes made to it show in the
     * payment.
     */
    private List<String> detail_array;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getPayaction_status() {
        return payaction_status;
    }

    public void setPayaction_status(int payaction_status) {
        this.payaction_status = payaction_status;
    }

    public String getPayment_status_text() {
        return payment_status_text;
    }

    public void setPayment_status_text(String payment_status_text) {
        this.payment_status_text = payment_status_text;
    }

    public List<String> getDetail_array() {
        return detail_array;
    }

    public void setDetail_array(List<String> detail_array) {
        this.detail_array = detail_array;
    }
}
