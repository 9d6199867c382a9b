package com.seldafen.util;

/**
 * Addresses on the hospital server. The server's address is the one setting "backend.url".
 */
public final class SystemFunction {

    private static final String DEFAULT_SERVER_URL = "http://localhost:8765";

    private SystemFunction() {
    }

    public static String getServerUrl() {
        return System.getProperty("backend.url", DEFAULT_SERVER_URL);
    }

    /**
     * The inpatient detail page; with onlyShowCards the page looks patients up by card only.
     */
    public static String getInpatientDetailUrl(boolean onlyShowCards) {
        return getServerUrl() + (onlyShowCards ? "/inpatient/detail_by_card" : "/inpatient/detail");
    }
}
