/*
 * Dagger factory for InviteInsiderPresenter built from three providers, for DataManager,
 * ContextHelper and Context. create only wraps them, and get does the construction.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteInsiderPresenter_Factory implements Factory<InviteInsiderPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<Context> contextProvider;

  /**
   * The providers are stored but not called here, so no dependency is resolved until get.
   */
  public InviteInsiderPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads all three providers and passes their values in the order DataManager,
   * ContextHelper, Context, returning a new presenter every time.
   */
  @Override
  public InviteInsiderPresenter get() {
    return new InviteInsiderPresenter(
        dataManagerProvider.get(), contextHelperProvider.get(), contextProvider.get());
  }

  public static Factory<InviteInsiderPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<Context> contextProvider) {
    return new InviteInsiderPresenter_Factory(dataManagerProvider, contextHelperProvider, contextProvider);
  }
}
