/*
 * Robolectric tests of GCMIntentService. Each test delivers a GCM intent straight to the service
 * with entregar, then reads what it broadcast through DISPLAY_MESSAGE_ACTION or posted as
 * notification 0. They cover registration and unregistration with the club server, a pushed item
 * whose notification opens Seccion2Activity, and deleted-message and error reports.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alrivik.cgciutadella.views.Seccion2Activity;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The actions GCM uses for registration results and for incoming messages.
	 */
	private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	private void entregar(Intent intent) {
		// handleIntent runs the service's work on the test thread, so its effects are visible when
		// entregar returns.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	/** The content of each message displayed through DISPLAY_MESSAGE_ACTION. */
	private List<String> mensajes() {
		List<String> mensajes = new ArrayList<String>();
		// The recorded broadcasts keep their order since the test began, so indexes below count
		// from the first message displayed.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (CommonUtilities.DISPLAY_MESSAGE_ACTION.equals(intent.getAction())) {
				mensajes.add(intent.getStringExtra(CommonUtilities.EXTRA_CONTENT));
			}
		}
		return mensajes;
	}

	private Notification notificacion() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Only the notification posted under id 0 is read.
		return shadowOf(nm).getNotification(0);
	}

	@Test
	public void registrationReachesTheClubServerAndUnregistrationLeavesIt() {
		// register queues a REGISTRATION request as a started service, and delivering it makes the
		// service store an id and register with the club server.
		GCMRegistrar.register(app, CommonUtilities.SENDER_ID);
		entregar(shadowOf(app).getNextStartedService());

		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		// Two messages result: the GCM confirmation first, then the server's success text.
		assertEquals(List.of("Your device registred with GCM", app.getString(R.string.server_registered)), mensajes());

		// An "unregistered" extra marks the REGISTRATION intent as an unregistration.
		entregar(new Intent(REGISTRATION).putExtra("unregistered", "x"));
		assertEquals("", GCMRegistrar.getRegistrationId(app));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		// Messages 2 and 3 come from the first unregistration: the GCM text, then the server
		// result.
		assertEquals(List.of(app.getString(R.string.gcm_unregistered), app.getString(R.string.server_unregistered)),
				mensajes().subList(2, 4));

		entregar(new Intent(REGISTRATION).putExtra("unregistered", "x"));
		// Index 5 is the server step of the second unregistration, and it carries the error text.
		assertEquals(app.getString(R.string.server_unregister_error), mensajes().get(5));
	}

	@Test
	public void messageNotifiesAndItsTapOpensTheItem() {
		// The empty image extra means the opened detail screen keeps its default picture.
		entregar(new Intent(RECEIVE).putExtra(CommonUtilities.EXTRA_TITTLE, "Oferta de verano")
				.putExtra(CommonUtilities.EXTRA_CONTENT, "Cuota reducida").putExtra(CommonUtilities.EXTRA_TEXT, "Solo en julio")
				.putExtra(CommonUtilities.EXTRA_FECHA, "01-07-2027").putExtra(CommonUtilities.EXTRA_SECCION, "Ofertas")
				.putExtra(CommonUtilities.EXTRA_IMG, "").putExtra(CommonUtilities.EXTRA_PRECIO, "30 €"));

		Notification aviso = notificacion();
		assertEquals("Oferta de verano", aviso.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Cuota reducida", aviso.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Solo en julio", aviso.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		// The saved intent is the one a tap on the notification would start, so building
		// Seccion2Activity from it checks that the extras reach the detail screen.
		Intent abre = shadowOf(aviso.contentIntent).getSavedIntent();
		assertEquals(Seccion2Activity.class.getName(), abre.getComponent().getClassName());

		Seccion2Activity item = Robolectric.buildActivity(Seccion2Activity.class, abre).setup().get();
		assertEquals("Oferta de verano", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("Cuota reducida", ((TextView) item.findViewById(R.id.tv_desc)).getText().toString());
		// The price is joined after the date with " - ", as in Seccion2Activity.
		assertEquals("01-07-2027 - 30 €", ((TextView) item.findViewById(R.id.tv_fecha)).getText().toString());
	}

	@Test
	public void deletedMessagesNotifyTheirCountAndErrorsAreDisplayed() {
		// The deleted count arrives as a string and is formatted into the gcm_deleted text.
		entregar(new Intent(RECEIVE).putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
		assertEquals(app.getString(R.string.gcm_deleted, 3), notificacion().extras.getString(Notification.EXTRA_TEXT));

		// ACCOUNT_MISSING is reported with the plain error text and SERVICE_NOT_AVAILABLE with the
		// recoverable one; the deletion notice is displayed as a message too, so it comes first.
		entregar(new Intent(REGISTRATION).putExtra("error", "ACCOUNT_MISSING"));
		entregar(new Intent(REGISTRATION).putExtra("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals(List.of(app.getString(R.string.gcm_deleted, 3), app.getString(R.string.gcm_error, "ACCOUNT_MISSING"),
				app.getString(R.string.gcm_recoverable_error, "SERVICE_NOT_AVAILABLE")), mensajes());
	}
}
