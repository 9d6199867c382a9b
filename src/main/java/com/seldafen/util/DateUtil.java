package com.seldafen.util;

import java.util.Calendar;

public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Full years from birth ("yyyy-M-d" or "yyyy-MM-dd") to today; 0 for a date that can't be read
     * or lies in the future.
     */
    public static int getAge(String birth) {
        try {
            String[] parts = birth.trim().split("\\D+");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            int thisMonth = now.get(Calendar.MONTH) + 1;
            if (thisMonth < month || (thisMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (RuntimeException e) {
            Logger.e("DateUtil", "bad birth date: " + birth);
            return 0;
        }
    }

    public static int getYearofBirthByAge(int age) {
        return Calendar.getInstance().get(Calendar.YEAR) - age;
    }
}
