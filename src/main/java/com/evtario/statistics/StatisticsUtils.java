/*
 * Records views of medical reports by event name. Each public method passes a fixed event key and
 * the caller's last report time to report, which only writes an info log line.
 */
package com.evtario.statistics;

import android.content.Context;

import com.seldafen.util.Logger;

/**
 * Stand-in for the analytics service: each report is only logged.
 */
public final class StatisticsUtils {

    private static final String TAG = StatisticsUtils.class.getSimpleName();

    private StatisticsUtils() {
    }

    public static void reportViewMedicalReportQRCodeQuery(Context context, long lastTime) {
        report("view_medical_report_qrcode_query", lastTime);
    }

    public static void reportViewMedicalReportQuery(Context context, long lastTime) {
        report("view_medical_report_query", lastTime);
    }

    private static void report(String event, long lastTime) {
        Logger.i(TAG, event + ", last report at " + lastTime);
    }
}
