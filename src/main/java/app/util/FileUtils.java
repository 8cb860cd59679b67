/*
 * Static app helpers: unique name seeds, short toasts, links to hosted help and policy pages
 * opened in an in-app web activity, the store page for this app, Glide options for round avatars,
 * MediaStore path lookup, and pass-throughs to the utilcode FileUtils. Many public methods are
 * alternate names that call one of these.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;

import java.util.UUID;

import cn.zenravio.recorder.voicetotext.R;

/**
 * 文件名种子、提示、链接、应用市场等杂项
 */
public class FileUtils {
    /**
     * setClassName with a context resolves this class inside the app's own package, so the
     * activity must be declared in the merged manifest. Otherwise startActivity throws
     * ActivityNotFoundException, which openWeb does not catch.
     */
    private static final String WEB_ACTIVITY = "cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity";
    /**
     * Page names are appended directly, so this base must end with a slash.
     */
    private static final String WEB_BASE = "http://static.example/common/voice2text/";

    // 新的文件名种子,交给 AuthCode.encode
    public static String generateSeed() {
        // The seed is a millisecond count followed by the first 8 hex characters of a random UUID,
        // which come before the UUID's first hyphen. Two calls in the same millisecond still
        // differ through the random part.
        return System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Each alias produces a fresh seed per call. None of them is cached, so getDeviceKey is not
     * stable across calls.
     */
    public static String generateKey() { return generateSeed(); }
    public static String getTempName() { return generateSeed(); }
    public static String generateFileName() { return generateSeed(); }
    public static String generateBaseName() { return generateSeed(); }
    public static String getDeviceKey() { return generateSeed(); }

    /**
     * Uses LENGTH_SHORT. Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showTip(Context context, String msg) { showToast(context, msg); }
    public static void showPermissionTip(Context context, String msg) { showToast(context, msg); }
    public static void showMessage(Context context, String msg) { showToast(context, msg); }
    public static void show(Context context, String msg) { showToast(context, msg); }

    public static String getHelpUrl() { return WEB_BASE + "help.html"; }
    public static String getServiceUrl() { return WEB_BASE + "service.html"; }
    public static String getDefaultShareUrl() { return WEB_BASE + "share.html"; }

    // 用 CommonWebviewActivity 打开网页
    private static void openWeb(Context context, String url, String title) {
        // Passes the URL and title as the extras key_link and key_title. No new-task flag is
        // added, so context should be an Activity.
        Intent intent = new Intent().setClassName(context, WEB_ACTIVITY);
        intent.putExtra("key_link", url).putExtra("key_title", title);
        context.startActivity(intent);
    }

    public static void openUserAgreement(Context context) { openWeb(context, WEB_BASE + "user_agreement.html", "用户协议"); }
    public static void openPrivacyPolicy(Context context) { openWeb(context, WEB_BASE + "privacy_policy.html", "隐私政策"); }
    /**
     * Opens the user agreement, not the privacy policy.
     */
    public static void openAgreement(Context context) { openUserAgreement(context); }
    public static void openAboutUs(Context context) { openWeb(context, WEB_BASE + "about_us.html", "关于我们"); }

    // 应用市场的本应用页(好评、更新)
    public static void openAppMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets this start from a non-activity context such as the application. A missing
        // store app is caught and reported with a toast.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "未找到应用市场");
        }
    }

    /**
     * These only open the store page. Nothing is downloaded or installed here.
     */
    public static void goToMarket(Context context) { openAppMarket(context); }
    public static void installUpdate(Context context) { openAppMarket(context); }
    public static void openUpdatePage(Context context) { openAppMarket(context); }
    public static void showPraisePopup(Context context) { openAppMarket(context); }

    // 头像等圆形图片
    public static RequestOptions getHeaderOptions() {
        // The default header image is shown while loading and on failure, and circleCrop crops the
        // loaded image to a circle.
        return new RequestOptions().placeholder(R.mipmap.def_header).error(R.mipmap.def_header).circleCrop();
    }

    public static RequestOptions getAvatarOptions() { return getHeaderOptions(); }

    // MediaStore uri 的文件路径
    public static String getPathFromUri(Context context, Uri uri) {
        // Reads the DATA column of the first row. It returns null when the query gives no cursor
        // or no rows, and try-with-resources skips closing a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    // Blankj FileUtils 的形式
    public static boolean isFileExists(String path) { return com.blankj.utilcode.util.FileUtils.isFileExists(path); }
    /**
     * These pass straight through, so their null and failure behavior is that of the utilcode
     * library.
     */
    public static boolean delete(String path) { return com.blankj.utilcode.util.FileUtils.delete(path); }
    public static long getFileLength(String path) { return com.blankj.utilcode.util.FileUtils.getFileLength(path); }
    public static boolean copy(String src, String dst) { return com.blankj.utilcode.util.FileUtils.copy(src, dst); }
    public static boolean createOrExistsDir(String dir) { return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dir); }
    public static boolean deleteAllInDir(String dir) { return com.blankj.utilcode.util.FileUtils.deleteAllInDir(dir); }
}
