package com.health.patient.query;

/**
 * Where a hospital-info query screen was opened from (the "fromType" extra).
 */
public final class QueryHospitalInfoConfig {

    public static final int FROM_TYPE_QUERY_REPORT = 0;

    public static final int FROM_TYPE_RESERVATION_CHECK = 1;

    private QueryHospitalInfoConfig() {
    }

    public static boolean isReservationCheck(int fromType) {
        return fromType == FROM_TYPE_RESERVATION_CHECK;
    }
}
