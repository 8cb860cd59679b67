// Stand-in for RxPermissions' Permission; callers also read the obfuscated fields ʼ (granted), ʽ and denied (shouldShowRequestPermissionRationale).
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;
    public final boolean ʼ;
    public final boolean ʽ;
    public final boolean denied;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
        this.ʼ = granted;
        this.ʽ = shouldShowRequestPermissionRationale;
        this.denied = shouldShowRequestPermissionRationale;
    }
}
