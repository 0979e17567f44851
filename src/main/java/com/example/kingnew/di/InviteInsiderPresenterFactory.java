/*
 * Yields PresenterInviteInsider by passing an InviteInsiderPresenter from its provider through
 * ActivityModule.providePresenterInviteInsider.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterInviteInsider;
import com.example.kingnew.presenter.InviteInsiderPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InviteInsiderPresenterFactory implements Factory<PresenterInviteInsider> {
  private final ActivityModule module;

  private final Provider<InviteInsiderPresenter> presenterProvider;

  public InviteInsiderPresenterFactory(ActivityModule module,
      Provider<InviteInsiderPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterInviteInsider> create(ActivityModule module,
      Provider<InviteInsiderPresenter> presenterProvider) {
    return new InviteInsiderPresenterFactory(module, presenterProvider);
  }

  public PresenterInviteInsider get() {
    // The module method simply returns its argument, so this factory adds only the null guard;
    // repeated get() calls each go back to the provider.
    PresenterInviteInsider result = module.providePresenterInviteInsider(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
