/*
 * Checks that a connectivity broadcast, received by the NetReceiver that MainActivityShop
 * registers, is passed on by NetworkHandler to every observer still registered. Disconnected is
 * delivered as false and connected as true. Three list-backed observers are added and one of them
 * removed, then the network is switched off and back on.
 */
package com.bratetra.daynight.common.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bratetra.daynight.MainActivityShop;
import com.bratetra.daynight.StartApp;
import com.bratetra.daynight.common.handler.NetworkHandler;
import com.bratetra.daynight.common.interfaces.INetObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetReceiverTest {

	@Test
	public void connectivityBroadcastReachesRegisteredObserversOnly() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StartApp.host(app);
		Robolectric.setupActivity(MainActivityShop.class); // registers NetReceiver
		final List<Boolean> first = new ArrayList<Boolean>();
		List<Boolean> second = new ArrayList<Boolean>();
		List<Boolean> removed = new ArrayList<Boolean>();
		// The observer is kept in a variable so the same instance can be removed, because a new
		// method reference would be a different object.
		INetObserver gone = removed::add;
		NetworkHandler.getInstance().addNetObserver(first::add);
		NetworkHandler.getInstance().addNetObserver(gone);
		NetworkHandler.getInstance().addNetObserver(second::add);
		NetworkHandler.getInstance().removeObserver(gone);

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The connected state is saved so that it can be restored for the second broadcast.
		NetworkInfo connected = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling delivers the first broadcast before the network is restored, so the observers see
		// it as disconnected.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(cm).setActiveNetworkInfo(connected);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Waits up to 5000 ms for both notifications to reach the first observer.
		assertTrue(StartApp.loopUntil(() -> first.size() == 2, 5000));

		assertEquals(Arrays.asList(false, true), first);
		assertEquals(Arrays.asList(false, true), second);
		// The removed observer must have received nothing.
		assertTrue(removed.isEmpty());
	}
}
