/*
 * Gathers constants shared across the app: list paging defaults, bundle and intent keys, request
 * codes, and the string or int codes exchanged with server APIs, payment results and H5 URLs.
 * Callers compare against these values or use them as keys, and the class cannot be instantiated.
 * Only two parts run code: getDefaultRoundPix passes its fixed radius through Utils.dp2px on each
 * call, and the two download paths are built from external storage once, when the class is first
 * loaded, so a storage change after that is not reflected.
 */
package com.seldafen.common;

import android.content.Context;
import android.os.Environment;

import com.seldafen.util.Utils;

public final class CommonConstantDef {

	/**
	 * Number of items asked for per page when a list request sets no size of its own.
	 */
	public static final int DEFAULT_PAGE_SIZE = 20;

	/**
	 * Page numbering starts at 1, not 0, so the first page of any list request is page 1.
	 */
	public static final int DEFAULT_PAGE_NO = 1;

	public static final int DEFAULT_PAGE_INDEX = 1;

	/**
	 * Action strings placed in a notification bundle; the two values differ, so a receiver can
	 * tell the relogin action from the goto action.
	 */
	public static final String BUNDLE_HANDLE_ACTION_LOGIN = "notification_relogin";

	public static final String BUNDLE_HANDLE_ACTION_GOTO = "notification_goto";

	/**
	 * Bundle key under which a pushed message is carried.
	 */
	public static final String BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE = "push_message";

	/** 绘制圆角矩形的默认像素数 */
	private static final int DEFAULT_ROUND_PIX = 10;

	/** 返回默认的绘制圆角矩形的默认像素数 */
	public static int getDefaultRoundPix(Context context) {
		// The fixed value 10 goes to Utils.dp2px together with the caller's context, so the radius
		// is worked out again on every call rather than cached here.
		return Utils.dp2px(context, DEFAULT_ROUND_PIX);
	}

	/** 启动App的人群 界面显示数据的类型 - 下发protected_rule, ID */
	public static final String API_VALUE_DISPLAY_TYPE_ID = "1";
	/** 启动App的人群 界面显示数据的类型 - 下发protected_rule, Mobile */
	public static final String API_VALUE_DISPLAY_TYPE_MOBILE = "2";
	/** 启动App的人群 界面显示数据的类型 - 下发protected_rule, 随机密码PIN值 */
	public static final String API_VALUE_DISPLAY_TYPE_PIN = "3";

	/** 启动App的人群 界面显示数据的类型 - 下发 protected_rule, 卡号 */
	public static final String API_VALUE_DISPLAY_TYPE_CARD = "4";

	/** 启动App的人群 界面显示数据的类型 - 下发protected_rule, 数据关系 */
	public static final String API_VALUE_DISPLAY_TYPE_RELATION = "5";

	/** 系统配置对象的APP标识 - 陶谷App */
	public static final String APP_ID_TAOGU_DOCTOR = "2";

	/**
	 * Request code for the authentication result; SUFFERERS_CIRCLE_REQUEST_CODE_COMMIT_COMMENT and
	 * PING_REQUEST_CODE_CHARGE also use 1, so a screen that starts more than one of these must
	 * tell the results apart some other way.
	 */
	public static final int AUTHENTICATION_REQUEST_CODE = 1;

	/**
	 * The value is the constant's own name, so it serves as a lookup key, not as an identifier.
	 */
	public static final String WEIXIN_SHARE_ID = "WEIXIN_SHARE_ID";

	/**
	 * Key with a colon-separated prefix, in the same style as the commonlistissued keys further
	 * down.
	 */
	public static final String SUFFERERS_CIRCLE_ENABLE_GUIDE = "SUFFERERS_CIRCLE:ENABLE_GUIDE";

	/**
	 * App identifiers are strings; the doctor value equals APP_ID_TAOGU_DOCTOR, so both can be
	 * compared against the same field.
	 */
	public static final String APP_VALUE_TAOGU_DOCTOR = "2";
	public static final String APP_VALUE_TAOGU_PATIENT = "3";
	public static final String APP_VALUE_GALBEREX_CENTER = "4";

	/**
	 * Run-mode codes as strings, 0 for development and 1 for release; compare them with equals,
	 * not ==.
	 */
	public static final String MODE_VALUE_DEV = "0";
	public static final String MODE_VALUE_RELEASE = "1";

	/**
	 * Text shown in place of a card value when the lookup fails; it reads "query failed" and is
	 * displayed as is.
	 */
	public static final String API_VALUE_UNKNOW_CARD_VALUE = "查询失败";

	/** 校验结果 */
	public static final String API_VALUE_VALIDATE_FAIL = "0";
	/**
	 * A check that tests only for "1" treats every other value, not just "0", as a failed
	 * validation.
	 */
	public static final String API_VALUE_VALIDATE_SUCCESS = "1";

	/**
	 * 预约挂号用到的常量
	 */
	// 预约挂号_是否通知_默认显示通知
	public static final int API_VALUE_IS_DEFAULT = 1;
	// 预约挂号_是否通知_不显示通知
	public static final int API_VALUE_IS_NOT_DEFAULT = 0;
	// 预约挂号_通知来源_预约记录
	public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_APPOINTMENT = "0";
	// 预约挂号_通知来源_当前预约
	public static final String API_VALUE_APPOINTMENT_NOTICE_FROM_CURRENT = "1";
	// 预约挂号_是否可挂号_可用
	public static final int API_VALUE_CHECK_REGISTRABLE_AVAILABLE = 1;
	// 预约挂号_是否可挂号_不可用
	public static final int API_VALUE_CHECK_REGISTRABLE_UNAVAILABLE = 2;
	// 预约挂号_分为当前预约
	public static final String API_VALUE_MY_REGISTRATION_FROM_CURRENT_APPOINTMENT = "0";
	// 预约挂号_分为预约记录
	public static final String API_VALUE_MY_REGISTRATION_FROM_APPOINTMENT = "1";
	// 预约挂号_医院科室数组_为当前预约
	public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_CURRENT_APPOINTMENT = "3";
	// 预约挂号_医院科室数组_为预约记录
	public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_APPOINTMENT = "2";
	// 预约挂号_医院科室数组_为真实请求
	public static final String API_VALUE_HOSPITAL_DEPARTMENT_FROM_ALL = "1";
	// 预约挂号_获取医生列表->预约挂号_真实数据
	public static final String API_VALUE_DOCTOR_ARRAY_FROM_APPOINTMENT = "0";
	// 预约挂号_获取医生列表->预约挂号_当前预约数据
	public static final String API_VALUE_DOCTOR_ARRAY_FROM_CURRENT_APPOINTMENT = "1";
	// 预约挂号_预约号表->从预约过那取
	public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_APPOINTMENT = "0";
	// 预约挂号_预约号表->从真实请求取
	public static final String API_VALUE_DOCTOR_SCHEDULE_FROM_ALL = "1";
	// 预约挂号_支付状态码_成功
	public static final String API_VALUE_PAY_SUCCESS = "0";
	// 预约挂号_支付状态码_支付失败
	public static final String API_VALUE_PAY_FAIL = "1";
	// 预约挂号_支付状态码_待支付
	public static final String API_VALUE_PAY_PADDING_FEE = "2";
	// 预约挂号_支付状态码_无效状态码
	public static final String API_VALUE_PAY_INVALID_CODE = "2";
	// 预约挂号_支付状态码_过期/取消
	public static final String API_VALUE_PAY_EXPIRED_CODE = "3";
	// 预约挂号_支付状态码_挂号中
	public static final String API_VALUE_PAY_REGISTER = "3";
	// 预约挂号_支付状态码_已挂号
	public static final String API_VALUE_PAY_CURRENT_REGISTER = "1";

	// 预约挂号_第三方支付结果_成功
	public static final String API_VALUE_THIRD_PARTY_PAY_SUCCESS = "0";
	// 预约挂号_第三方支付结果_失败
	public static final String API_VALUE_THIRD_PARTY_PAY_FAIL = "1";
	// 预约挂号_第三方支付结果_无结果
	public static final String API_VALUE_THIRD_PARTY_PAY_NO_RESULT = "3";
	// 预约挂号_第三方支付结果_无效状态
	public static final String API_VALUE_THIRD_PARTY_PAY_INVALID_ID = "2";

	// 扫码类型_医生
	public static final String API_VALUE_SCAN_TYPE_DOCTOR = "1";
	// 扫码类型_手环
	public static final String API_VALUE_SCAN_TYPE_BRACELET = "2";
	// 扫码类型_加入讨论组
	public static final String API_VALUE_SCAN_TYPE_JOIN_DISCUSSION_GROUP = "3";

	/** 收货地址 - 获取 */
	public static final String API_VALUE_GET_DELIVERY_INFO = "get";

	/** 收货地址 - 修改 */
	public static final String API_VALUE_PUT_DELIVERY_INFO = "put";

	/**
	 * Bundle key under which a detail page URL is passed.
	 */
	public static final String DETAIL_URL = "detail_url";

	// url后面拼接的按钮状态字段
	/** 专病问诊中 tab的状态值 - none */
	public static final String H5_STATUS_NONE = "&btn=00";

	/** 专病问诊中 tab的状态值 - send */
	public static final String H5_STATUS_SEND = "&btn=01";

	/** 专病问诊中 tab的状态值 - favorite */
	public static final String H5_STATUS_FAVORITE = "&btn=10";

	/** 专病问诊中 tab的状态值 - both */
	public static final String H5_STATUS_BOTH_SEND_FAVORITE = "&btn=11";

	/** 收藏列表页面的模式 - 进入问诊选取模式 */
	public static final int FAVORITE_PAGE_MODE_TYPE_SELECT = 1;

	/** 收藏列表页面的模式 - 进入正常的收藏列表模式 */
	public static final int FAVORITE_PAGE_MODE_TYPE_NORMAL = 0;

	/** 收藏列表页面的bundle key **/
	public static final String FAVORITE_BUNDLE_PAGE_MODE = "page_mode";
	/**
	 * Sent with FAVORITE_BUNDLE_PAGE_MODE; a mode of 1 opens the favorites page for picking items,
	 * 0 for normal browsing.
	 */
	public static final String FAVORITE_BUNDLE_LIST = "favorite_list";

	/** App大消息推送，使用的广播 */
	public static final String ACTION_PUSH_MSG = "ACTION_PUSH_MSG";

	/**
	 * Intent extra keys with the param_key prefix; changing a value breaks any sender or receiver
	 * still using the old text.
	 */
	public static final String INTENT_PARAM_KEY_XBID = "param_key_xbid";
	/** 处方单-文字处方 */
	public static final String INTENT_PARAM_KEY_PRESCRIPTION_TEXT_INFO = "param_key_prescription_text_info";
	/**
	 * Intent key for passing a user name.
	 */
	public static final String INTENT_PARAM_KEY_USER_NAME = "param_key_user_name";

	/**
	 * Intent key naming where a launch came from.
	 */
	public static final String INTENT_KEY_PARAM_SRC = "src";

	/** 陶谷里面跳转新像APP的跳转类型 */
	public static final String TARGET_TYPE_DESC = "target_type_desc";

	/** 红点显示状态 */
	public static final String API_VALUE_NOT_RETURN_RED_POINT = "-1";
	/**
	 * Red dot states arrive as strings, and "-1" means no state was returned, so it has to be
	 * handled apart from "0" (show) and "1" (hide).
	 */
	public static final String API_VALUE_SHOW_RED_POINT = "0";
	/**
	 * Note that "1" here hides the dot, the reverse of what 1 means in most other flags in this
	 * class.
	 */
	public static final String API_VALUE_NOT_SHOW_RED_POINT = "1";

	/** 跳转目标的参数key */
	public static final String TARGET_NAME = "target_name";
	/**
	 * Passed together with TARGET_NAME when handing over a jump target.
	 */
	public static final String TARGET_CREATE_TIME = "target_create_time";

	/** 最大选择数量 */
	public static final int MAX_SELECT_SIZE = 200;

	/** 创建群的最大限制 */
	public static final int PATIENT_GROUP_MAX_SELECT_SIZE = 100;
	/**
	 * Size limit for a custom patient group, below the 100 allowed when creating a group and the
	 * 200 of MAX_SELECT_SIZE.
	 */
	public static final int PATIENT_GROUP_CUSTOM_GROUP_MAX_SIZE = 49;

	/** 患者圈 - 提交评论 的requestCode **/
	public static final int SUFFERERS_CIRCLE_REQUEST_CODE_COMMIT_COMMENT = 1;

	/** 处方单跳转 - 医生参数 */
	public static final String INTENT_KEY_PARAM_DOCTOR_INFO = "doctor_info";
	/**
	 * Intent key marking that a launch came from the doctor side.
	 */
	public static final String INTENT_KEY_FROM_DOCTOR = "intent_key_from_doctor";

	/**
	 * Bundle keys sharing the commonlistissued: prefix, which keeps them apart from other keys in
	 * the same bundle.
	 */
	public static final String BUNDLE_COMMONLIST_ISSUED_TYPE = "commonlistissued:type";
	/**
	 * Key for the title shown on the issued list page.
	 */
	public static final String BUNDLE_COMMONLIST_ISSUED_TITLE = "commonlistissued:title";
	/**
	 * Key for the id path of the issued list.
	 */
	public static final String BUNDLE_COMMONLIST_ISSUED_IDPATH = "commonlistissued:idpath";

	/**
	 * Codes for BUNDLE_COMMONLIST_ISSUED_TYPE; the set jumps from 4 to 11, and 5 to 10 are not
	 * defined here.
	 */
	public static final int COMMONLIST_ISSUED_TYPE_1 = 1;
	public static final int COMMONLIST_ISSUED_TYPE_2 = 2;
	public static final int COMMONLIST_ISSUED_TYPE_3 = 3;
	public static final int COMMONLIST_ISSUED_TYPE_4 = 4;
	public static final int COMMONLIST_ISSUED_TYPE_11 = 11;
	public static final int COMMONLIST_ISSUED_TYPE_12 = 12;

	/**
	 * The two card style codes, 1 and 2.
	 */
	public static final int ISSUED_CARD_STYLE_1 = 1;
	public static final int ISSUED_CARD_STYLE_2 = 2;

	/**
	 * Card kind codes numbered 1 to 5; each value occurs once within this group.
	 */
	public static final int ISSUED_CARD_EXPERT = 1;
	public static final int ISSUED_CARD_SUFFERERS_CIRCLE = 2;
	public static final int ISSUED_CARD_PURCHASE = 3;
	public static final int ISSUED_DRUG_PURCHASE = 4;
	public static final int ISSUED_JD_KAIPULE = 5;

	/** 就诊人cardType to API_VALUE **/
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_CARD = "1";
	/**
	 * Inpatient list lookup modes by card type: 1 by card, then hospital serial number, hospital
	 * number, mobile and identification for 2 to 5.
	 */
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_SERIAL_NUM = "2";
	/**
	 * Hospital number lookup, code 3.
	 */
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_NUM = "3";
	/**
	 * Mobile lookup, code 4.
	 */
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_MOBILE = "4";
	/**
	 * Identification lookup, code 5.
	 */
	public static final String API_VALUE_GET_INPATIENT_LIST_WITH_HOS_IDENTIFICATION = "5";

	/** 住院预约 - 预约信息分类 */
	// 检查
	public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_EXAM = "1";
	// 待床号
	public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_BED = "2";
	// 派车
	public static final String API_VALUE_INPATIENT_APPOINMENT_TYPE_AMBULANCE = "3";

	/** 孕妇入口 - im来源类型 */
	// 首次进入
	public static final String API_VALUE_PREGNANT_TO_IM_SRC_FIRST = "1";
	// 非首次进入
	public static final String API_VALUE_PREGNANT_TO_IM_SRC_NOT_FIRST = "2";

	/** 获取outTradeNo渠道名称 */
	public static final String API_VALUE_GET_OUT_TRADE_NO_CHANNEL = "alipay";

	/** PING++渠道 */
	public static final int PING_REQUEST_CODE_CHARGE = 1;
	/**
	 * Payment screen request codes, 1 for charge and 2 for payment, so a result handler can tell
	 * the two flows apart.
	 */
	public static final int PING_REQUEST_CODE_PAYMENT = 2;

	/**
	 * Bundle keys for the payment result, its error message, extra message and the charge itself.
	 */
	public static final String PING_BUNDLE_KEY_PAY_RESULT = "pay_result";
	public static final String PING_BUNDLE_KEY_ERROR_MSG = "error_msg";
	public static final String PING_BUNDLE_KEY_EXTRA_MSG = "extra_msg";
	public static final String PING_BUNDLE_KEY_CHARGE = "charge";

	/**
	 * Values read under PING_BUNDLE_KEY_PAY_RESULT; a result that matches none of these four
	 * should not count as success.
	 */
	public static final String PING_RESULT_BUNDLE_VALUE_SUCCESS = "success";
	public static final String PING_RESULT_BUNDLE_VALUE_FAIL = "fail";
	public static final String PING_RESULT_BUNDLE_VALUE_CANCEL = "cancel";
	public static final String PING_RESULT_BUNDLE_VALUE_INVALID = "invalid";

	/** 处方推送优化 */
	// 结算成功
	public static final String API_VALUE_PRESCRIPTION_PAY = "prescription_pay";
	// 处方列表
	public static final String API_VALUE_PRESCRIPTION_LIST = "prescription_list";
	// 医生往病患发送处方
	public static final String API_VALUE_DOCTOR_PRESCRIBE = "doctor_prescribe";
	// 病患往我的处方中拉取单条处方
	public static final String API_VALUE_PATIENT_GET_PRESCRIPTION = "patient_get_prescription";
	// 病患往处方中拉取处方单列表
	public static final String API_VALUE_PATIENT_ALL_PRESCRIPTIONS = "patient_all_prescriptions";
	// 医生拉取单条处方
	public static final String API_VALUE_DOCTOR_GET_PRESCRIPTION = "doctor_get_prescription";
	// 医生从我的处方中拉处方信息
	public static final String API_VALUE_DOCTOR_ALL_PRESCRIPTIONS = "doctor_all_prescriptions";

	/** 处方信息 */
	public static final String INTENT_PARAM_KEY_PRESCRIPTION_INFO = "intent_param_key_prescription_info";
	/**
	 * Intent key for delivery info, passed next to the prescription info key.
	 */
	public static final String INTENT_PARAM_KEY_DELIVERY_INFO = "intent_param_key_delivery_info";

	/** 性别 */
	public static final int SEX_UNKNOW = 0;
	/**
	 * Sex codes with 0 as unknown, so an int field left at its default of 0 reads as unknown
	 * rather than as a sex.
	 */
	public static final int SEX_MAN = 1;
	public static final int SEX_WOMAN = 2;

	/** 图片下载地址 */
	public static final String DOWNLOAD_IMAGE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/taogu/image/";
	/** 安装包下载地址 **/
	public static final String DOWNLOAD_APK_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/taogu/apk/";
	/** 支付状态 **/
	public static final int PAY_STATUS_1 = 1;
	/**
	 * Pay status codes 0 to 5 are declared out of numeric order; read them by value, not by
	 * position.
	 */
	public static final int PAY_STATUS_2 = 2;
	public static final int PAY_STATUS_4 = 4;
	public static final int PAY_STATUS_3 = 3;
	public static final int PAY_STATUS_5 = 5;
	public static final int PAY_STATUS_0 = 0;

	/** 支付宝支付状态码 */
	// 支付成功
	public static final String PAY_RESULT_CODE_ALI_SUCCESS = "9000";
	// 待结果
	public static final String PAY_RESULT_CODE_ALI_WAITING = "8000";
	// 取消
	public static final String PAY_RESULT_CODE_ALI_CANCLE = "6001";
	/**
	 * Second cancel code; a cancel check has to match both "6001" and "6004" to catch every
	 * cancel.
	 */
	public static final String PAY_RESULT_CODE_ALI_CANCLE_2 = "6004";
	// 网络错误
	public static final String PAY_RESULT_CODE_ALI_NETWORK_ERROR = "6002";

	/*********************** 医生推荐等级 *****************************/
	/** 0:普通, 1:推荐 */
	public static final int DOCTOR_RECOMMENDED_LEVEL_0 = 0;
	/**
	 * Level 1 marks a recommended doctor and 0 an ordinary one, matching the note above.
	 */
	public static final int DOCTOR_RECOMMENDED_LEVEL_1 = 1;

	/** 禁止实例化 **/
	private CommonConstantDef() {

	}
}
