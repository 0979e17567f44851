/*
 * Dagger factory that builds an AssistantSalesReturnPresenter from three providers: DataManager,
 * ContextHelper and Context. The static create method only wraps the providers. Each get call asks
 * every provider for a value and passes the three to the presenter constructor, so every call
 * yields a new presenter instance.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantSalesReturnPresenter_Factory implements Factory<AssistantSalesReturnPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ContextHelper> utilsProvider;

  private final Provider<Context> contextProvider;

  public AssistantSalesReturnPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> utilsProvider, Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.utilsProvider = utilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssistantSalesReturnPresenter get() {
    // The arguments must stay in the same order as the presenter constructor's parameters. Whether
    // the injected values are shared or fresh per call is decided by the providers, not here.
    return new AssistantSalesReturnPresenter(
        dataManagerProvider.get(),
        utilsProvider.get(),
        contextProvider.get());
  }

  public static Factory<AssistantSalesReturnPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> utilsProvider,
      Provider<Context> contextProvider) {
    return new AssistantSalesReturnPresenter_Factory(dataManagerProvider, utilsProvider, contextProvider);
  }
}
