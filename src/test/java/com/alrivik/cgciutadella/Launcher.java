/*
 * Builds Carga and runs the service it started once, on the test thread. It then prints whether
 * the app is marked as registered on the club server. Last it builds the activity named by the
 * intent that Esperar.siguiente returns and prints two of its text views.
 */
package com.alrivik.cgciutadella;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way Android does, with Robolectric as the host: Carga, the push registration
 * service it starts, its 3 s splash, then the activity it opens. Not part of the test suite; the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Carga carga = Robolectric.buildActivity(Carga.class).setup().get();
		// getNextStartedService gives the intent Carga passed to startService. handleIntent runs
		// onHandleIntent on this thread, so registration has finished before the flag is read.
		Robolectric.buildIntentService(GCMIntentService.class, shadowOf(carga).getNextStartedService())
				.create().handleIntent();
		// When that intent carries a registration id, the stub base class stores it and resets the
		// on-server flag to false. So this prints true only if the app's onRegistered set the flag
		// again.
		System.out.println("Registered on the club server: " + GCMRegistrar.isRegisteredOnServer(carga));
		Intent next = Esperar.siguiente(carga);
		// The class is loaded from the intent's component name, so any target screen works.
		// asSubclass throws ClassCastException if that class is not an Activity.
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println(((TextView) screen.findViewById(R.id.textView1)).getText());
		System.out.println(((TextView) screen.findViewById(R.id.tv_home1)).getText());
	}
}
