/*
 * Serves PresenterMyStoreVip by running a MyStoreVipPresenter from its provider through
 * ActivityModule.providePresenterMyStoreVip.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterMyStoreVip;
import com.example.kingnew.presenter.MyStoreVipPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyStoreVipPresenterFactory implements Factory<PresenterMyStoreVip> {
  private final ActivityModule module;

  private final Provider<MyStoreVipPresenter> presenterProvider;

  public MyStoreVipPresenterFactory(ActivityModule module, Provider<MyStoreVipPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterMyStoreVip> create(ActivityModule module, Provider<MyStoreVipPresenter> presenterProvider) {
    return new MyStoreVipPresenterFactory(module, presenterProvider);
  }

  public PresenterMyStoreVip get() {
    // Each get() repeats the provider lookup, so sharing depends on the provider; a null result is
    // stopped here with NullPointerException.
    PresenterMyStoreVip result = module.providePresenterMyStoreVip(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
