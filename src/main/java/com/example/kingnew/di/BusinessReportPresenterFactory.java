/*
 * Produces PresenterBisnessReport by passing a BusinessReportPresenter from its provider through
 * ActivityModule.providePresenterBisnessReport whenever get() runs.
 */
package com.example.kingnew.di;

import com.example.kingnew.present.PresenterBisnessReport;
import com.example.kingnew.presenter.BusinessReportPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BusinessReportPresenterFactory implements Factory<PresenterBisnessReport> {
  private final ActivityModule module;

  private final Provider<BusinessReportPresenter> presenterProvider;

  public BusinessReportPresenterFactory(ActivityModule module,
      Provider<BusinessReportPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PresenterBisnessReport> create(ActivityModule module,
      Provider<BusinessReportPresenter> presenterProvider) {
    return new BusinessReportPresenterFactory(module, presenterProvider);
  }

  public PresenterBisnessReport get() {
    // No instance is kept between calls; each call re-asks the provider, and a null outcome is
    // turned into NullPointerException rather than returned.
    PresenterBisnessReport result = module.providePresenterBisnessReport(presenterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;  }
}
