/*
 * Dagger factory for GoodsOutOrderPresenterImpl that holds a DataManager provider and a Context
 * provider and passes their values to the injected constructor.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.example.torravel.api2.DataManager;

public final class GoodsOutOrderPresenterImpl_Factory
    implements Factory<GoodsOutOrderPresenterImpl> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public GoodsOutOrderPresenterImpl_Factory(
      Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads both providers and constructs a new presenter; nothing is kept between calls.
   */
  @Override
  public GoodsOutOrderPresenterImpl get() {
    return new GoodsOutOrderPresenterImpl(dataManagerProvider.get(), contextProvider.get());
  }

  public static Factory<GoodsOutOrderPresenterImpl> create(
      Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
    return new GoodsOutOrderPresenterImpl_Factory(dataManagerProvider, contextProvider);
  }
}
