/*
 * Supplies DataPresenter instances through dagger's Factory interface. The two providers are
 * stored at construction, and each get call pulls a DataManager and a Context from them and builds
 * a new presenter, so nothing is cached between calls.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPresenter_Factory implements Factory<DataPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Context> contextProvider;

    public DataPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DataPresenter get() {
        return new DataPresenter(dataManagerProvider.get(), contextProvider.get());
    }

    /**
     * Static shorthand that has the same effect as calling the constructor with the same
     * providers.
     */
    public static Factory<DataPresenter> create(Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
        return new DataPresenter_Factory(dataManagerProvider, contextProvider);
    }
}
