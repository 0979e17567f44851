package com.example.kingnew.ad;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Splash ad settings. While downloadConfirm is false the ad SDK's own download handling is kept
 * and no confirm listener is set.
 */
public class AdConfig {

    /**
     * This is shared static state, so a change applies to every later read in the app.
     */
    public static boolean downloadConfirm = false;

    public static DownloadConfirmListener downloadConfirmListener;
}
