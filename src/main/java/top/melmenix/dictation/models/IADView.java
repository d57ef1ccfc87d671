/*
 * Interface for an ad view. Implementations report whether they are valid, render, expose their
 * View and nullable parent, detach from that parent and destroy themselves.
 */
package top.melmenix.dictation.models;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告视图接口
 */
public interface IADView {

    boolean isValid();

    /**
     * 将广告展示出来
     */
    void render();

    /**
     * 获取广告所在的父容器
     */
    @Nullable
    ViewGroup getParent();

    /**
     * 从父容器移除广告视图
     */
    void removeFromParent();

    /**
     * 销毁广告视图
     */
    void destroy();

    /**
     * 获取广告视图
     */
    @NotNull
    View getView();
}
