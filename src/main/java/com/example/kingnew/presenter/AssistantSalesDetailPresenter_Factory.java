/*
 * Dagger factory that builds an AssistantSalesDetailPresenter from three providers. create wraps
 * the providers in a new factory. Each get call asks every provider for a value and constructs a
 * fresh presenter, so no instance is cached here.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AssistantSalesDetailPresenter_Factory implements Factory<AssistantSalesDetailPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ContextHelper> appHelperProvider;
    private final Provider<Context> contextProvider;

    public AssistantSalesDetailPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<ContextHelper> appHelperProvider, Provider<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.appHelperProvider = appHelperProvider;
        this.contextProvider = contextProvider;
    }

    public static Factory<AssistantSalesDetailPresenter> create(Provider<DataManager> dataManagerProvider, Provider<ContextHelper> appHelperProvider, Provider<Context> contextProvider) {
        return new AssistantSalesDetailPresenter_Factory(dataManagerProvider, appHelperProvider, contextProvider);
    }

    /**
     * The argument order matches the injected constructor: DataManager, ContextHelper, then
     * Context.
     */
    @Override
    public AssistantSalesDetailPresenter get() {
        return new AssistantSalesDetailPresenter(dataManagerProvider.get(), appHelperProvider.get(), contextProvider.get());
    }
}
