/*
 * Builds bottom-sheet dialogs that hold wheel pickers and reports the confirmed choice through the
 * default EventBus rather than a return value. The single-wheel menu fills its wheel from the
 * gender string array only when techId equals EDIT_FILTER_SEX, and posts an UpdateGenderEvent on
 * OK. The birthday menu embeds a DateWheel; on OK it joins the picked year, month and day,
 * computes an age with DateUtil and posts an UpdateAgeEvent. Both dialogs are shown at once only
 * when created from an Activity that is not finishing, and both cancel buttons only dismiss.
 */
package com.evtario.appbase.weidget.wheelview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evtario.appbase.R;
import com.evtario.appbase.event.UpdateAgeEvent;
import com.evtario.appbase.event.UpdateGenderEvent;
import com.seldafen.util.DateUtil;

import de.greenrobot.event.EventBus;

/**
 * 创建性别、生日等的底部滚动条菜单
 */
public final class BottomWheelMenu {

	/**
	 * No-op listeners shared by every birthday menu; the picked values are read from the DateWheel
	 * when OK is tapped.
	 */
	private static DateWheel.OnYearWheelViewListener yearWheelListener = new DateWheel.OnYearWheelViewListener() {
		@Override
		public void onSelected(String year) {
		}
	};

	private static DateWheel.OnMonthWheelViewListener monthWheelListener = new DateWheel.OnMonthWheelViewListener() {
		@Override
		public void onSelected(String month) {
		}
	};

	private static DateWheel.OnDayWheelViewListener dayWheelListener = new DateWheel.OnDayWheelViewListener() {
		@Override
		public void onSelected(String day) {
		}
	};

	private BottomWheelMenu(){}

	/**
	 * resId goes to BottomMenuTool.createDialog; for any techId other than EDIT_FILTER_SEX, the
	 * wheel gets no data here.
	 */
	public static Dialog createEditSingleMenu(Context ctx, int resId, int techId, String gender){
		LinearLayout layout = (LinearLayout) LayoutInflater.from(ctx).inflate(
				R.layout.single_wheel_include_title, null);
		final WheelView wheelView = (WheelView) layout.findViewById(R.id.wv_info);
		if (techId==BottomWhellConstants.EDIT_FILTER_SEX) {
			String[] gendar = ctx.getResources().getStringArray(R.array.gendar_array);
			WheelUtils.initWheelData(wheelView, gendar, gender);
		}

		final Dialog customDialog = BottomMenuTool.createDialog(ctx, resId, layout);
		// From a non-Activity context or a finishing Activity, the dialog is built and returned
		// but not shown, so the caller must show it.
		if (ctx instanceof Activity) {
			Activity act = (Activity) ctx;
			if (!act.isFinishing()) {
				customDialog.show();
			}
		}
		// 取消操作
		layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		//保存操作
		layout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Posts whatever item the wheel has selected at the moment OK is tapped.
				EventBus.getDefault().post(new UpdateGenderEvent(wheelView.getSeletedItem()));
				customDialog.dismiss();
			}
		});
		return customDialog;
	}

	/**
	 * Only the year goes through Integer.parseInt, which drops any leading zeros; month and day
	 * are joined exactly as given, so "1990", "05", "07" becomes "1990-05-07".
	 */
	private static void updateAge(String year, String month, String day){
		int selectYear = Integer.parseInt(year);

		//获取出生日期
		String mSelectBirth = selectYear + "-" + month + "-" + day;
		//获取年龄
		int age = DateUtil.getAge(mSelectBirth);
		EventBus.getDefault().post(new UpdateAgeEvent(mSelectBirth, age));
	}

	public static Dialog createBirthdayMenu(Context ctx, int resId, String defaultDate){
		LinearLayout layout = (LinearLayout) LayoutInflater.from(ctx).inflate(
				R.layout.select_birthday_bottom_wheel, null);

		final LinearLayout mWheelLayout = (LinearLayout) layout.findViewById(R.id.wheel_layout);
		final DateWheel mDateWheel = new DateWheel(ctx, defaultDate);
		//初始化年范围
		mDateWheel.setEndYear(DateUtil.getYearofBirthByAge(BottomWhellConstants.MIN_AGE));
		// Empties the container so the DateWheel's view is its only child.
		mWheelLayout.removeAllViews();
		mWheelLayout.addView(mDateWheel.getView());

		mDateWheel.setYearWheelViewListener(yearWheelListener);
		mDateWheel.setMonthWheelViewListener(monthWheelListener);
		mDateWheel.setDayWheelViewListener(dayWheelListener);
		// Called last, after the end year and all three listeners have been set on the wheel.
		mDateWheel.initView();

		final Dialog customDialog = BottomMenuTool.createDialog(ctx, resId, layout);
		if (ctx instanceof Activity) {
			Activity act = (Activity) ctx;
			if (!act.isFinishing()) {
				customDialog.show();
			}
		}
		// 取消操作
		layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		//保存操作
		layout.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				//处理年龄
				BottomWheelMenu.updateAge(mDateWheel.getYear(), mDateWheel.getMonth(), mDateWheel.getDayOfMonth());
				customDialog.dismiss();
			}
		});
		return customDialog;
	}

}
