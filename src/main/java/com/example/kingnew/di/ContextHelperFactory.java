/*
 * Builds ContextHelper objects by handing the Context from contextProvider to
 * AppModule.provideContextHelper.
 */
package com.example.kingnew.di;

import android.content.Context;

import com.example.torravel.common.ContextHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextHelperFactory implements Factory<ContextHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<ContextHelper> create(AppModule module, Provider<Context> contextProvider) {
    return new ContextHelperFactory(module, contextProvider);
  }

  public ContextHelper get() {
    // provideContextHelper calls new ContextHelper on every invocation, so each get() here yields
    // a fresh helper; @Singleton reuse is not done inside this class.
    ContextHelper result = module.provideContextHelper(contextProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
