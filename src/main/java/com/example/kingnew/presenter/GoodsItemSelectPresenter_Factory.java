/*
 * Dagger factory that builds GoodsItemSelectPresenter from a DataManager provider and a Context
 * provider; create wraps the two providers and get produces the presenter.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.example.torravel.api2.DataManager;

public final class GoodsItemSelectPresenter_Factory implements Factory<GoodsItemSelectPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public GoodsItemSelectPresenter_Factory(
      Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks both providers again and returns a new presenter, so no instance is kept here.
   */
  @Override
  public GoodsItemSelectPresenter get() {
    return new GoodsItemSelectPresenter(
        dataManagerProvider.get(), contextProvider.get());
  }

  public static Factory<GoodsItemSelectPresenter> create(
      Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
    return new GoodsItemSelectPresenter_Factory(dataManagerProvider, contextProvider);
  }
}
