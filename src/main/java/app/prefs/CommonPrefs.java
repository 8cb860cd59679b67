/*
 * Stores app-wide settings in the private SharedPreferences file named by SP_NAME_COMMON. getPref
 * and putPref pick the typed getter or setter from the runtime type of the default or value.
 * saveConfigList takes the server's key/value config list and maps each known key onto a local
 * key, turning channel and channel:version whitelists into 0/1 ints via matchesChannel and
 * matchesChannelAndVersion. It also fills defaults for a missing max time or pay channel. Other
 * classes share these key constants, for example UserPrefs.clearUser writes CLICK_SERVICE_TIME
 * here. A key must be read with a default of the same type it was written with.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;

import java.util.List;

import app.voice.base.core.AppContext;
import app.util.ChannelUtil;
import app.util.ListUtils;
import app.util.DeviceInfoUtil;

public class CommonPrefs{
    /**
     * Name of the backing preferences file; changing it leaves previously saved values behind in
     * the old file.
     */
    public static final String SP_NAME_COMMON = "sp_common_name";
    public static final String AUDIT_EDIT_TYPE = "audit_edit_type";
    /**
     * saveConfigList writes this as an Integer 0 or 1, so read it with an Integer default.
     */
    public static final String CHECK_MODE = "check_mode";
    public static final String LAST_SHOW_DATA_OF_AD = "last_show_data_of_ad";

    /**
     * Stored as a String; saveConfigList writes "1,2" when the config list has no entry for it.
     */
    public static final String SHOW_PAY_CHANNEL = "show_pay_channel";

    public static final String IS_CRAZY_AD = "is_crazy_ad";
    /**
     * Stored as an Integer 0 or 1: it is 1 when the current channel appears in the server's
     * semicolon list.
     */
    public static final String PRAISE_CLOSE = "praise_close";
    public static final String TX_YZF_URL = "tx_yzf_url";
    public static final String PRAISE_TITLE_LOVELINESS = "praise_title_loveliness";
    /**
     * Stored as an Integer; once saveConfigList has run on a non-empty list this always holds a
     * positive value.
     */
    public static final String VOICETEXT_MAX_TIME = "voicetext_maxtime";

    public static final String HELP_URL = "help_url";
    public static final String TX_YZF_LAST_ID_1 = "tx_yzf_last_id_1";
    public static final String SHARE_DES = "share_des";
    public static final String CLICK_SERVICE_TIME = "click_service_time";
    public static final String SHARE_URL = "share_url";
    public static final String SEACH_HISTORY = "seach_history";
    public static final String SHARE_TITLE = "share_title";
    public static final String PERMISSION_READWRITE_GRANTED = "permission_readwrite_granted";
    public static final String SEND_VIP_HIT = "send_vip_hit";
    public static final String CLICK_SERVICE_SUCESS_TIME = "click_service_sucess_time";
    public static final String SEND_VIP_CONTENT = "send_vip_content";
    public static final String START_APP_NUMS = "start_app_nums";

    public static final String SWITCH_SERVICE_HIT = "switch_service_hit";
    public static final String PERMISSION_CAMERA_GRANTED = "permission_camera_granted";
    public static final String UPDATE_STATUS = "update_status";
    public static final String IS_READ_MY_CENTER_AD = "is_read_my_center_ad";
    public static final String IS_AGREE_PRIVACY = "is_agree_privacy";
    public static final String AD_JUMP_PAGE_NUM = "AD_jump_page_num";
    public static final String IS_HIT_TUTORIAL = "is_hit_tutorial";
    public static final String TX_YZF_TOKEN = "tx_yzf_token";
    public static final String TODAY_DATE = "today_date";
    public static final String IS_INSERT_DEFAULT_AUDIO = "is_insert_default_audio";
    public static final String RECORD_LAUNCH = "record_launch";

    public static final String SURPLUS_NUM_HIT_PRAISE = "surplus_num_hit_praise";

    public static final String IS_FIRST_INSTALL_APP = "is_first_install_app";
    public static final String SORT_TYPE = "sort_type";



    public static final String ANDROID_ID_KEY = "ANDROID_ID";
    public static final String AD_FREE_REORECOVER_TYPE = "ad_free_reorecover_type";
    /**
     * Stored as a String; saveConfigList writes "2,4" when the server sends it empty.
     */
    public static final String GOODS_TYPE_RANKNUM = "goods_type_ranknum";
    public static final String IS_SHOW_AD_FREE_REORECOVER = "is_show_ad_free_reorecover";

    /**
     * Filled from the server key is_app_switchrvoiceformat, not from a key of its own name; an
     * empty value becomes "1".
     */
    public static final String IS_SERVER_DISPOSE_FILE_OF_SWITCH ="is_server_dispose_file_of_switch";


    public static final String AD_MAX_WATCH_AD_NUM ="ad_max_watch_ad_num";
    public static final String AD_MAX_READ_MY_CENTER_AD ="ad_max_read_my_center_ad";

    public static final String RECORD_SAMPLERATE = "record_samplerate";
    public static final String ONE_WATCH_AD_FREE_EXPORT_NUM = "one_watch_ad_free_export_num";
    public static final String RECORD_FORMAT = "record_format";

    public static final String IS_POPUP_HIT_PRAISE = "is_popup_hit_praise";
    public static final String TOTAL_NUM_HIT_PRAISE = "TOTAL_NUM_HIT_PRAISE";






    /**
     * The runtime type of defaultObject picks the getter, and a null default or one of any other
     * type returns null without reading. If the stored value has a different type, the Android
     * getter throws ClassCastException, for example when CHECK_MODE (written as Integer) is read
     * with a Boolean default.
     */
    public static Object getPref(String key, Object defaultObject) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(SP_NAME_COMMON, Context.MODE_PRIVATE);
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

    /**
     * The runtime type of object picks the setter; null or an unsupported type puts nothing,
     * though apply() still runs. apply() updates the in-memory values at once and writes to disk
     * in the background.
     */
    public static void putPref(String key, Object object) {
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences(SP_NAME_COMMON, Context.MODE_PRIVATE).edit();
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
     * 保存服务端下发的配置
     */
    public static void saveConfigList(List<CommonListBean> info){
        // A null or empty list returns before the loop, so the max-time and pay-channel defaults
        // below are not written either.
        if(null ==info){
            return;
        }
        if (ListUtils.isEmpty(info)) {
            return;
        }

        // These flags record whether the list carried VOICETEXT_MAX_TIME and SHOW_PAY_CHANNEL, so
        // the loop writes defaults afterwards only for keys the server left out.
        boolean hasGetMaxTime =false;

        boolean hasGetPayChannel =false;

        // Each entry goes to the first branch whose key it equals and unknown keys are ignored; if
        // a key appears twice, the later entry overwrites the earlier.
        for(int i =0;i <info.size();i++){
            CommonListBean o = info.get(i);
                if (o.getConfig_key().equals(CHECK_MODE)) {
                    // Stores 1 only when this build's channel:version pair appears in the value,
                    // otherwise 0.
                    putPref(CHECK_MODE, matchesChannelAndVersion(o.getConfig_value()));
                } else if (o.getConfig_key().equals(SHOW_PAY_CHANNEL)) {
                    putPref(SHOW_PAY_CHANNEL, o.getConfig_value());
                    hasGetPayChannel =true;
                } else if (o.getConfig_key().equals(PRAISE_CLOSE)) {
                    putPref(PRAISE_CLOSE, matchesChannel(o.getConfig_value()));
                } else if (o.getConfig_key().equals("praise_title")) {
                    putPref(SEND_VIP_CONTENT, o.getConfig_value());
                } else if (o.getConfig_key().equals("praise_content")) {
                    putPref(SEND_VIP_HIT, o.getConfig_value());
                } else if (o.getConfig_key().equals("share_content")) {
                    putPref(SHARE_DES, o.getConfig_value());
                } else if (o.getConfig_key().equals(SHARE_URL)) {
                    // An empty share URL is skipped, which keeps whatever was saved before;
                    // HELP_URL below follows the same rule.
                    if (!TextUtils.isEmpty(o.getConfig_value())) {
                        putPref(SHARE_URL, o.getConfig_value());
                    }
                } else if (o.getConfig_key().equals(SHARE_TITLE)) {
                    putPref(SHARE_TITLE, o.getConfig_value());
                }else if (o.getConfig_key().equals(GOODS_TYPE_RANKNUM)) {
                    if (!TextUtils.isEmpty(o.getConfig_value())) {
                        putPref(GOODS_TYPE_RANKNUM, o.getConfig_value());
                    }else{
                        putPref(GOODS_TYPE_RANKNUM, "2,4");
                    }
                }
                else if (o.getConfig_key().equals("voicetext_content")) {
                    putPref(SWITCH_SERVICE_HIT, o.getConfig_value());
                }
                else if (o.getConfig_key().equals(HELP_URL)) {
                    if (!TextUtils.isEmpty(o.getConfig_value())) {
                        putPref(HELP_URL, o.getConfig_value());
                    }
                }
                else if (o.getConfig_key().equals(PRAISE_TITLE_LOVELINESS)) {
                    putPref(PRAISE_TITLE_LOVELINESS, o.getConfig_value());
                }
                else if (o.getConfig_key().equals(IS_CRAZY_AD)) {
                    putPref(IS_CRAZY_AD, o.getConfig_value());
                }
                else if (o.getConfig_key().equals("is_app_switchrvoiceformat")) {
                    if (!TextUtils.isEmpty(o.getConfig_value())) {
                        putPref(IS_SERVER_DISPOSE_FILE_OF_SWITCH, o.getConfig_value());
                    }else{
                        putPref(IS_SERVER_DISPOSE_FILE_OF_SWITCH, "1");
                    }
                }
            else if (o.getConfig_key().equals(VOICETEXT_MAX_TIME)) {
                // An empty value, a parse failure or a non-positive number falls back to 18000:
                // "600" stores 600, while "-5", "0", "abc" or "" all store 18000. The stored value
                // is always an Integer.
                String time =o.getConfig_value();
                if(!TextUtils.isEmpty(time)){
                    try {
                        int t =Integer.parseInt(time);
                        if(t <=0){
                            putPref(VOICETEXT_MAX_TIME,
                                    18000);
                        }else{
                            putPref(VOICETEXT_MAX_TIME,t);
                        }
                    }catch (Exception e){
                        putPref(VOICETEXT_MAX_TIME,
                                18000);
                    }
                }else{
                    putPref(VOICETEXT_MAX_TIME,
                            18000);
                }
                // Set on every path of this branch, fallbacks included, so the value written here
                // is kept after the loop.
                hasGetMaxTime =true;
            } else if(o.getConfig_key().equals(TX_YZF_URL)){
                    putPref(TX_YZF_URL,o.getConfig_value());
                }


        }

        if(!hasGetMaxTime){
            putPref(VOICETEXT_MAX_TIME,18000);
        }

        if(!hasGetPayChannel){
            putPref(SHOW_PAY_CHANNEL, "1,2");
        }

    }

    /**
     * Does nothing; unlike TmpRecordPrefs.reset, it writes no values.
     */
    public static void reset(){
    }

    /**
     * 是否匹配白名单渠道
     * @param value 以分号分隔的渠道列表,为空时返回0
     * @return 匹配返回1,否则返回0
     */
    public static int matchesChannel(String  value){
        // A null or empty whitelist never matches.
        if(TextUtils.isEmpty(value))
            return 0;
        String channel = ChannelUtil.getChannel(AppContext.getContext());
        // Entries must equal the channel exactly and spaces are not trimmed, so with channel b the
        // value "a;b" yields 1 but "a; b" yields 0.
        String[] channels =value.split(";");
        for(int i =0;i <channels.length;i++){
            if(channels[i].equals(channel)){
                return  1;
            }
        }
        return 0;
    }




    /**
     * 是否匹配白名单渠道与版本号
     * @param value 以分号分隔的"渠道:版本号"列表,为空时返回0
     * @return 匹配返回1,否则返回0
     */
    public static int matchesChannelAndVersion(String  value){
        if(TextUtils.isEmpty(value))
            return 0;
        // The channel and version name are joined by a colon, so an entry matches only when both
        // parts equal this build's exactly.
        String channel = ChannelUtil.getChannel(AppContext.getContext()) +":"+ DeviceInfoUtil.getAppVersionName();
        String[] channels =value.split(";");
        for(int i =0;i <channels.length;i++){
            if(channels[i].equals(channel)){
                return  1;
            }
        }
        return 0;
    }

    /**
     * These three delegate to getPref and putPref over the same file; addPreference behaves
     * exactly like put.
     */
    public static Object get(String key, Object defaultObject) { return getPref(key, defaultObject); }
    public static void put(String key, Object object) { putPref(key, object); }
    public static void addPreference(String key, Object object) { putPref(key, object); }
}
