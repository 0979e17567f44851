/*
 * Serves PresenterResetPassword by passing a ResetPasswordPresenter from its provider through
 * ActivityModule.providePresenterResetPassword.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterResetPassword;
import com.example.kingnew.presenter.ResetPasswordPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ResetPasswordPresenterFactory implements Factory<PresenterResetPassword> {
  private final ActivityModule module;

  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordPresenterFactory(ActivityModule module,
      Provider<ResetPasswordPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterResetPassword> create(ActivityModule module,
      Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordPresenterFactory(module, presenterProvider);
  }

  public PresenterResetPassword get() {
    // The provider is consulted again on each call and nothing is cached; a null outcome throws
    // NullPointerException instead of giving the view a null presenter.
    PresenterResetPassword result = module.providePresenterResetPassword(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
