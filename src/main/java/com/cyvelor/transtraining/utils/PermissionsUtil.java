/*
 * Requests Android runtime permissions through RxPermissions from one lazily created shared
 * instance. The no-argument overload supplies a default set of storage, camera and phone-state
 * permissions and delegates to the array overload. On API 23 and later, that overload subscribes
 * to the request and, if it was denied, asks again through the default-set path while the system
 * still shows a rationale.
 */
package com.cyvelor.transtraining.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observer;

/**
 * Describe：动态获取权限工具类
 */
public class PermissionsUtil {
    private volatile static PermissionsUtil permissionsUtil;

    private PermissionsUtil() {

    }

    public static PermissionsUtil getInstance() {
        // Locks on the class for every call, so concurrent first callers still create only one
        // instance.
        synchronized (PermissionsUtil.class) {
            if (permissionsUtil == null) {
                permissionsUtil = new PermissionsUtil();
            }
        }
        return permissionsUtil;
    }

    public void getPermissions(final Activity activity) {
        // Default set requested by getPermissions(Activity): only permissions an app can be granted.
        String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
        getPermissions(PERMISSIONS, activity);
    }

    public void getPermissions(String[] PERMISSIONS_STORAGE, final Activity activity) {
        // Before API 23, permissions are granted at install time, so no request is made and no
        // callback runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged. The caller gets no signal.
                        LogTool.e("getPermissions", e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // After a denial the default set is requested again, not the array
                        // passed in, while the system still asks for one of them: not after
                        // "don't ask again".
                        if (!aBoolean) {
                            for (String permission : PERMISSIONS_STORAGE) {
                                // This call exists only from API 23, and the version check above
                                // guarantees it is available here.
                                if (activity.shouldShowRequestPermissionRationale(permission)) {
                                    getPermissions(activity);
                                    return;
                                }
                            }
                        }
                    }
                });
    }

}
