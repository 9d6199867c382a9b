package com.health.im;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: current user and the login expiry per uid (written by the login).
 */
public class AppSharedPreferencesHelper {

    public static final String PREFS_NAME = "app_preferences";
    public static final String KEY_CURRENT_UID = "current_uid";
    public static final String KEY_CURRENT_USER_TOKEN = "current_user_token";
    /** Followed by the uid; the login's expiry time in milliseconds. */
    public static final String KEY_LOGIN_EXPIRE_TIME = "login_expire_time_";

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = getPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCurrentUid() {
        return sPreferences.getString(KEY_CURRENT_UID, "");
    }

    public static String getCurrentUserToken() {
        return sPreferences.getString(KEY_CURRENT_USER_TOKEN, "");
    }
}
