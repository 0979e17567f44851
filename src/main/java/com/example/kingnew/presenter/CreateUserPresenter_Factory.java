/*
 * Supplies CreateUserPresenter instances to Dagger. It keeps a DataManager provider and a Context
 * provider, and each get() call reads both and constructs a fresh presenter from them.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateUserPresenter_Factory implements Factory<CreateUserPresenter> {
  private final Provider<DataManager> apiProvider;
  private final Provider<Context> contextProvider;

  public CreateUserPresenter_Factory(Provider<DataManager> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateUserPresenter get() {
    // Argument order must match the presenter's constructor, with the data manager first and the
    // context second; each call yields a separate presenter.
    return new CreateUserPresenter(apiProvider.get(),contextProvider.get());
  }

  public static Factory<CreateUserPresenter> create(Provider<DataManager> apiProvider, Provider<Context> contextProvider) {
    return new CreateUserPresenter_Factory(apiProvider,contextProvider);
  }
}
