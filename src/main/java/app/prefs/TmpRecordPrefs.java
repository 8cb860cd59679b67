/*
 * Holds the settings of an in-progress recording (id, path, format, sample rate, channels, sample
 * bits) in a separate private preferences file. It uses the same type-dispatching getPref and
 * putPref as CommonPrefs. reset writes sentinel values rather than removing keys, so readers must
 * pass defaults of the matching types.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.voice.base.core.AppContext;

public class TmpRecordPrefs {
    public static final String SP_NAME_TMP = "sp_tmp_name";
    public static final String RECORD_ID = "tmp_record_id";
    public static final String TMP_RECORD_FORMAT = "tmp_record_format";
    public static final String RECORD_PATH = "tmp_record_path";
    public static final String TMP_RECORD_SAMPLERATE = "tmp_record_samplerate";
    public static final String RECORD_CHANNELS = "tmp_record_channels";
    public static final String RECORD_SAMPLEBITS = "tmp_record_samplebits";

    /**
     * Same dispatch as CommonPrefs.getPref but over SP_NAME_TMP; a null default returns null.
     */
    public static Object getPref(String key, Object defaultObject) {
        SharedPreferences sp = AppContext.getContext().getSharedPreferences(SP_NAME_TMP, Context.MODE_PRIVATE);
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
        SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences(SP_NAME_TMP, Context.MODE_PRIVATE).edit();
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

    public static void reset(){
        // The sentinels are -1000 as a Long for the id, empty strings for format and path, and -1
        // as an Integer for the three numeric fields. Reading RECORD_ID with an Integer default
        // would throw ClassCastException.
        TmpRecordPrefs.putPref(TmpRecordPrefs.RECORD_ID, -1000L);
        TmpRecordPrefs.putPref(TmpRecordPrefs.TMP_RECORD_FORMAT,"");
        TmpRecordPrefs.putPref(TmpRecordPrefs.RECORD_PATH, "");
        TmpRecordPrefs.putPref(TmpRecordPrefs.TMP_RECORD_SAMPLERATE, -1);
        TmpRecordPrefs.putPref(TmpRecordPrefs.RECORD_CHANNELS,-1);
        TmpRecordPrefs.putPref(TmpRecordPrefs.RECORD_SAMPLEBITS,-1);
    }

    /**
     * putLong boxes its argument to Long, so the value reaches the Long branch; a null String
     * passed to putString matches no branch and writes nothing.
     */
    public static void putLong(String key, long value) { putPref(key, value); }
    public static void putString(String key, String value) { putPref(key, value); }
}
