/*
 * Process-wide registry of network-state observers; whoever calls updateNetwork pushes the new
 * state to each observer. Adding and removing observers is synchronized, and adding the same
 * observer twice keeps a single entry.
 */
package com.bratetra.daynight.common.handler;

import com.bratetra.daynight.common.interfaces.INetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化的分发：NetReceiver收到变化后通知每个已注册的观察者
 */
public class NetworkHandler {

	private static NetworkHandler instance;

	private final List<INetObserver> observers = new ArrayList<INetObserver>();

	private NetworkHandler() {
	}

	public static synchronized NetworkHandler getInstance() {
		if (instance == null) {
			instance = new NetworkHandler();
		}
		return instance;
	}

	public synchronized void addNetObserver(INetObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public synchronized void removeObserver(INetObserver observer) {
		observers.remove(observer);
	}

	public void updateNetwork(boolean connected) {
		List<INetObserver> current;
		synchronized (this) {
			current = new ArrayList<INetObserver>(observers);
		}
		// 观察者可能在回调中注销自己，所以遍历副本
		for (INetObserver observer : current) {
			// Callbacks run outside the lock, on the caller's thread.
			observer.updateNetState(connected);
		}
	}
}
