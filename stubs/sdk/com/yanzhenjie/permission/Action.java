// Stand-in for AndPermission's Action (com.yanzhenjie.permission; the one release on Maven Central,
// 2.0.0-rc12, has another API than the one the app calls).
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
