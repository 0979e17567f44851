/*
 * Serves PresenterAssistantSalesReturn by feeding an AssistantSalesReturnPresenter from its
 * provider into ActivityModule.providePresenterAssistantSalesReturn on each get().
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterAssistantSalesReturn;
import com.example.kingnew.presenter.AssistantSalesReturnPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AssistantSalesReturnPresenterFactory implements Factory<PresenterAssistantSalesReturn> {
  private final ActivityModule module;

  private final Provider<AssistantSalesReturnPresenter> presenterProvider;

  public AssistantSalesReturnPresenterFactory(ActivityModule module,
      Provider<AssistantSalesReturnPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static shortcut with the same effect as the constructor; both store the module and provider
   * without checking them for null.
   */
  public static Factory<PresenterAssistantSalesReturn> create(ActivityModule module,
      Provider<AssistantSalesReturnPresenter> presenterProvider) {
    return new AssistantSalesReturnPresenterFactory(module, presenterProvider);
  }

  public PresenterAssistantSalesReturn get() {
    // A fresh provider lookup happens on every call; a null from the module method ends in
    // NullPointerException instead of a null presenter reaching the view.
    PresenterAssistantSalesReturn result = module.providePresenterAssistantSalesReturn(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
