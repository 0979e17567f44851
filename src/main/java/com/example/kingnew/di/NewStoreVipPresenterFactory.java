/*
 * Serves PresenterNewStoreVip by passing a NewStoreVipPresenter from its provider through
 * ActivityModule.providePresenterNewStoreVip.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterNewStoreVip;
import com.example.kingnew.presenter.NewStoreVipPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NewStoreVipPresenterFactory implements Factory<PresenterNewStoreVip> {
  private final ActivityModule module;

  private final Provider<NewStoreVipPresenter> presenterProvider;

  public NewStoreVipPresenterFactory(ActivityModule module, Provider<NewStoreVipPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterNewStoreVip> create(ActivityModule module,
      Provider<NewStoreVipPresenter> presenterProvider) {
    return new NewStoreVipPresenterFactory(module, presenterProvider);
  }

  public PresenterNewStoreVip get() {
    // Nothing is held between calls; a null from the module method, which can only come from the
    // provider, throws NullPointerException rather than reaching the caller.
    PresenterNewStoreVip result = module.providePresenterNewStoreVip(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
