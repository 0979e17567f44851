// Stand-in for Tencent GDT ads SDK's DownloadConfirmListener (com.qq.e.comm.compliance).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
