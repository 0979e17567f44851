/*
 * Fills DaggerApplication's injected field: after the MultiDexApplication injector runs, the
 * ContextHelper from the provider is stored in appDataManager. A null instance throws
 * NullPointerException.
 */
package com.example.kingnew;

import androidx.multidex.MultiDexApplication;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.DaggerApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerApplicationMembersInjector implements MembersInjector<DaggerApplication> {
  private final MembersInjector<MultiDexApplication> supertypeInjector;
  /**
   * Supplies a ContextHelper despite its name; its value ends up in appDataManager.
   */
  private final Provider<ContextHelper> dataManagerProvider;

  public DaggerApplicationMembersInjector(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<ContextHelper> dataManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(DaggerApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.appDataManager = dataManagerProvider.get();
  }

  public static MembersInjector<DaggerApplication> create(
      MembersInjector<MultiDexApplication> supertypeInjector,
      Provider<ContextHelper> dataManagerProvider) {
      return new DaggerApplicationMembersInjector(supertypeInjector, dataManagerProvider);
  }
}
