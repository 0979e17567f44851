/*
 * Adapts ActivityModule.providePresenterGoodsoutorder into a Factory that yields
 * PresenterGoodsoutorder backed by a GoodsOutOrderPresenterImpl from its provider.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterGoodsoutorder;
import com.example.kingnew.presenter.GoodsOutOrderPresenterImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GoodsOutOrderPresenterFactory implements Factory<PresenterGoodsoutorder> {
  private final ActivityModule module;

  private final Provider<GoodsOutOrderPresenterImpl> presenterProvider;

  public GoodsOutOrderPresenterFactory(ActivityModule module,
      Provider<GoodsOutOrderPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterGoodsoutorder> create(ActivityModule module,
      Provider<GoodsOutOrderPresenterImpl> presenterProvider) {
    return new GoodsOutOrderPresenterFactory(module, presenterProvider);
  }

  public PresenterGoodsoutorder get() {
    // The provider is asked again on every get() and nothing is stored here; a null result throws
    // NullPointerException with the non-@Nullable message.
    PresenterGoodsoutorder result = module.providePresenterGoodsoutorder(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
