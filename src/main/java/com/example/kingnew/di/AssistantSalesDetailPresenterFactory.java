/*
 * Turns ActivityModule.providePresenterAssistantSalesDetail into a Factory, drawing the
 * AssistantSalesDetailPresenter from the held provider and handing it out as the
 * PresenterAssistantSalesDetail interface.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterAssistantSalesDetail;
import com.example.kingnew.presenter.AssistantSalesDetailPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AssistantSalesDetailPresenterFactory implements Factory<PresenterAssistantSalesDetail> {
  private final ActivityModule module;

  private final Provider<AssistantSalesDetailPresenter> presenterProvider;

  public AssistantSalesDetailPresenterFactory(ActivityModule module,
      Provider<AssistantSalesDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterAssistantSalesDetail> create(ActivityModule module,
      Provider<AssistantSalesDetailPresenter> presenterProvider) {
    return new AssistantSalesDetailPresenterFactory(module, presenterProvider);
  }

  public PresenterAssistantSalesDetail get() {
    // Since the module method returns its argument unchanged, the null check can only fire if the
    // provider itself yields null; sharing between calls depends on that provider, not on this
    // class.
    PresenterAssistantSalesDetail result = module.providePresenterAssistantSalesDetail(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
