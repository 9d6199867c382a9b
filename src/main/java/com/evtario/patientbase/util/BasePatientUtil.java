package com.evtario.patientbase.util;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.util.StringUtil;

public class BasePatientUtil {

    /** True when no login is stored for uid or its expiry time has passed. */
    public static boolean isLoginExpired(Context context, String uid) {
        if (StringUtil.isEmpty(uid)) {
            return true;
        }
        long expireTime = AppSharedPreferencesHelper.getPreferences(context)
                .getLong(AppSharedPreferencesHelper.KEY_LOGIN_EXPIRE_TIME + uid, 0);
        return expireTime <= System.currentTimeMillis();
    }
}
