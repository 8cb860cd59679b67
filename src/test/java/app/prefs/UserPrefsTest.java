/*
 * Checks the flags that UserPrefs.saveUserDetail derives from a Gson-parsed user detail. The VIP
 * and all-life flags depend on bvip_end_time compared with the current epoch second. The ten-day
 * and trial-switch flags depend on create_time. The surplus switch time depends on the time count
 * and time use.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.AppSettings;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {
    /**
     * NOW is in seconds, so the offsets below are seconds too: 3600 is one hour, 86400 is one day,
     * and 11 * 86400 is eleven days back.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    private static UserDetailBean user(long bvipEndTime, long createTime) {
        return new Gson().fromJson("{\"bvip_end_time\":" + bvipEndTime + ",\"create_time\":" + createTime
                + ",\"voicetext_time_count\":100,\"voicetext_time_use\":130}", UserDetailBean.class);
    }

    @Test
    public void vipFlagComparesEndTimeWithNow() {
        UserPrefs.saveUserDetail(user(NOW + 3600, NOW));
        assertTrue(AppSettings.isBvip());
        assertEquals(0, UserPrefs.getPref(UserPrefs.IS_ALL_LIFT_BVIP, -1));

        UserPrefs.saveUserDetail(user(NOW - 3600, NOW));
        assertFalse(AppSettings.isBvip());

        UserPrefs.saveUserDetail(user(32503651200L, NOW));
        assertTrue(AppSettings.isBvip());
        assertEquals(1, UserPrefs.getPref(UserPrefs.IS_ALL_LIFT_BVIP, -1));
    }

    @Test
    public void tenDayFlagComparesRegistrationWithNow() {
        // Eleven days back passes the ten-day line and one day back does not; the trial switch
        // always takes the opposite value of the ten-day flag.
        UserPrefs.saveUserDetail(user(0, NOW - 11 * 86400));
        assertTrue(AppSettings.isRegMoreThanTenDays());
        assertFalse(AppSettings.isTrySwitchTextEnabled());

        UserPrefs.saveUserDetail(user(0, NOW - 86400));
        assertFalse(AppSettings.isRegMoreThanTenDays());
        assertTrue(AppSettings.isTrySwitchTextEnabled());
        // 100 - 130 is stored as 0
        assertEquals(0, AppSettings.getSurplusSwitchTime());
    }
}
