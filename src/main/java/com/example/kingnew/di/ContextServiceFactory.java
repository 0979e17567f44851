/*
 * Supplies DataManager by passing the Context from contextProvider to
 * AppModule.provideContextService, which constructs a ContextServiceImpl.
 */
package com.example.kingnew.di;

import android.content.Context;

import com.example.torravel.api2.DataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextServiceFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<DataManager> create(AppModule module, Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public DataManager get() {
    // A new ContextServiceImpl is created on every get(), because the module method always calls
    // its constructor; any single-instance behaviour has to come from outside this factory.
    DataManager result = module.provideContextService(contextProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
