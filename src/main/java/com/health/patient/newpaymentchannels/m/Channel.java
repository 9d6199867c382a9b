/*
 * Holds one payment channel as received: its id, type code, display name, icon URL and money. All
 * five are kept as strings, with no parsing or checking. Being Serializable, a Channel can be put
 * into an Intent extra or a Bundle.
 */
package com.health.patient.newpaymentchannels.m;

import java.io.Serializable;

/**
 * A payment channel. Type "0" is the medical card (money is its balance), "1" is Ping++.
 */
public class Channel implements Serializable {

    /**
     * A fixed version id. Changing it makes channels serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String channelId;
    private String channelType;
    private String name;
    private String iconURL;
    private String money;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
