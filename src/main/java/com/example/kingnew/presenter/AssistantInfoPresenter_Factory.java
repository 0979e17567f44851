/*
 * get() asks each of the three providers for a value on every call and passes the data manager,
 * context helper and context, in that order, to AssistantInfoPresenter's constructor. create is a
 * static shortcut for the constructor.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for AssistantInfoPresenter; it builds a new instance on every get() call.
 */
public final class AssistantInfoPresenter_Factory implements Factory<AssistantInfoPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ContextHelper> appHelperProvider;
    private final Provider<Context> contextProvider;

    public AssistantInfoPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<ContextHelper> appHelperProvider, Provider<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.appHelperProvider = appHelperProvider;
        this.contextProvider = contextProvider;
    }

    public static Factory<AssistantInfoPresenter> create(Provider<DataManager> dataManagerProvider, Provider<ContextHelper> appHelperProvider, Provider<Context> contextProvider) {
        return new AssistantInfoPresenter_Factory(dataManagerProvider, appHelperProvider, contextProvider);
    }

    @Override
    public AssistantInfoPresenter get() {
        // No result is kept, so whether the presenter's arguments are shared between calls is
        // decided only by how each provider was bound. A provider that throws makes get() fail.
        return new AssistantInfoPresenter(dataManagerProvider.get(), appHelperProvider.get(), contextProvider.get());
    }
}
