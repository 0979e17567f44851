/*
 * Supplies ResetPasswordPresenter instances to Dagger. The DataManager and Context providers are
 * held unread until get(), which pulls one value from each and constructs a new presenter every
 * time.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final Provider<DataManager> apiProvider;
  private final Provider<Context> contextProvider;

  public ResetPasswordPresenter_Factory(Provider<DataManager> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    return new ResetPasswordPresenter(apiProvider.get(),contextProvider.get());
  }

  public static Factory<ResetPasswordPresenter> create(Provider<DataManager> apiProvider, Provider<Context> contextProvider) {
    // create() only stores the providers as given, so no DataManager or Context is requested until
    // the first get() call.
    return new ResetPasswordPresenter_Factory(apiProvider,contextProvider);
  }
}
