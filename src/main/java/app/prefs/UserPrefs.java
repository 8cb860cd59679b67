/*
 * Keeps the signed-in user's profile, quota and bvip state in its own private preferences file,
 * through the same type-dispatching getPref and putPref as CommonPrefs. saveUserDetail turns a
 * UserDetailBean into derived values: remaining quotas clamped at zero, and 0/1 flags for account
 * age and bvip status checked against the device clock in epoch seconds. clearUser writes
 * logged-out values, resets one CommonPrefs key, then posts LogoutEvent and UserStateEvent.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;

import base.event.EventBuilder;
import app.voice.base.core.AppContext;
import app.constants.AppConstants;
import app.voice.base.core.data.event.login.LogoutEvent;
import app.voice.base.core.data.event.user.UserStateEvent;

public class UserPrefs{
    public static final String SP_NAME_USER = "sp_about_user";
    /**
     * The value clearUser leaves in USER_ID.
     */
    public static final String TMP_FLAG ="tmp";
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    //头像
    public static final String ICON_URL = "iocn_url";
    //昵称
    public static final String NICKNAME = "nickname";

    public static final String TRY_FIVE_START = "try_five_start";

    public static final String SURPLUS_MEMORY = "surplus_memory";
    public static final String SURPLUS_SHARE_NUM = "surplus_share_num";
    public static final String SURPLUS_EXPORT_NUM = "surplus_exprot_num";
    public static final String SURPLUS_DOWN_NUM = "surplus_down_num";
    public static final String SURPLUS_SWITCH_TIME = "surplus_switch_time";
    //是否是bvip用户
    public static final String IS_BVIP = "isbvip";

    //永久bvip
    public static final String IS_ALL_LIFT_BVIP = "is_all_lift_bvip";

    public static final String IS_CLOSE_AD = "is_close_ad";

    public static final String BVIP_END_TIME = "bvip_end_time";


    public static final String SURPLUS_SWITCH_TIME_OF_BVIP = "surplus_switch_time_of_bvip";


    public static final String IS_TRY_SWITCH_TEXT = "is_try_switch_text";

    /**
     * saveUserDetail writes this as an Integer 0 or 1.
     */
    public static final String REG_MORE_THAN_TEN_DAY = "reg_more_than_ten_day";
    public static final String MOBILE = "mobile";


    public static final String LAST_LOGIN_TYPE = "last_login_type";
    public static final String LOGIN_TYPE = "login_type";



    /**
     * Dispatches on the default's runtime type like CommonPrefs.getPref, over SP_NAME_USER.
     */
    public static Object getPref(String key, Object defaultObject) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(SP_NAME_USER, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        return null;
    }

    public static void putPref(String key, Object object) {
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences(SP_NAME_USER, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key,(Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key,(Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    /**
     * 保存用户信息
     */
    public static void saveUserDetail(UserDetailBean b){
        // b must not be null, because every field is read from it without a check.
        putPref(UserPrefs.ICON_URL, b.getAvator());
        putPref(UserPrefs.NICKNAME, b.getNickname());

        putPref(UserPrefs.BVIP_END_TIME, b.getBvip_end_time());

        //是否关闭广告
        putPref(UserPrefs.IS_CLOSE_AD, b.getIs_close_ad());

        // Remaining time is count minus use, clamped at 0: 3600 and 600 give 3000, while 600 and
        // 900 store 0 rather than -300.
        int t = b.getVoicetext_time_count() - b.getVoicetext_time_use();
        if(t > 0){
            putPref(UserPrefs.SURPLUS_SWITCH_TIME,t);
        }else{
            putPref(UserPrefs.SURPLUS_SWITCH_TIME,0);
        }

        //是否注册大于十天
        long tenDaysSeconds =10*24*60*60;
        // create_time is treated as epoch seconds, and 10*24*60*60 is 864000. The test is strict,
        // so an account exactly 864000 seconds old still stores 0.
        long seconds = System.currentTimeMillis() / 1000 -b.getCreate_time();
        if(seconds> tenDaysSeconds) {
            putPref(UserPrefs.REG_MORE_THAN_TEN_DAY, 1);
        }else{
            putPref(UserPrefs.REG_MORE_THAN_TEN_DAY, 0);
        }

        //用户还时间有余额
        long c = b.getBvip_end_time() - System.currentTimeMillis() / 1000;
            // An end time equal to the current second still counts as bvip. IS_ALL_LIFT_BVIP
            // is written only in this branch, so otherwise it keeps its stored value.
            if(c >= 0){
            putPref(UserPrefs.IS_BVIP, 1);
            //到期时间达到该值(约3000年)视为永久bvip
            long max = 32503651200L;
            if(b.getBvip_end_time() >= max){
                putPref(UserPrefs.IS_ALL_LIFT_BVIP, 1);
            }else{
                putPref(UserPrefs.IS_ALL_LIFT_BVIP, 0);
            }
        }else{
            putPref(UserPrefs.IS_BVIP, 0);
        }
        // The bvip monthly allowance gets the same clamp: max minus use, never below 0.
        int t2 = b.getBvipcurrentmonth_voicetext_time_max() - b.getBvipcurrentmonth_voicetext_time_use();
        if(t2 > 0){
            putPref(UserPrefs.SURPLUS_SWITCH_TIME_OF_BVIP,t2);
        }else{
            putPref(UserPrefs.SURPLUS_SWITCH_TIME_OF_BVIP,0);
        }
    }


    /**
     * Overwrites the profile fields instead of removing them: IS_CLOSE_AD becomes 1, BVIP_END_TIME
     * 0 as a Long, and USER_ID the TMP_FLAG value. Keys such as MOBILE, LOGIN_TYPE,
     * REG_MORE_THAN_TEN_DAY and SURPLUS_SWITCH_TIME_OF_BVIP keep their values.
     */
    public static void clearUser(){
        putPref(UserPrefs.ICON_URL,"");
        putPref(UserPrefs.NICKNAME,"");
        putPref(UserPrefs.SURPLUS_SWITCH_TIME,0);
        putPref(UserPrefs.IS_BVIP, 0);
        putPref(UserPrefs.IS_ALL_LIFT_BVIP, 0);
        putPref(UserPrefs.BVIP_END_TIME, 0L);
        putPref(UserPrefs.IS_CLOSE_AD, 1);
        putPref(UserPrefs.USER_ID,TMP_FLAG);
        putPref(UserPrefs.TOKEN,"");
        // CLICK_SERVICE_TIME lives in the common file, so it is reset through CommonPrefs rather
        // than this class.
        CommonPrefs.putPref(CommonPrefs.CLICK_SERVICE_TIME, 0L);
        // The events are posted after the writes, and apply() has already updated the in-memory
        // values, so subscribers reading these keys see the cleared state.
        EventBuilder.getInstance().post(new LogoutEvent());
        EventBuilder.getInstance().post(new UserStateEvent());
    }


    /**
     * Plain aliases of getPref and putPref.
     */
    public static Object get(String key, Object defaultObject) { return getPref(key, defaultObject); }
    public static void put(String key, Object object) { putPref(key, object); }
}
