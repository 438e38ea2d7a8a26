package com.gardarix.municipality;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.widget.DrawerLayout;

import com.gardarix.municipality.app.of.MunicipalityActivity;
import com.gardarix.municipality.server.MunicipalityServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the server stand-in on this machine, the launcher start and a wait for the
 * app's asynchronous callbacks.
 */
public final class AppTestSupport {
    private static MunicipalityServer sServer;

    private AppTestSupport() {
    }

    public static synchronized MunicipalityServer server() throws IOException {
        if (sServer == null) {
            sServer = new MunicipalityServer(new File("stubs/server"), MunicipalityServer.PORT);
            sServer.start();
        }
        return sServer;
    }

    /** Stops the server stand-in, as when the network is lost; the next server() starts it again. */
    public static synchronized void stopServer() {
        sServer.stop();
        sServer = null;
    }

    /** Starts the launcher activity as the launcher does, with the server stand-in running. */
    public static MunicipalityActivity launch() throws IOException {
        server();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MunicipalityActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (network callbacks land there). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // the views it reads may not be there yet
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Drawers slide in animation frames, which a test has to run itself. */
    public static void settle(DrawerLayout drawerLayout) {
        for (int i = 0; i < 50; i++) {
            drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits a while for background work that should not change anything, then runs its callbacks. */
    public static void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text field of the list row at the position, as its adapter builds it. */
    public static TextView rowField(ListView list, int position, int id) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    public static String fieldText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

}
