/*
 * Exposes ActivityModule.provideActivity as a Factory with no other dependencies; get() returns
 * the activity stored in the module.
 */
package com.example.kingnew.di;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

public final class ProvideActivityFactory implements Factory<FragmentActivity> {
  private final ActivityModule module;

  public ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  public static Factory<FragmentActivity> create(ActivityModule module) {
    return new ProvideActivityFactory(module);
  }

  public FragmentActivity get() {
    // The module does not check the activity at construction, so a module built with null fails
    // here with NullPointerException.
    FragmentActivity result = module.provideActivity();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
