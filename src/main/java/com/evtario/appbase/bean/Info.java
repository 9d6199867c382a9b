package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * One labelled row of a detail or result card.
 */
public class Info implements Serializable {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
