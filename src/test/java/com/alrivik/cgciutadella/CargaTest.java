/*
 * Robolectric tests of the Carga start screen. They check that on launch it asks GCM for a
 * registration and then moves to Home, that it registers with the club server in the background
 * when GCM already has an id the server lacks, that with no network it shows an alert and stays,
 * and that a displayed message wakes the device and then releases the lock. Results that arrive
 * off the main thread are awaited with Esperar.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import com.alrivik.cgciutadella.views.Home;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class CargaTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startRegistersForPushThenOpensHomeAfterSplash() throws Exception {
		Activity carga = Robolectric.buildActivity(Carga.class).setup().get();

		// Robolectric records started services instead of running them, so the GCM registration
		// request can be read back here.
		Intent registration = shadowOf(carga).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", registration.getAction());
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		// siguiente waits because Home is started only after the splash screen, and Carga has
		// finished itself by then.
		assertEquals(Home.class.getName(), Esperar.siguiente(carga).getComponent().getClassName());
		assertTrue(carga.isFinishing());
	}

	@Test
	public void registeredWithGcmButNotOnServerRegistersOnServerInBackground() throws Exception {
		// A full GCM registration runs first, and handling it also registers on the server, so the
		// server flag is cleared afterwards to leave only that step missing.
		GCMRegistrar.register(app, CommonUtilities.SENDER_ID);
		Robolectric.buildIntentService(GCMIntentService.class, shadowOf(app).getNextStartedService())
				.create().handleIntent();
		GCMRegistrar.setRegisteredOnServer(app, false);

		Activity carga = Robolectric.buildActivity(Carga.class).setup().get();

		// No new GCM request is started; the server registration happens off the main thread, so
		// the flag is polled.
		assertNull(shadowOf(carga).getNextStartedService());
		Esperar.hasta(() -> GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void noNetworkShowsAlertAndStays() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report no connection.
		shadowOf(cm).setActiveNetworkInfo(null);

		Activity carga = Robolectric.buildActivity(Carga.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Connection Error", shadowOf(alert).getTitle().toString());
		assertNull(shadowOf(carga).getNextStartedService());
		assertFalse(carga.isFinishing());
	}

	@Test
	public void displayedMessageWakesTheDeviceAndReleasesTheLock() {
		Robolectric.buildActivity(Carga.class).setup();

		app.sendBroadcast(new Intent(CommonUtilities.DISPLAY_MESSAGE_ACTION));
		// The broadcast is delivered on the main looper, so the looper must be idled before the
		// receiver acts.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertNotNull(lock);
		// The lock exists but is no longer held, so it was both acquired and released.
		assertFalse(lock.isHeld());
	}
}
