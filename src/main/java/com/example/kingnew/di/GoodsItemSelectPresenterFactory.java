/*
 * Serves PresenterGoodsItemSelect by sending a GoodsItemSelectPresenter from the held provider
 * through ActivityModule.providePresenterGoodsItemSelect.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterGoodsItemSelect;
import com.example.kingnew.presenter.GoodsItemSelectPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GoodsItemSelectPresenterFactory implements Factory<PresenterGoodsItemSelect> {
  private final ActivityModule module;

  private final Provider<GoodsItemSelectPresenter> presenterProvider;

  public GoodsItemSelectPresenterFactory(ActivityModule module,
      Provider<GoodsItemSelectPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterGoodsItemSelect> create(ActivityModule module,
      Provider<GoodsItemSelectPresenter> presenterProvider) {
    return new GoodsItemSelectPresenterFactory(module, presenterProvider);
  }

  public PresenterGoodsItemSelect get() {
    // Each call re-queries the provider, so any sharing between calls depends on that provider;
    // the null guard keeps a null presenter from reaching the item-selection view.
    PresenterGoodsItemSelect result = module.providePresenterGoodsItemSelect(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
