/*
 * Callbacks that MaterialRefreshLayout sends to a pull-to-refresh header as a gesture goes through
 * its stages: the start of a pull, each pull step with a progress value, the release and spring
 * back, the refresh itself, and completion.
 */
package com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh;

/**
 * 下拉头部的监听
 */
public interface MaterialHeadListener {

    /**
     * 刚开始拉动界面
     * @param materialRefreshLayout
     */
    public void onBegin(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 拉动中
     * @param materialRefreshLayout
     * @param progress
     */
    public void onPull(MaterialRefreshLayout materialRefreshLayout, float progress);

    /**
     * 释放手指界面回弹时
     * @param materialRefreshLayout
     * @param progress
     */
    public void onRelease(MaterialRefreshLayout materialRefreshLayout, float progress);

    /**
     * 刷新中
     * @param materialRefreshLayout
     */
    public void onRefreshing(MaterialRefreshLayout materialRefreshLayout);

    public void onComlete(MaterialRefreshLayout materialRefreshLayout);

}
