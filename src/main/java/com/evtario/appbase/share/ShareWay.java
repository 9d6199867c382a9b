package com.evtario.appbase.share;

/**
 * One share target: an icon url (or, without one, a local image id; negative means none) and its label.
 */
public class ShareWay {
    private final String icon;
    private final int imageViewId;
    private final String text;

    public ShareWay(String icon, int imageViewId, String text) {
        this.icon = icon;
        this.imageViewId = imageViewId;
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public String getText() {
        return text;
    }
}
