/*
 * Declares member-injection entry points for DaggerApplication and BaseActivity, which
 * ApplicationComponent inherits.
 */
package com.example.kingnew.di2;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;

public interface AppInjector {
    void injectApplication(DaggerApplication application);
    void injectBase(BaseActivity activity);
}
