/*
 * Serves PresenterCreateNewUser: get() takes a CreateUserPresenter from the provider and returns
 * it through ActivityModule.providePresenterCreateNewUser.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.presenter.CreateUserPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CreateNewUserPresenterFactory implements Factory<PresenterCreateNewUser> {
  private final ActivityModule module;

  private final Provider<CreateUserPresenter> presenterProvider;

  public CreateNewUserPresenterFactory(ActivityModule module,
      Provider<CreateUserPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterCreateNewUser> create(ActivityModule module,
      Provider<CreateUserPresenter> presenterProvider) {
    return new CreateNewUserPresenterFactory(module, presenterProvider);
  }

  public PresenterCreateNewUser get() {
    // The module method returns its argument unchanged, so the result is exactly what the provider
    // gave; a null there ends in NullPointerException instead of a null presenter.
    PresenterCreateNewUser result = module.providePresenterCreateNewUser(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
