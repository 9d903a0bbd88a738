/*
 * Robolectric tests of the Contacto screen. The first checks that each contact row starts an
 * intent for its own address and that the phone row toggles a popup whose two buttons dial two
 * numbers. The second checks that the popup closes on its close button, on a touch elsewhere and
 * on back, and that back with no popup open shows an "Aviso" dialog instead of finishing.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alrivik.cgciutadella.views.Contacto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactoTest {

	/**
	 * Robolectric records started activities instead of launching them, so this returns the intent
	 * the click produced, or null if there was none.
	 */
	private static Intent pulsar(Contacto contacto, int id) {
		contacto.findViewById(id).performClick();
		return shadowOf(contacto).getNextStartedActivity();
	}

	@Test
	public void rowsOpenTheirAddressesAndThePhonePopupDials() {
		Contacto contacto = Robolectric.buildActivity(Contacto.class).setup().get();

		assertEquals("mailto:contacto@club.example", pulsar(contacto, R.id.tv_3).getDataString());
		assertEquals("https://www.google.es/maps/place/Club+Ejemplo/@0.000000,0.000000,17z", pulsar(contacto, R.id.tv_1).getDataString());
		assertEquals("http://www.club.example/", pulsar(contacto, R.id.tv_4).getDataString());
		assertEquals("https://es-es.facebook.com/ClubEjemplo", pulsar(contacto, R.id.tv_7).getDataString());
		assertEquals("https://twitter.com/clubejemplo", pulsar(contacto, R.id.tv_8).getDataString());

		contacto.findViewById(R.id.tv_2).performClick();
		assertEquals(View.VISIBLE, contacto.findViewById(R.id.llPop).getVisibility());
		Intent llamada = pulsar(contacto, R.id.btn_1tel);
		// ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
		assertEquals(Intent.ACTION_DIAL, llamada.getAction());
		assertEquals("tel:555000001", llamada.getDataString());
		assertEquals("tel:555000002", pulsar(contacto, R.id.btn_2tel).getDataString());
		contacto.findViewById(R.id.tv_2).performClick();
		assertEquals(View.GONE, contacto.findViewById(R.id.llPop).getVisibility());
	}

	@Test
	public void closeBackAndATouchShutThePopupBeforeBackAsksToLeave() {
		Contacto contacto = Robolectric.buildActivity(Contacto.class).setup().get();
		View popup = contacto.findViewById(R.id.llPop);

		contacto.findViewById(R.id.tv_2).performClick();
		contacto.findViewById(R.id.tvClose).performClick();
		assertEquals(View.GONE, popup.getVisibility());

		contacto.findViewById(R.id.tv_2).performClick();
		long t = SystemClock.uptimeMillis();
		// A down event on the scroll area is enough to close the popup; no up event is sent.
		contacto.findViewById(R.id.rl_scroll).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.GONE, popup.getVisibility());

		contacto.findViewById(R.id.tv_2).performClick();
		contacto.onBackPressed();
		assertEquals(View.GONE, popup.getVisibility());
		// The first back only closed the popup, so no dialog has been shown yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		contacto.onBackPressed();
		assertEquals("Aviso", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Showing the dialog does not finish the activity.
		assertFalse(contacto.isFinishing());
	}
}
