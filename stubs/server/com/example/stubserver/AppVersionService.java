// Stand-in for the app's server (stubs/server): service "appversionmanage".
package com.example.stubserver;

/**
 * The version check (SplashPresenterImpl.onGetAppversion → UpdateVersionBean: version, url,
 * content, isForced). With no newer version published the app's own version is the newest.
 */
public final class AppVersionService extends ServiceFamily {

    public AppVersionService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.jsonws("appversionmanage", "get-app-version-manage", req -> {
            ServerData.AppVersion v = data.publishedVersion;
            if (v == null) {
                return Json.obj("version", req.str("appVersion"), "url", "", "content", "", "isForced", false);
            }
            return Json.obj("version", v.version, "url", v.url, "content", v.content, "isForced", v.forced);
        });
    }
}
