/*
 * Produces MainPresenter instances: the three providers handed to the constructor or to create are
 * stored, and each get() calls them, in order, for the constructor's arguments.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for MainPresenter; it builds a new instance on every get() call.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ContextHelper> appHelperProvider;
    private final Provider<Context> contextProvider;

    public MainPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<ContextHelper> appHelperProvider, Provider<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.appHelperProvider = appHelperProvider;
        this.contextProvider = contextProvider;
    }

    public static Factory<MainPresenter> create(Provider<DataManager> dataManagerProvider, Provider<ContextHelper> appHelperProvider, Provider<Context> contextProvider) {
        return new MainPresenter_Factory(dataManagerProvider, appHelperProvider, contextProvider);
    }

    @Override
    public MainPresenter get() {
        // The providers are asked again for each presenter. Whether two presenters get the same
        // data manager, helper or context therefore depends on the provider bindings, not on this
        // class.
        return new MainPresenter(dataManagerProvider.get(), appHelperProvider.get(), contextProvider.get());
    }
}
