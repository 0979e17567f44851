/*
 * Dagger factory for SplashPresenterImpl that keeps providers for DataManager, ContextHelper and
 * Context and hands their values to the three-argument injected constructor, not the Context-only
 * one.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

public final class SplashPresenterImpl_Factory implements Factory<SplashPresenterImpl> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<Context> contextProvider;

  public SplashPresenterImpl_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call pulls a value from every provider and returns a new presenter; the factory itself
   * keeps no instance.
   */
  @Override
  public SplashPresenterImpl get() {
    return new SplashPresenterImpl(
        dataManagerProvider.get(), contextHelperProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers.
   */
  public static Factory<SplashPresenterImpl> create(
      Provider<DataManager> dataManagerProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<Context> contextProvider) {
    return new SplashPresenterImpl_Factory(
        dataManagerProvider, contextHelperProvider, contextProvider);
  }
}
