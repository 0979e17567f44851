/*
 * Serves PresenterSplash by routing a SplashPresenterImpl from its provider through
 * ActivityModule.providePresenterSplash.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterSplash;
import com.example.kingnew.presenter.SplashPresenterImpl;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SplashPresenterFactory implements Factory<PresenterSplash> {
  private final ActivityModule module;

  private final Provider<SplashPresenterImpl> presenterProvider;

  public SplashPresenterFactory(ActivityModule module,
      Provider<SplashPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterSplash> create(ActivityModule module,
      Provider<SplashPresenterImpl> presenterProvider) {
    return new SplashPresenterFactory(module, presenterProvider);
  }

  public PresenterSplash get() {
    // No instance is remembered between calls; a null from the provider turns into
    // NullPointerException here rather than a null presenter on the splash screen.
    PresenterSplash result = module.providePresenterSplash(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
