/*
 * A Dagger-style factory whose get builds a new ContextServiceImpl from the Context provider each
 * time it is called. The provider is queried on each get, not when the factory is made, and create
 * only wraps the constructor.
 */
package com.example.torravel.api2;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiEndpointImplFactory implements Factory<ContextServiceImpl> {
    private final Provider<Context> contextProvider;

    public ApiEndpointImplFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static Factory<ContextServiceImpl> create(Provider<Context> contextProvider) {
        return new ApiEndpointImplFactory(contextProvider);
    }

    @Override
    public ContextServiceImpl get() {
        return new ContextServiceImpl(contextProvider.get());
    }
}
