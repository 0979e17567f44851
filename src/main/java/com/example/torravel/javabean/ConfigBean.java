/*
 * Pairs one configuration key with its value as text. The bean does no lookup or parsing, so
 * callers convert configValue to numbers or flags themselves.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
/**
 * 服务端配置项
 */
public class ConfigBean implements Serializable {
    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
