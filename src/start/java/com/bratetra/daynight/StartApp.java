/*
 * Runs the app as a JUnit test under Robolectric. host starts ContentServer and registers
 * FloatViewService's binder, so that a bindService call from the app is answered. The test then
 * launches MainActivityShop and pumps the main looper until the star title and floor list have
 * content. After that it prints the visible view tree, whether the offline banner is shown, and
 * each request ContentServer recorded. host and loopUntil are public so that other tests can reuse
 * them.
 */
package com.bratetra.daynight;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.daynight.home.service.FloatViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric standing in for Android: does the host's part (the content
 * server, the binding of FloatViewService), launches MainActivityShop and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The host's part: the servers the app talks to, and the service binding Android would make. */
    public static void host(Application app) throws Exception {
        ContentServer.start();
        // setupService runs onCreate, so the service's view and window parameters exist before the
        // binder is handed out.
        FloatViewService service = Robolectric.setupService(FloatViewService.class);
        // Robolectric does not bind services on its own; this maps the component name to the
        // binder, so a bindService call for FloatViewService receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatViewService.class),
                service.onBind(new Intent(app, FloatViewService.class)));
    }

    /** Lets the main looper run until done says so, or the time is up; answers done's last word. */
    public static boolean loopUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // idle runs every task that is due on the main looper now; work that other threads
            // post while this loop sleeps is picked up in the next round.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                // done is asked once more, so the answer reflects the state at return; with a
                // 30000 ms limit, a condition still false after 30 s returns false instead of
                // throwing.
                return done.getAsBoolean();
            }
            // The short sleep gives background threads time to post their results between rounds.
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        host((Application) RuntimeEnvironment.getApplication());
        MainActivityShop activity = Robolectric.setupActivity(MainActivityShop.class);
        final ListView floors = (ListView) activity.findViewById(R.id.id_home_floor_list);
        final TextView star = (TextView) activity.findViewById(R.id.id_star_title);
        // The wait needs both a star title with text and at least one floor row. Its result is
        // ignored, so the tree is printed even after a timeout.
        loopUntil(() -> star.getText().length() > 0 && floors.getAdapter() != null && floors.getAdapter().getCount() > 0, 30000);
        print(activity.getWindow().getDecorView(), "");
        boolean offline = activity.findViewById(R.id.home_network_tv).getVisibility() == View.VISIBLE;
        System.out.println("network banner: " + (offline ? "shown" : "hidden"));
        for (String request : ContentServer.requests()) {
            System.out.println("fetched " + request);
        }
    }

    /** Prints the shown texts and pictures of a view tree, and each row an adapter view holds. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f get a resource name, e.g. 0x7f0a0012 >>> 24 = 0x7f;
        // framework ids, generated ids and NO_ID (-1, excluded by > 0) print with no name.
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            System.out.println(indent + name + " page: " + ((WebView) view).getUrl());
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            // The rows are printed from fresh getView calls, not from the attached children, so
            // rows that are scrolled out of view appear too, and the walk does not descend into
            // the adapter view's own children.
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            System.out.println(indent + name + " (" + adapter.getCount() + " rows)");
            for (int i = 0; i < adapter.getCount(); i++) {
                print(adapter.getView(i, null, (ViewGroup) view), indent + "  ");
            }
            return;
        } else if (!name.isEmpty() && view instanceof ImageView) {
            System.out.println(indent + name + (((ImageView) view).getDrawable() != null ? " picture shown" : " picture empty"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Containers without a name add no indentation, so only named views push their
                // children deeper.
                print(((ViewGroup) view).getChildAt(i), indent + (name.isEmpty() ? "" : "  "));
            }
        }
    }
}
