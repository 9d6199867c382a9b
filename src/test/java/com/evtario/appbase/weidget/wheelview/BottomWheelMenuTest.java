/*
 * Checks that the bottom wheel dialogs post the user's pick on the default EventBus, and that
 * DateUtil.getAge counts whole years. The gender menu posts on OK and posts nothing on cancel. The
 * birthday menu posts the date together with the computed age. The test instance is the
 * subscriber: setUp registers it and tearDown unregisters it, so each test gets only its own
 * posts. Both onEvent handlers append to one shared list, which the assertions read in posting
 * order.
 */
package com.evtario.appbase.weidget.wheelview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.event.UpdateAgeEvent;
import com.evtario.appbase.event.UpdateGenderEvent;
import com.seldafen.util.DateUtil;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomWheelMenuTest {
    /**
     * Gender events add the bare gender string and age events add birth and age joined by one
     * space, so both kinds share one list in posting order.
     */
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UpdateGenderEvent event) {
        events.add(event.mGender);
    }

    public void onEvent(UpdateAgeEvent event) {
        events.add(event.mBirth + " " + event.mAge);
    }

    /**
     * Assumes the wheel's first child is a ViewGroup holding one TextView per item, so index picks
     * that item's label.
     */
    private static TextView row(View wheel, int index) {
        return (TextView) ((ViewGroup) ((ViewGroup) wheel).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void genderMenuPostsTheChosenGenderOnOkAndNothingOnCancel() {
        Dialog dialog = BottomWheelMenu.createEditSingleMenu(activity, 0, BottomWhellConstants.EDIT_FILTER_SEX, "女");
        assertTrue(dialog.isShowing());
        WheelView wheel = dialog.findViewById(R.id.wv_info);
        // Concatenating the first two rows checks the item order; the initial selection comes from
        // the value passed to createEditSingleMenu.
        assertEquals("男女", "" + row(wheel, 0).getText() + row(wheel, 1).getText());
        assertEquals("女", wheel.getSeletedItem());

        // Clicking the first row moves the selection before OK, so the posted gender is that row's
        // text rather than the initial one.
        row(wheel, 0).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("男", events.get(0));
        assertFalse(dialog.isShowing());

        Dialog other = BottomWheelMenu.createEditSingleMenu(activity, 0, BottomWhellConstants.EDIT_FILTER_SEX, "男");
        other.findViewById(R.id.btn_cancel).performClick();
        assertFalse(other.isShowing());
        // Cancel closes the second dialog without posting, so the count stays at the single event
        // from the first dialog.
        assertEquals(1, events.size());
    }

    @Test
    public void birthdayMenuPostsTheDateAndAgeWithDaysFollowingTheMonth() {
        Dialog dialog = BottomWheelMenu.createBirthdayMenu(activity, 0, "1990-05-31");
        // The first child of wheel_layout holds the year, month and day wheels, read in that order
        // by index.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.wheel_layout)).getChildAt(0);
        int thisYear = LocalDate.now().getYear();
        // The year wheel has 81 entries, from thisYear - 80 at index 0 up to thisYear at index 80.
        assertEquals("" + (thisYear - 80), "" + row(wheels.getChildAt(0), 0).getText());
        assertEquals("" + thisYear, "" + row(wheels.getChildAt(0), 80).getText());

        // Picking month index 1 with day 31 forces the day down to the month's last day: 1990 is
        // not a leap year, so the post is "1990-2-28" with no zero padding, then the age.
        row(wheels.getChildAt(1), 1).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();

        assertEquals("1990-2-28 " + Period.between(LocalDate.of(1990, 2, 28), LocalDate.now()).getYears(), events.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        LocalDate born = LocalDate.now().minusYears(30);
        // The first date is built unpadded as y-M-d and the second is ISO yyyy-MM-dd, so getAge
        // must parse both. A birthday one day in the future gives 29 instead of 30, and an empty
        // date gives 0.
        assertEquals(30, DateUtil.getAge(born.getYear() + "-" + born.getMonthValue() + "-" + born.getDayOfMonth()));
        assertEquals(29, DateUtil.getAge(born.plusDays(1).toString()));
        assertEquals(0, DateUtil.getAge(""));
    }
}
