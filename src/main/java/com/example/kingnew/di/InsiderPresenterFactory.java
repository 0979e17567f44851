/*
 * Yields PresenterInsider by passing an InsiderPresenter from the provider through
 * ActivityModule.providePresenterInsider.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterInsider;
import com.example.kingnew.presenter.InsiderPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InsiderPresenterFactory implements Factory<PresenterInsider> {
  private final ActivityModule module;

  private final Provider<InsiderPresenter> presenterProvider;

  public InsiderPresenterFactory(ActivityModule module, Provider<InsiderPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterInsider> create(ActivityModule module,
      Provider<InsiderPresenter> presenterProvider) {
    return new InsiderPresenterFactory(module, presenterProvider);
  }

  public PresenterInsider get() {
    // No result is cached between calls; a null coming from the provider surfaces as
    // NullPointerException here rather than later in the view.
    PresenterInsider result = module.providePresenterInsider(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
