/*
 * Dagger factory that builds a ContextHelper from the provided Context. Each get call creates a
 * new instance and this class keeps none, so any single-instance scoping is applied outside it.
 */
package com.example.torravel.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceHelperFactory implements Factory<ContextHelper> {
    private final Provider<Context> contextProvider;

    public PreferenceHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHelper get() {
        return new ContextHelper(contextProvider.get());
    }

    public static Factory<ContextHelper> create(Provider<Context> contextProvider) {
        return new PreferenceHelperFactory(contextProvider);
    }
}
