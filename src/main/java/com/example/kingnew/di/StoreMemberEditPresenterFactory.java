/*
 * Serves PresenterStoreMemberEdit by passing a StoreMemberEditPresenterImpl from its provider
 * through ActivityModule.providePresenterStoreMemberEdit.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterStoreMemberEdit;
import com.example.kingnew.presenter.StoreMemberEditPresenterImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StoreMemberEditPresenterFactory implements Factory<PresenterStoreMemberEdit> {
  private final ActivityModule module;

  private final Provider<StoreMemberEditPresenterImpl> presenterProvider;

  public StoreMemberEditPresenterFactory(ActivityModule module,
      Provider<StoreMemberEditPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterStoreMemberEdit> create(ActivityModule module,
      Provider<StoreMemberEditPresenterImpl> presenterProvider) {
    return new StoreMemberEditPresenterFactory(module, presenterProvider);
  }

  public PresenterStoreMemberEdit get() {
    // Each get() fetches from the provider again, so any sharing of the presenter is decided by
    // that provider; a null result throws NullPointerException with the non-@Nullable message.
    PresenterStoreMemberEdit result = module.providePresenterStoreMemberEdit(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
