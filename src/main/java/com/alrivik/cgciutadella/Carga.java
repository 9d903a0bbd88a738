/*
 * Splash activity: it reads the device's ANDROID_ID into the static devId, checks connectivity,
 * makes sure the device is registered for GCM push messages, and three seconds later opens Home
 * and finishes itself. With no connection it only shows an alert and returns, so neither
 * registration nor the timer starts. onDestroy cancels any pending registration task and the
 * timer, and unregisters the message receiver.
 */
package com.alrivik.cgciutadella;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import com.google.android.gcm.GCMRegistrar;
import com.alrivik.cgciutadella.views.Home;

import java.util.Timer;
import java.util.TimerTask;

public class Carga extends Activity {

	// alert dialog manager
	AlertDialogManager alert = new AlertDialogManager();

	// connection detector
	ConnectionDetector cd;

	// GCM
	AsyncTask<Void, Void, Void> mRegisterTask;

	// Opens Home after the splash; cancelled when the splash is left sooner.
	Timer temporizador;

	/**
	 * Static so that GCMIntentService can read it when it reports a new registration id to the
	 * server; it is set in initComponent before any registration starts.
	 */
	public static String devId;
	/**
	 * Sent with devId on every server registration; nothing shown here changes it from empty.
	 */
	public static String email = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_carga);

		// Must run before the registration below, because both the background task and
		// GCMIntentService.onRegistered read devId.
		initComponent();

		cd = new ConnectionDetector(getApplicationContext());

		// Check if Internet present
		if (!cd.isConnectingToInternet()) {

			// Internet Connection is not present
			alert.showAlertDialog(Carga.this, "Internet Connection Error",
					"Please connect to working Internet connection", false);

			// stop executing code by return
			return;
		}

		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		// Listens for the broadcasts that CommonUtilities.displayMessage sends. It is registered
		// only after the connectivity check passes, which is why onDestroy wraps unregistering in
		// a try.
		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				CommonUtilities.DISPLAY_MESSAGE_ACTION));
		final String regId = GCMRegistrar.getRegistrationId(this);
		// An empty id means the device has no GCM registration yet. register then completes
		// asynchronously through GCMIntentService.onRegistered, which notifies the server.
		if (regId.equals("")) {
			// Automatically registers application on startup.
			GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
		} else {
			// Device is already registered on GCM, check server.
			if (GCMRegistrar.isRegisteredOnServer(this)) {
				// Skips registration.
			} else {
				// Try to register again, but not on the UI thread.
				// It's also necessary to cancel the thread onDestroy(),
				// hence the use of AsyncTask instead of a raw thread.
				final Context context = this;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						ServerUtilities.register(context, devId, email, regId);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						mRegisterTask = null;
					}

				};
				mRegisterTask.execute(null, null, null);
			}
		}

		TimerTask tarea = new TimerTask() {
			@Override
			public void run() {
				openHome();
			}
		};
		temporizador = new Timer();
		// Home opens 3000 ms later from the timer's thread; onDestroy cancels the timer so Home is
		// not launched after the splash has already gone.
		temporizador.schedule(tarea, 3000);

	}

	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		if (temporizador != null) {
			temporizador.cancel();
		}
		// Swallows the IllegalArgumentException that unregisterReceiver throws when onCreate
		// returned early and never registered the receiver.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	private void openHome() {
		Intent i = new Intent(this, Home.class);
		startActivity(i);
		finish();
	}

	// metodo inicializar componentes
	private void initComponent() {
		devId = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Releasing wake lock
			WakeLocker.release();
		}
	};

}
