/*
 * Declares the application-wide singleton component, which exposes a Context, a DataManager and a
 * ContextHelper to dependent components such as ActivityComponent, and inherits the injection
 * methods of AppInjector.
 */
package com.example.kingnew.di.component;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.kingnew.di2.AppInjector;
import com.example.kingnew.di.AppModule;
import com.example.torravel.api2.DataManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 通过声明Application程序需要的工具类
 * 来告诉Dagger需要创建的对应依赖关系的工具类子类的实例
 */
@Singleton
@Component(modules = {AppModule.class})
public interface ApplicationComponent extends AppInjector {
    Context getContext();
    DataManager getDataRepository();
    ContextHelper getUtilHelper();
}
