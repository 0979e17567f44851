/*
 * Produces PresenterAssistantSalesTotal by passing a provider-supplied
 * AssistantSalesTotalPresenter through ActivityModule.providePresenterAssistantSalesTotal.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterAssistantSalesTotal;
import com.example.kingnew.presenter.AssistantSalesTotalPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AssistantSalesTotalPresenterFactory implements Factory<PresenterAssistantSalesTotal> {
  private final ActivityModule module;

  private final Provider<AssistantSalesTotalPresenter> presenterProvider;

  public AssistantSalesTotalPresenterFactory(ActivityModule module,
      Provider<AssistantSalesTotalPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterAssistantSalesTotal> create(ActivityModule module,
      Provider<AssistantSalesTotalPresenter> presenterProvider) {
    return new AssistantSalesTotalPresenterFactory(module, presenterProvider);
  }

  public PresenterAssistantSalesTotal get() {
    // The provider is consulted on every get(), so whether callers share one presenter depends on
    // the provider; a null result throws NullPointerException with the non-@Nullable message.
    PresenterAssistantSalesTotal result = module.providePresenterAssistantSalesTotal(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
