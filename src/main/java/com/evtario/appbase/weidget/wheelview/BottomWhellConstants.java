package com.evtario.appbase.weidget.wheelview;

/**
 * Age bounds for the birthday wheel and menu ids compared with techId.
 */
public final class BottomWhellConstants {
	//出生年月最低年龄
	public static final int MIN_AGE = 0;
	//出生年月最高年龄
	public static final int MAX_AGE = 80;



	//all the menu id for edit click event hander
	public static final int EDIT_FILTER_SEX = 22;

	private BottomWhellConstants() {
	}
}
