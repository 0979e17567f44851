/*
 * Serves PresenterMain by routing a MainPresenter from the provider through
 * ActivityModule.providePresenterMain.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterMain;
import com.example.kingnew.presenter.MainPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MainPresenterFactory implements Factory<PresenterMain> {
  private final ActivityModule module;

  private final Provider<MainPresenter> presenterProvider;

  public MainPresenterFactory(ActivityModule module, Provider<MainPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterMain> create(ActivityModule module, Provider<MainPresenter> presenterProvider) {
    return new MainPresenterFactory(module, presenterProvider);
  }

  public PresenterMain get() {
    // Every call asks the provider anew and keeps nothing; a null value is rejected with
    // NullPointerException instead of being returned.
    PresenterMain result = module.providePresenterMain(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
