/*
 * Holds an injected Context and an API URL formed by adding /api/jsonws/ to AppPaths.getBaseUrl().
 * The base URL is static, so it is read once when the class is initialized, and @Singleton asks
 * the injector for a single instance.
 */
package com.example.torravel.api2;

import android.content.Context;

import com.example.torravel.http.AppPaths;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContextServiceImpl implements DataManager{

    private Context context;
    private static final String baseUrl = AppPaths.getBaseUrl();
    private String apiUrl = "";

    @Inject
    public ContextServiceImpl(Context context) {
        this.context = context;
        apiUrl = baseUrl + "/api/jsonws/";
    }
}
