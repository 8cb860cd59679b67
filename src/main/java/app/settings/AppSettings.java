/*
 * Reads and writes persisted settings through two preference stores, CommonPrefs and UserPrefs,
 * and casts each stored object to the type of the default passed in. Most flags are integer or
 * string codes turned into booleans by comparing them with 1 or 2. Counters are read, incremented
 * and written back, and the quota checks write zero back when nothing remains. It also probes
 * audio files through FFmpeg media information and maps a comma-separated list of pay-channel
 * codes to six flags.
 */
package app.settings;

import android.text.TextUtils;

import java.util.Arrays;

import app.constants.AppConstants;
import app.util.TimeUtil;
import app.util.FileUtils;
import app.util.StringUtil;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;

import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.blankj.utilcode.util.DeviceUtils;

/**
 * All members are static and the class holds no fields, so every call reads the preference store
 * again and sees the latest written value.
 */
public class AppSettings {
    /**
     * The cast and unboxing assume the stored value is an Integer; a value of another type stored
     * under this key throws ClassCastException.
     */
    public static int getSurplusSwitchTimeBvip() {
        return (Integer) UserPrefs.getPref("surplus_switch_time_of_bvip", 0);
    }

    public static boolean isRegMoreThanTenDays() {
        return ((Integer) UserPrefs.getPref("reg_more_than_ten_day", 0)).intValue() == 1;
    }

    public static boolean isBvip() {
        return ((Integer) UserPrefs.getPref("isbvip", 0)).intValue() == 1;
    }

    /**
     * Goes through getStartAppNums, so a missing key counts as 0 and the first call stores 1.
     */
    public static void incrementStartAppNums() {
        CommonPrefs.putPref("start_app_nums", Integer.valueOf(getStartAppNums() + 1));
    }

    public static int getSurplusSwitchTime() {
        return (Integer) UserPrefs.getPref("surplus_switch_time", 0);
    }

    public static Boolean[] getPayChannelFlags() {
        return parsePayChannels(getShowPayChannel());
    }

    /**
     * Exact, case-sensitive match against the constant array; a formatType that differs only in
     * case or a leading dot is not found.
     */
    public static boolean isInFixedList(String formatType) {
        return Arrays.asList(AppConstants.AUDIO_FORMATS).contains(formatType);
    }

    // A non-positive remaining count is stored back as zero.
    public static boolean canShare() {
        Integer zero = 0;
        if (((Integer) UserPrefs.getPref("surplus_share_num", zero)).intValue() > 0) {
            return true;
        }
        // A missing key also lands here through the default, so after the first check the key
        // exists with an explicit zero.
        UserPrefs.putPref("surplus_share_num", zero);
        return false;
    }

    /**
     * Device ids are cached in CommonPrefs; a stored value that is empty or equals the placeholder
     * counts as unset.
     */
    public static String getAndroidId() {
        String androidId = (String) CommonPrefs.getPref("ANDROID_ID", "000000");
        if (!TextUtils.isEmpty(androidId)) {
            if (!androidId.equals("000000")) {
                return androidId;
            }
        }
        // Before privacy consent nothing is read from the device, and the stored value (possibly
        // the placeholder or empty) is returned as is.
        if (((Boolean) CommonPrefs.getPref("is_agree_privacy", Boolean.valueOf(false))).booleanValue()) {
            androidId = DeviceUtils.getAndroidID();
            if (TextUtils.isEmpty(androidId)) {
                // An empty device id is cached as the placeholder, which later calls treat as
                // unset, so they retry the device lookup.
                androidId = "000000";
            }
            CommonPrefs.putPref("ANDROID_ID", androidId);
        }
        return androidId;
    }

    /**
     * Only the code 2 means closed; the default 1 leaves ads open.
     */
    public static boolean isAdClosed() {
        return ((Integer) UserPrefs.getPref("is_close_ad", 1)).intValue() == 2;
    }

    public static boolean isInPresetList(String formatType) {
        return Arrays.asList(AppConstants.SUPPORTED_FORMATS).contains(formatType);
    }

    public static boolean isGoodsRankFourEnabled() {
        // This is a substring test, so with the default "2,4" it is true, and any stored text
        // containing the digit 4 also passes.
        if (((String) CommonPrefs.getPref("goods_type_ranknum", "2,4")).contains("4")) {
            return true;
        }
        return false;
    }

    public static boolean isCrazyAdEnabled() {
        // The default "2" means disabled, and any other stored value enables it.
        return !CommonPrefs.getPref("is_crazy_ad", "2").equals("2");
    }

    public static boolean isTryFiveStart() {
        return ((Integer) UserPrefs.getPref("try_five_start", 0)).intValue() == 2;
    }

    public static long getSurplusMemory() {
        return (Long) UserPrefs.getPref("surplus_memory", Long.valueOf(0L));
    }

    // A non-positive remaining count is stored back as zero.
    public static boolean canExport() {
        Integer zero = 0;
        if (((Integer) UserPrefs.getPref("surplus_exprot_num", zero)).intValue() > 0) {
            return true;
        }
        UserPrefs.putPref("surplus_exprot_num", zero);
        return false;
    }

    public static boolean isFirstInstall() {
        return ((Integer) CommonPrefs.getPref("is_first_install_app", 1)).intValue() == 1;
    }

    public static boolean isPraiseClosed() {
        return ((Integer) CommonPrefs.getPref("praise_close", 0)).intValue() != 0;
    }

    /**
     * Records the time only while a token exists; needsServiceReminder reads this timestamp.
     */
    public static void recordClickServiceTime() {
        if (hasToken()) {
            CommonPrefs.putPref("click_service_time", Long.valueOf(System.currentTimeMillis()));
        }
    }

    public static boolean isServerDisposeFile() {
        // The switch counts as on only for the string "2"; the default "1" means off.
        if (((String) CommonPrefs.getPref("is_server_dispose_file_of_switch", "1")).equals("2")) {
            return true;
        }
        return false;
    }

    public static int getAdJumpPageNum() {
        return (Integer) CommonPrefs.getPref("AD_jump_page_num", Integer.valueOf(0));
    }

    public static String getToken() {
        return (String) UserPrefs.getPref("token", "");
    }

    public static String getGoodsTypeRankNum() {
        return (String) CommonPrefs.getPref("goods_type_ranknum", "2,4");
    }

    /**
     * Reads through getAdJumpPageNum, so the first call turns the default 0 into 1.
     */
    public static void incrementAdJumpPageNum() {
        CommonPrefs.putPref("AD_jump_page_num", Integer.valueOf(getAdJumpPageNum() + 1));
    }

    public static boolean hasToken() {
        return !TextUtils.isEmpty((String) UserPrefs.getPref("token", ""));
    }

    public static boolean shouldShowAdToday() {
        // Compares the stored date text with today's date formatted by TimeUtil; the empty default
        // makes the first call true, and nothing is written here.
        return !((String) CommonPrefs.getPref("last_show_data_of_ad", "")).equals(TimeUtil.formatDate(System.currentTimeMillis()));
    }

    public static int getCameraPermission() {
        return ((Integer) CommonPrefs.getPref("permission_camera_granted", 0)).intValue();
    }

    // A non-positive remaining count is stored back as zero.
    public static boolean canDownload() {
        Integer zero = 0;
        if (((Integer) UserPrefs.getPref("surplus_down_num", zero)).intValue() > 0) {
            return true;
        }
        UserPrefs.putPref("surplus_down_num", zero);
        return false;
    }

    public static String getUid() {
        return (String) UserPrefs.getPref("user_id", "tmp");
    }

    public static String getIconUrl() {
        return (String) UserPrefs.getPref("iocn_url", "");
    }

    public static boolean isInOtherList(String formatType) {
        return Arrays.asList(AppConstants.CONVERT_FORMATS).contains(formatType);
    }

    public static String getNickname() {
        return (String) UserPrefs.getPref("nickname", "");
    }

    /**
     * The default 1 means check mode is on until another value is stored.
     */
    public static boolean isCheckMode() {
        return ((Integer) CommonPrefs.getPref("check_mode", 1)).intValue() == 1;
    }

    public static int getSortType() {
        return (Integer) CommonPrefs.getPref("sort_type", 0);
    }

    /**
     * With the default "2,4" this gives ["2", "4"]; no trimming is done.
     */
    public static String[] getGoodsTypeRankNums() {
        return ((String) CommonPrefs.getPref("goods_type_ranknum", "2,4")).split(",");
    }

    public static String getShowPayChannel() {
        return (String) CommonPrefs.getPref("show_pay_channel", "1,2");
    }

    /**
     * Both conditions must hold: the flag equals 1 (the default) and the account is not flagged as
     * registered for more than ten days.
     */
    public static boolean isTrySwitchTextEnabled() {
        return ((Integer) UserPrefs.getPref("is_try_switch_text", 1)).intValue() == 1 && !isRegMoreThanTenDays();
    }

    /**
     * True only within three days (259,200,000 ms) of a recorded click, and only when more than
     * two minutes (120,000 ms) have passed since the stored success time. For example, a click one
     * day ago with no success time recorded (0) gives true.
     */
    public static boolean needsServiceReminder() {
        long clickTime = ((Long) CommonPrefs.getPref("click_service_time", 0L)).longValue();
        long jumpSuccessTime = ((Long) CommonPrefs.getPref("click_service_sucess_time", 0L)).longValue();
        // A clickTime of 0 means no click was ever recorded, so the reminder is off.
        if (clickTime != 0 && System.currentTimeMillis() - clickTime <= 259200000 && System.currentTimeMillis() - jumpSuccessTime > 120000) {
            return true;
        }
        return false;
    }

    /**
     * Strictly greater, so a size equal to the remaining amount returns false.
     */
    public static boolean isSurplusMemoryAbove(long size) {
        return getSurplusMemory() > size;
    }

    public static int getReadWritePermission() {
        return ((Integer) CommonPrefs.getPref("permission_readwrite_granted", 0)).intValue();
    }

    public static int getVoiceTextMaxTime() {
        return ((Integer) CommonPrefs.getPref("voicetext_maxtime", 18000)).intValue();
    }

    public static String getShareTitle(String defaultTitle) {
        return (String) CommonPrefs.getPref("share_title", defaultTitle);
    }

    public static String getShareDesc(String defaultDesc) {
        return (String) CommonPrefs.getPref("share_des", defaultDesc);
    }

    public static String getRecordFormat() {
        return (String) CommonPrefs.getPref("record_format", ".mp3");
    }

    public static int getRecordSampleRate() {
        return (Integer) CommonPrefs.getPref("record_samplerate", Integer.valueOf(16000));
    }

    public static String getShareUrl() {
        // The fallback URL is built on every call, even when a stored value exists.
        return (String) CommonPrefs.getPref("share_url", FileUtils.getDefaultShareUrl());
    }

    public static int getStartAppNums() {
        return ((Integer) CommonPrefs.getPref("start_app_nums", 0)).intValue();
    }

    // Returns 1 for a supported 8/16 kHz audio file, 0 for an unsupported one, -1 if it cannot be read.
    public static int checkAudioFile(String filePath) {
        MediaInformation audioFileResult;
        try {
            audioFileResult = FFmpeg.getMediaInformation(filePath);
        } catch (Exception e) {
            return -1;
        }
        if (audioFileResult == null) {
            return -1;
        }
        // The path extension is used only for the m4a case; the other formats are matched against
        // the format name the probe reports.
        String fileFormat = StringUtil.getFileExtension(filePath);
        String audioFormat;
        long sampleRate;
        try {
            audioFormat = audioFileResult.getFormat();
            // Only the first stream is checked; an empty stream list throws here and gives -1. For
            // example, an m4a path at 8000 Hz returns 1, and a wav file at 44100 Hz returns 0.
            sampleRate = audioFileResult.getStreams().get(0).getSampleRate();
        } catch (Exception e) {
            return -1;
        }
        if ((sampleRate == 16000 || sampleRate == 8000) && (audioFormat.equals("wav") || audioFormat.equals("mp3") || audioFormat.equals("flac") || audioFormat.equals("opus") || fileFormat.equals("m4a"))) {
            return 1;
        }
        return 0;
    }

    // Falls back to channels 1 and 2 when the list is empty or has no known channel.
    public static Boolean[] parsePayChannels(String channelStr) {
        // Index layout: 0 is code 1, 1 is code 6, 2 is code 2, 3 is code 7, 4 is code 9, 5 is code
        // 10.
        Boolean[] channels = new Boolean[6];
        if (TextUtils.isEmpty(channelStr)) {
            channels[0] = Boolean.valueOf(true);
            channels[1] = Boolean.valueOf(false);
            channels[2] = Boolean.valueOf(true);
            channels[3] = Boolean.valueOf(false);
            channels[4] = Boolean.valueOf(false);
            channels[5] = Boolean.valueOf(false);
            return channels;
        }
        // Codes must match exactly after splitting on commas, so an entry with spaces such as " 2"
        // is not recognized.
        String[] channelList = channelStr.split(",");
        boolean wechatMini = false;
        boolean wechatApp = false;
        boolean alipayMini = false;
        boolean alipayApp = false;
        boolean baiduMini = false;
        boolean toutiaoMini = false;
        for (int i = 0; i < channelList.length; i++) {
            if (channelList[i].equals("1")) {
                wechatMini = true;
            }
            if (channelList[i].equals("2")) {
                wechatApp = true;
            }
            if (channelList[i].equals("6")) {
                alipayMini = true;
            }
            if (channelList[i].equals("7")) {
                alipayApp = true;
            }
            if (channelList[i].equals("9")) {
                baiduMini = true;
            }
            if (channelList[i].equals("10")) {
                toutiaoMini = true;
            }
        }
        if (wechatMini || wechatApp || alipayMini || alipayApp || baiduMini || toutiaoMini) {
            // Codes 1, 6 and 9 form one group: if any two are present, only code 1 stays on. For
            // example, "6,9" gives index 0 true and indices 1 and 4 false, even though code 1 was
            // not listed.
            if ((wechatMini && alipayMini) || ((wechatMini && baiduMini) || (alipayMini && baiduMini))) {
                wechatMini = true;
                alipayMini = false;
                baiduMini = false;
            }
            // Codes 2, 7 and 10 follow the same rule with code 2 kept. For example, "7,10" leaves
            // only index 2 set, while "6,7" keeps indices 1 and 3 because no group has two codes.
            if ((wechatApp && alipayApp) || ((wechatApp && toutiaoMini) || (alipayApp && toutiaoMini))) {
                wechatApp = true;
                alipayApp = false;
                toutiaoMini = false;
            }
            channels[0] = Boolean.valueOf(wechatMini);
            channels[1] = Boolean.valueOf(alipayMini);
            channels[2] = Boolean.valueOf(wechatApp);
            channels[3] = Boolean.valueOf(alipayApp);
            channels[4] = Boolean.valueOf(baiduMini);
            channels[5] = Boolean.valueOf(toutiaoMini);
            return channels;
        }
        // Reached when the list is non-empty but contains none of the six codes, e.g. "3,5".
        channels[0] = Boolean.valueOf(true);
        channels[1] = Boolean.valueOf(false);
        channels[2] = Boolean.valueOf(true);
        channels[3] = Boolean.valueOf(false);
        channels[4] = Boolean.valueOf(false);
        channels[5] = Boolean.valueOf(false);
        return channels;
    }

    /**
     * The one-line methods from here to the end are aliases that delegate to the primary getters,
     * so they return the same value and read the same keys.
     */
    public static String getUserId() { return getUid(); }
    public static boolean isVip() { return isBvip(); }
    // 会员只有 bvip 一种
    public static boolean isGoldVip() { return isBvip(); }
    public static boolean isDiamondVip() { return isBvip(); }
    public static boolean isLogin() { return hasToken(); }
    public static boolean isLoggedIn() { return hasToken(); }
    public static int getRemainTime() { return getSurplusSwitchTime(); }
    public static int getRemainingDuration() { return getSurplusSwitchTime(); }
    public static int getRemainingTime() { return getSurplusSwitchTime(); }
    public static String getShareContent(String defaultDesc) { return getShareDesc(defaultDesc); }
    public static int getStartAppNum() { return getStartAppNums(); }
    public static boolean isPraiseHidden() { return isPraiseClosed(); }
    public static boolean isRateHidden() { return isPraiseClosed(); }
    public static boolean isAdFree() { return isAdClosed(); }
    public static boolean isCloseAd() { return isAdClosed(); }
    public static boolean isAdSkipped() { return isCheckMode(); }
    public static boolean isMemberMode() { return isGoodsRankFourEnabled(); }
    public static boolean isFormatSupported(String formatType) { return isInPresetList(formatType); }
    public static boolean isEditableFormat(String formatType) { return isInPresetList(formatType); }
}
