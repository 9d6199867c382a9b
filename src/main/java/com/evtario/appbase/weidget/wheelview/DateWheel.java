/*
 * Builds a year-month-day picker from three WheelViews placed side by side in one LinearLayout.
 * The constructor reads the default date and creates the wheels. initView then fills the wheels
 * and attaches listeners, so setEndYear must be called before initView if it is to change the year
 * range. When a year or month is chosen, the day wheel is rebuilt from that month's length before
 * the outside listener is told, and the getters read back the wheels' current strings.
 */
package com.evtario.appbase.weidget.wheelview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.seldafen.util.DateUtil;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels side by side. Years run from MAX_AGE years back to the end year;
 * the day wheel follows the chosen month and year.
 */
public class DateWheel {

    public interface OnYearWheelViewListener {
        void onSelected(String year);
    }

    public interface OnMonthWheelViewListener {
        void onSelected(String month);
    }

    public interface OnDayWheelViewListener {
        void onSelected(String day);
    }

    private final LinearLayout mView;
    private final WheelView mYearWheel;
    private final WheelView mMonthWheel;
    private final WheelView mDayWheel;
    private final Calendar mDefault = Calendar.getInstance();
    /**
     * The last year on the wheel, by default the birth year for MIN_AGE. Only initView reads it.
     */
    private int mEndYear = DateUtil.getYearofBirthByAge(BottomWhellConstants.MIN_AGE);
    private OnYearWheelViewListener mYearListener;
    private OnMonthWheelViewListener mMonthListener;
    private OnDayWheelViewListener mDayListener;

    /**
     * defaultDate is "yyyy-M-d" or "yyyy-MM-dd"; one that can't be read starts at today.
     */
    public DateWheel(Context context, String defaultDate) {
        try {
            // Splits on runs of non-digits, so "1990-5-3" and "1990-05-03" both give 1990, 5 and
            // 3. A null string, a leading non-digit or fewer than three numbers throws and lands
            // in the catch.
            String[] parts = defaultDate.trim().split("\\D+");
            mDefault.clear();
            // Calendar months are 0-based, hence the minus one. The calendar is lenient, so a
            // month of 13 rolls into the next year instead of failing.
            mDefault.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            Logger.e("DateWheel", "bad default date: " + defaultDate);
            mDefault.setTimeInMillis(System.currentTimeMillis());
        }
        mView = new LinearLayout(context);
        mYearWheel = addWheel(context);
        mMonthWheel = addWheel(context);
        mDayWheel = addWheel(context);
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        // A width of 0 with weight 1 gives each of the three wheels an equal share of the row.
        mView.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setEndYear(int endYear) {
        mEndYear = endYear;
    }

    public View getView() {
        return mView;
    }

    public void setYearWheelViewListener(OnYearWheelViewListener listener) {
        mYearListener = listener;
    }

    public void setMonthWheelViewListener(OnMonthWheelViewListener listener) {
        mMonthListener = listener;
    }

    public void setDayWheelViewListener(OnDayWheelViewListener listener) {
        mDayListener = listener;
    }

    /** Fills the wheels and selects the default date (its year kept within the range). */
    public void initView() {
        int startYear = DateUtil.getYearofBirthByAge(BottomWhellConstants.MAX_AGE);
        mYearWheel.setItems(numbers(startYear, mEndYear));
        // The index is the year's distance from startYear: a start of 1950 and a default of 1990
        // give 40. WheelView clamps an out-of-range index to the first or last year.
        mYearWheel.setSelectedIndex(mDefault.get(Calendar.YEAR) - startYear);
        mMonthWheel.setItems(numbers(1, 12));
        mMonthWheel.setSelectedIndex(mDefault.get(Calendar.MONTH));
        // Must come after the year and month wheels are filled, because updateDays parses their
        // selected items and an empty wheel gives null.
        updateDays();
        mDayWheel.setSelectedIndex(mDefault.get(Calendar.DAY_OF_MONTH) - 1);

        mYearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Rebuilding the days keeps the day index but clamps it: with day 31 selected,
                // choosing April shows 30. The day listener is not told of that change.
                updateDays();
                if (mYearListener != null) mYearListener.onSelected(item);
            }
        });
        mMonthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                updateDays();
                if (mMonthListener != null) mMonthListener.onSelected(item);
            }
        });
        mDayWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (mDayListener != null) mDayListener.onSelected(item);
            }
        });
    }

    /** Gives the day wheel the days of the chosen month; a day past its end becomes the last. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(Integer.parseInt(getYear()), Integer.parseInt(getMonth()) - 1, 1);
        // Setting the calendar to the first of the chosen month gives that month's length, leap
        // years included: February 2000 gives 29 and February 2001 gives 28.
        mDayWheel.setItems(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Both ends are inclusive, and from greater than to gives an empty list.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public String getYear() {
        return mYearWheel.getSeletedItem();
    }

    public String getMonth() {
        return mMonthWheel.getSeletedItem();
    }

    public String getDayOfMonth() {
        return mDayWheel.getSeletedItem();
    }
}
