/*
 * Dagger factory for MyStoreVipPresenter. create wraps the DataManager and Context providers, and
 * each get call builds a new presenter from one value of each.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyStoreVipPresenter_Factory implements Factory<MyStoreVipPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public MyStoreVipPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyStoreVipPresenter get() {
    // Each call constructs a new presenter, which also creates and registers a new WeChat API
    // object in its constructor.
    return new MyStoreVipPresenter(dataManagerProvider.get(), contextProvider.get());
  }

  public static Factory<MyStoreVipPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    return new MyStoreVipPresenter_Factory(dataManagerProvider, contextProvider);
  }
}
