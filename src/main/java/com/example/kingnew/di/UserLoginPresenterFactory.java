/*
 * Serves PresenterUserLogin by taking a DataPresenter from the provider and returning it through
 * ActivityModule.providePresenterUserLogin.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterUserLogin;
import com.example.kingnew.presenter.DataPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserLoginPresenterFactory implements Factory<PresenterUserLogin> {
  private final ActivityModule module;

  private final Provider<DataPresenter> presenterProvider;

  public UserLoginPresenterFactory(ActivityModule module, Provider<DataPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterUserLogin> create(ActivityModule module,
      Provider<DataPresenter> presenterProvider) {
    return new UserLoginPresenterFactory(module, presenterProvider);
  }

  public PresenterUserLogin get() {
    // Which implementation comes out depends only on the provider's type, here DataPresenter;
    // nothing is cached, and a null result throws NullPointerException.
    PresenterUserLogin result = module.providePresenterUserLogin(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
