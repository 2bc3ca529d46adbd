package com.bratetra.daynight.common.interfaces;

/**
 * 网络状态监听
 *
 */
public interface INetObserver {
    /**
     * 网络的状态改变的监听函数
     *
     * @param isNetworkAvailable 网络是否可用
     */
    public void updateNetState(boolean isNetworkAvailable);
}
