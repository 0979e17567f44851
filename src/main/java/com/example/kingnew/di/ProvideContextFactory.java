/*
 * Exposes AppModule.provideContext as a Factory; get() returns the application stored in the
 * module.
 */
package com.example.kingnew.di;

import android.content.Context;

import dagger.internal.Factory;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<Context> create(AppModule module) {
    return new ProvideContextFactory(module);
  }

  public Context get() {
    // Because the module returns its stored application, repeated get() calls return the same
    // object even without caching here.
    Context result = module.provideContext();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
