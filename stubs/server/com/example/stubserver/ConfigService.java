// Stand-in for the app's server (stubs/server): the server's configuration, GET {base}/dian/config/getall.
package com.example.stubserver;

import com.google.gson.JsonArray;

import java.util.Map;

/** PromptManager.checkWecomFriendConfig: a list of ConfigBean {configKey, configValue}. */
public final class ConfigService extends ServiceFamily {

    public ConfigService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.path("/dian/config/getall", req -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String> e : data.config.entrySet()) {
                a.add(Json.obj("configKey", e.getKey(), "configValue", e.getValue()));
            }
            return a;
        });
    }
}
