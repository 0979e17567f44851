/*
 * Adapts ActivityModule.providePresenterAssistantInfo to a Factory: get() pulls an
 * AssistantInfoPresenter from the provider, runs it through the module and returns it as
 * PresenterAssistantInfo.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterAssistantInfo;
import com.example.kingnew.presenter.AssistantInfoPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AssistantInfoPresenterFactory implements Factory<PresenterAssistantInfo> {
  private final ActivityModule module;

  private final Provider<AssistantInfoPresenter> presenterProvider;

  public AssistantInfoPresenterFactory(ActivityModule module, Provider<AssistantInfoPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterAssistantInfo> create(ActivityModule module, Provider<AssistantInfoPresenter> presenterProvider) {
    return new AssistantInfoPresenterFactory(module, presenterProvider);
  }

  public PresenterAssistantInfo get() {
    // Nothing is cached here; each get() asks the provider again, and a null coming back from the
    // provider is rejected with NullPointerException rather than passed on.
    PresenterAssistantInfo result = module.providePresenterAssistantInfo(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
