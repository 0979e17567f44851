/*
 * Dagger factory for MyStorePresenter that holds three providers. On each get call it takes one
 * value from every provider and builds a new presenter with the injected three-argument
 * constructor, not the context-only one. create is a static shortcut that wraps the providers in a
 * new factory.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyStorePresenter_Factory implements Factory<MyStorePresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ContextHelper> appHelperProvider;
    private final Provider<Context> contextProvider;

    public MyStorePresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<ContextHelper> appHelperProvider, Provider<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.appHelperProvider = appHelperProvider;
        this.contextProvider = contextProvider;
    }

    public static Factory<MyStorePresenter> create(Provider<DataManager> dataManagerProvider, Provider<ContextHelper> appHelperProvider, Provider<Context> contextProvider) {
        return new MyStorePresenter_Factory(dataManagerProvider, appHelperProvider, contextProvider);
    }

    /**
     * Nothing is cached, so every call returns a new presenter.
     */
    @Override
    public MyStorePresenter get() {
        return new MyStorePresenter(dataManagerProvider.get(), appHelperProvider.get(), contextProvider.get());
    }
}
