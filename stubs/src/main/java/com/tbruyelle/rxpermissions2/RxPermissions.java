// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions): granted permissions answer at once, the others are asked through the headless RxPermissionsFragment and answered from its onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** 每个权限发射一个 Permission；已授予的立即发射，其余在用户对系统申请作答后发射 */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = getFragment();
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> unrequested = new ArrayList<>();
            for (String name : permissions) {
                // Permissions revoked by policy are not checked in this stub, so they get asked;
                // RxPermissions answers those at once as denied.
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                PublishSubject<Permission> subject = fragment.subjects.get(name);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.subjects.put(name, subject);
                    unrequested.add(name);
                }
                answers.add(subject);
            }
            if (!unrequested.isEmpty()) {
                fragment.requestPermissions(unrequested.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
            }
            return Observable.concat(answers);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** 所有权限合成一个 Permission：全部授予才 granted，任一需要说明理由即 shouldShowRequestPermissionRationale */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(answers -> {
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : answers) {
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(String.join(", ", permissions), granted, rationale);
        }).toObservable();
    }

    /** 无界面的 fragment，每个 Activity 一个 */
    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
