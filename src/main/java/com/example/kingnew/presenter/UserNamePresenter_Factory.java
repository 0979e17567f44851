/*
 * Dagger factory that builds a UserNamePresenter from two providers. create wraps the providers.
 * Each get call asks both providers again and constructs a new presenter, so instances are not
 * reused between calls.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.api2.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserNamePresenter_Factory implements Factory<UserNamePresenter> {
    private final Provider<DataManager> modelProvider;
    private final Provider<Context> contextProvider;

    public UserNamePresenter_Factory(Provider<DataManager> modelProvider, Provider<Context> contextProvider) {
        this.modelProvider = modelProvider;
        this.contextProvider = contextProvider;
    }

    public static Factory<UserNamePresenter> create(Provider<DataManager> model, Provider<Context> context) {
        return new UserNamePresenter_Factory(model, context);
    }

    @Override
    public UserNamePresenter get() {
        return new UserNamePresenter(modelProvider.get(), contextProvider.get());
    }
}
