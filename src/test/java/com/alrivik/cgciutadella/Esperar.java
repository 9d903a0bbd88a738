/*
 * hasta polls a condition, idling the main looper before each check and sleeping between tries,
 * and fails the test if the condition never holds. siguiente builds on it to wait for a started
 * activity, and ancho reads what a photo view shows for such waits.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.util.function.BooleanSupplier;

/** Waits, running the main looper, for what the app does off the UI thread. */
final class Esperar {

	static void hasta(BooleanSupplier hecho) throws InterruptedException {
		boolean listo = false;
		// 750 tries with 20 ms sleeps give about 15 seconds before the assertion fails.
		for (int i = 0; i < 750 && !listo; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			listo = hecho.getAsBoolean();
			if (!listo) {
				Thread.sleep(20);
			}
		}
		assertTrue(listo);
	}

	/** The next activity that the given one starts, once it has started one. */
	static Intent siguiente(Activity activity) throws InterruptedException {
		Intent[] siguiente = new Intent[1];
		// The lambda keeps the intent it takes, since getNextStartedActivity removes it and a
		// later call would return the next one or null.
		hasta(() -> (siguiente[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return siguiente[0];
	}

	/** Width of the bitmap an ImageView shows, or 0: the stub's photos tell apart by width. */
	static int ancho(ImageView view) {
		Drawable d = view.getDrawable();
		Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
		return b == null ? 0 : b.getWidth();
	}
}
