/*
 * Dagger factory that creates an AssistantSalesTotalPresenter from DataManager, ContextHelper and
 * Context providers. The static create method wraps the providers, and each get call pulls one
 * value from each provider and builds a new presenter with them.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantSalesTotalPresenter_Factory implements Factory<AssistantSalesTotalPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ContextHelper> utilsProvider;

  private final Provider<Context> contextProvider;

  public AssistantSalesTotalPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> utilsProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.utilsProvider = utilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssistantSalesTotalPresenter get() {
    // The order here must match AssistantSalesTotalPresenter's @Inject constructor: DataManager,
    // then ContextHelper, then Context. A new presenter is returned on every get call, so one
    // instance is shared only where the caller keeps it.
    return new AssistantSalesTotalPresenter(
        dataManagerProvider.get(), utilsProvider.get(), contextProvider.get());
  }

  public static Factory<AssistantSalesTotalPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> utilsProvider,
      Provider<Context> contextProvider) {
    return new AssistantSalesTotalPresenter_Factory(
        dataManagerProvider, utilsProvider, contextProvider);
  }
}
