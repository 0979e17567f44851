/*
 * Serves PresenterSetUserName, backed by a UserNamePresenter that get() pulls from the provider
 * and passes through ActivityModule.providePresenterSetUserName.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterSetUserName;
import com.example.kingnew.presenter.UserNamePresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SetUserNamePresenterFactory implements Factory<PresenterSetUserName> {
  private final ActivityModule module;

  private final Provider<UserNamePresenter> presenterProvider;

  public SetUserNamePresenterFactory(ActivityModule module,
      Provider<UserNamePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterSetUserName> create(ActivityModule module,
      Provider<UserNamePresenter> presenterProvider) {
    return new SetUserNamePresenterFactory(module, presenterProvider);
  }

  public PresenterSetUserName get() {
    // The module returns its argument as-is, so the only work here is the null guard; each call
    // repeats the provider lookup.
    PresenterSetUserName result = module.providePresenterSetUserName(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
