/*
 * Lists the microphone and storage permissions with whether each one is granted now, and sends the
 * user to the system's settings page for this app from the button or from any row. The rows are
 * rebuilt in onResume rather than in initEventAndData, so the state shown is refreshed every time
 * the user comes back from settings. initEventAndData must already have set llPermissions by then.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.R;

/**
 * 权限设置：列出应用用到的权限及是否已开启，点击进入系统的应用设置页
 */
public class PermissionSettingActivity extends BaseActivity {

    /**
     * Each entry is a pair of permission name and label: onResume checks p[0] and shows p[1].
     * Adding a permission to the list means adding one pair here.
     */
    public static final String[][] PERMISSIONS = {
            {Manifest.permission.RECORD_AUDIO, "麦克风（录音）"},
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储（读写音频文件）"}};

    public LinearLayout llPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_permission_setting;
    }

    @Override
    protected void inject() {
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText("权限设置");
        llPermissions = findViewById(R.id.ll_permissions);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        findViewById(R.id.tv_go_setting).setOnClickListener(v -> openAppSettings());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统设置返回后刷新状态
        llPermissions.removeAllViews();
        for (String[] p : PERMISSIONS) {
            // For example, with recording granted and storage not, the rows read "麦克风（录音）：已开启" and
            // "存储（读写音频文件）：未开启".
            boolean granted = ContextCompat.checkSelfPermission(this, p[0]) == PackageManager.PERMISSION_GRANTED;
            TextView row = new TextView(this);
            row.setPadding(40, 36, 40, 36);
            row.setTextSize(15);
            row.setText(p[1] + "：" + (granted ? "已开启" : "未开启"));
            row.setOnClickListener(v -> openAppSettings());
            llPermissions.addView(row);
        }
    }

    private void openAppSettings() {
        // The package URI built from getPackageName opens the details page of this app itself, not
        // a general settings list.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }
}
