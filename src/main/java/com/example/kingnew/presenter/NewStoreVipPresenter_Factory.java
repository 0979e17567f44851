/*
 * Dagger factory for NewStoreVipPresenter. create wraps the DataManager and Context providers, and
 * each get call builds a new presenter with one value pulled from each.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewStoreVipPresenter_Factory implements Factory<NewStoreVipPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public NewStoreVipPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewStoreVipPresenter get() {
    // The argument order matches the presenter's @Inject constructor, DataManager then Context. No
    // instance is cached here.
    return new NewStoreVipPresenter(dataManagerProvider.get(), contextProvider.get());
  }

  public static Factory<NewStoreVipPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    return new NewStoreVipPresenter_Factory(dataManagerProvider, contextProvider);
  }
}
