/*
 * Lets Dagger build BusinessReportPresenter instances on demand. The three providers are stored at
 * construction, and each get() call reads all of them and passes the results to the presenter's
 * constructor in the order DataManager, ContextHelper, Context.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessReportPresenter_Factory implements Factory<BusinessReportPresenter> {
  private final Provider<DataManager> apiProvider;
  private final Provider<ContextHelper> helperProvider;
  private final Provider<Context> contextProvider;

  public BusinessReportPresenter_Factory(Provider<DataManager> apiProvider, Provider<ContextHelper> helperProvider, Provider<Context> contextProvider ) {
    this.apiProvider = apiProvider;
    this.helperProvider = helperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BusinessReportPresenter get() {
      // A new presenter is built on every call and none is cached here, so any sharing of the
      // three arguments depends on how each provider is scoped.
      return new BusinessReportPresenter(apiProvider.get(),helperProvider.get(),contextProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() runs.
   */
  public static Factory<BusinessReportPresenter> create(Provider<DataManager> apiProvider, Provider<ContextHelper> helperProvider,Provider<Context> contextProvider) {
      return new BusinessReportPresenter_Factory(apiProvider,helperProvider,contextProvider);
  }
}
