/*
 * Supplies InsiderPresenter instances. It keeps the three providers given at construction, and
 * each get call pulls a DataManager, a ContextHelper and a Context from them in constructor order
 * and builds a new presenter, so nothing is cached between calls.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsiderPresenter_Factory implements Factory<InsiderPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<Context> contextProvider;

  public InsiderPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InsiderPresenter get() {
    return new InsiderPresenter(
        dataManagerProvider.get(), contextHelperProvider.get(), contextProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the providers in the same order in which the
   * presenter's constructor needs their values.
   */
  public static Factory<InsiderPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<Context> contextProvider) {
    return new InsiderPresenter_Factory(dataManagerProvider, contextHelperProvider, contextProvider);
  }
}
