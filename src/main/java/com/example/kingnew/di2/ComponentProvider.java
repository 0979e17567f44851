/*
 * A generic source of a component instance of type C, obtained through get().
 */
package com.example.kingnew.di2;

/**
 * 用来获取组件实例的接口
 */
public interface ComponentProvider<C> {
    C get();
}
