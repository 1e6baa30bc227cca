// Stand-in for XXPermissions' OnPermissionCallback: granted ones (and whether all were), denied ones (and whether for good).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) { }
}
