/*
 * Fills BaseActivity's injected fields: it first runs the injector for FragmentActivity's members,
 * then takes a ContextHelper and a DataManager from their providers. A null instance throws
 * NullPointerException before any field is set. Each injectMembers call asks the providers again,
 * so whether activities share instances depends on the providers.
 */
package com.example.kingnew;

import androidx.fragment.app.FragmentActivity;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.api2.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<FragmentActivity> supertypeInjector;
  private final Provider<ContextHelper> contextHelperProvider;
  private final Provider<DataManager> dataManagerProvider;

  public BaseActivityMembersInjector(
      MembersInjector<FragmentActivity> supertypeInjector,
      Provider<ContextHelper> contextHelperProvider,
      Provider<DataManager> dataManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.contextHelperProvider = contextHelperProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, before this class's fields.
    supertypeInjector.injectMembers(instance);
    instance.contextHelper = contextHelperProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<BaseActivity> create(
      MembersInjector<FragmentActivity> supertypeInjector,
      Provider<ContextHelper> contextHelperProvider,
      Provider<DataManager> dataManagerProvider) {
      return new BaseActivityMembersInjector(supertypeInjector, contextHelperProvider, dataManagerProvider);
  }
}
