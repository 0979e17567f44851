/*
 * Serves PresenterMyStore by passing a MyStorePresenter from the provider through
 * ActivityModule.providePresenterMyStore.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterMyStore;
import com.example.kingnew.presenter.MyStorePresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyStorePresenterFactory implements Factory<PresenterMyStore> {
  private final ActivityModule module;

  private final Provider<MyStorePresenter> presenterProvider;

  public MyStorePresenterFactory(ActivityModule module, Provider<MyStorePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterMyStore> create(ActivityModule module, Provider<MyStorePresenter> presenterProvider) {
    return new MyStorePresenterFactory(module, presenterProvider);
  }

  public PresenterMyStore get() {
    // The presenter returned is exactly what the provider gave, unchanged by the module; a null
    // provider result ends in NullPointerException, and nothing is cached between calls.
    PresenterMyStore result = module.providePresenterMyStore(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
