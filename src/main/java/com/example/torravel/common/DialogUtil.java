/*
 * Adds and removes DialogFragments through a FragmentManager, keyed by tag. Both methods commit
 * with state loss allowed, so they can run after the host has saved its state.
 */
package com.example.torravel.common;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 显示与关闭 DialogFragment：同一个 tag 只留一个，状态已保存时也能提交。
 */
public class DialogUtil {

    public static void showDialog(FragmentManager manager, DialogFragment dialog, String tag) {
        // Returns quietly on a null manager or dialog, and when the dialog is already added, since
        // adding one fragment twice fails.
        if (manager == null || dialog == null || dialog.isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment already under this tag is removed in the same transaction as the add, so each
        // tag ends up with one dialog.
        Fragment previous = manager.findFragmentByTag(tag);
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.add(dialog, tag);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can be
        // lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public static void dismissDialog(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        // A DialogFragment is dismissed so its dialog window closes too. Any other fragment under
        // the tag is removed, and an unknown tag does nothing.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        } else if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
