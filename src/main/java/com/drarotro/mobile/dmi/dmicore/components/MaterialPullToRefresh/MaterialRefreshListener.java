/*
 * Callback for a refresh request; overriding onfinish is optional, since its default is empty.
 */
package com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh;

public abstract class MaterialRefreshListener {

    /**下拉刷新*/
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onfinish(){}
}
