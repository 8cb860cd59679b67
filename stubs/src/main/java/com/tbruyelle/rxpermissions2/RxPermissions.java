// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions): answers from checkSelfPermission and asks the system for the missing ones.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** 每个权限发射一个 Permission；未授予的同时向系统申请，授予后再次调用即为 granted */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(name -> {
            boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                activity.runOnUiThread(() -> ActivityCompat.requestPermissions(activity, new String[]{name}, 0));
            }
            return new Permission(name, granted, ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
        });
    }

    public Observable<Permission> ˆ(String... permissions) {
        return requestEach(permissions);
    }

    public Observable<Permission> request(String... permissions) {
        return requestEach(permissions);
    }
}
