package com.evtario.appbase.weidget.wheelview;

import java.util.Arrays;

public final class WheelUtils {

    private WheelUtils() {
    }

    /**
     * Fills the wheel with items and selects the one equal to selected, else the first.
     */
    public static void initWheelData(WheelView wheelView, String[] items, String selected) {
        wheelView.setItems(Arrays.asList(items));
        wheelView.setSelectedIndex(Math.max(0, Arrays.asList(items).indexOf(selected)));
    }
}
