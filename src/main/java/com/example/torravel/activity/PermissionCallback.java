/*
 * Callback for a permission request: onGranted on success, onDenied with the permissions that were
 * refused.
 */
package com.example.torravel.activity;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedList);
}
