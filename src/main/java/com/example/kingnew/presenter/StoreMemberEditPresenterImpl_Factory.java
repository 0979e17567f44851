/*
 * Supplies StoreMemberEditPresenterImpl instances. The three providers are kept from construction,
 * and each get call pulls a DataManager, a ContextHelper and a Context and passes them in that
 * order to a new presenter. Every call therefore returns a separate instance built from whatever
 * the providers yield at that moment.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

public final class StoreMemberEditPresenterImpl_Factory
    implements Factory<StoreMemberEditPresenterImpl> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<Context> contextProvider;

  public StoreMemberEditPresenterImpl_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreMemberEditPresenterImpl get() {
    return new StoreMemberEditPresenterImpl(
        dataManagerProvider.get(), contextHelperProvider.get(), contextProvider.get());
  }

  /**
   * Static shorthand that wraps the given providers in a new factory, the same as calling the
   * constructor.
   */
  public static Factory<StoreMemberEditPresenterImpl> create(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<Context> contextProvider) {
    return new StoreMemberEditPresenterImpl_Factory(
        dataManagerProvider, contextHelperProvider, contextProvider);
  }
}
