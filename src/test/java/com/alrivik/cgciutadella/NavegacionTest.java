/*
 * Robolectric tests of the navigation shared by the app's screens. They cover Home's text and
 * font, the header button that slides the menu open and shut, every menu entry, the exit question
 * on back, and log-out. The entry, back and log-out checks run in a loop over two screens. The
 * log-out loop calls cerrarSesion through NavegacionActivity or NavegacionListActivity, picked by
 * instanceof, so one screen of each kind is expected.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.alrivik.cgciutadella.views.Clases_Lista;
import com.alrivik.cgciutadella.views.Contacto;
import com.alrivik.cgciutadella.views.Galeria;
import com.alrivik.cgciutadella.views.Home;
import com.alrivik.cgciutadella.views.Monitores_Lista;
import com.alrivik.cgciutadella.views.PistasPadel;
import com.alrivik.cgciutadella.views.Seccion1Activity;
import com.alrivik.tools.TextViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

	@Test
	public void homeShowsTitleAndJustifiedHistoryInTheBundledFont() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();

		TextViewEx parrafo = home.findViewById(R.id.tv_home1);
		assertEquals("Club Gimnàstic", ((TextView) home.findViewById(R.id.textView1)).getText().toString());
		assertTrue(parrafo.getText().toString().startsWith("El Club Gimnàstic té un llarg camí"));
		assertEquals("El Gener del any 1977 es va inaugurà el Club.", ((TextView) home.findViewById(R.id.tv_home4)).getText().toString());
		// JUSTIFICATION_MODE_INTER_WORD is the platform's own justification mode, set on the
		// TextViewEx itself.
		assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, parrafo.getJustificationMode());
		// This only proves that the typeface is another object than the default, that is, that
		// some font was set.
		assertNotSame(Typeface.DEFAULT, parrafo.getTypeface());
		assertTrue(home.findViewById(R.id.btnInicio).isSelected());
	}

	@Test
	public void headerButtonSlidesTheMenuOpenAndShut() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// The SlidingMenu stub moves the inflated layout root. The test reaches that root as
		// include1's parent, so include1 must stay a direct child of the layout's root.
		View contenido = (View) home.findViewById(R.id.include1).getParent();

		home.findViewById(R.id.imageButton1).performClick();
		// isShown is true only when the menu and all its ancestors are visible. The stub switches
		// the menu between VISIBLE and INVISIBLE.
		assertTrue(home.findViewById(R.id.btnContacto).isShown());
		assertTrue(contenido.getTranslationX() > 0);
		// The stub translates the content by getWidth() less the behind offset. For example, a 480
		// px wide menu moves the content 330 px, leaving 150 px of it in view. The tolerance is 0.
		assertEquals(home.getSlidingMenu().getWidth() - 150, contenido.getTranslationX(), 0);

		home.findViewById(R.id.imageButton1).performClick();
		assertFalse(home.findViewById(R.id.btnContacto).isShown());
		// The second click finds the menu showing, so the stub hides it and sets the translation
		// back to 0.
		assertEquals(0, contenido.getTranslationX(), 0);
	}

	@Test
	public void everyMenuEntryOpensItsScreenAndFinishesTheCurrentOne() {
		// Each row holds a button id, the activity it must start, and the expected "seccion"
		// extra, or null when there is none. Galeria and Seccion1Activity each serve two entries
		// and are told apart only by that extra.
		Object[][] entradas = {
				{R.id.btnInicio, Home.class, null}, {R.id.btnHorario, Clases_Lista.class, null},
				{R.id.btnInstalaciones, Galeria.class, "Instalaciones"}, {R.id.btnGaleria, Galeria.class, "Galeria"},
				{R.id.btnEventos, Seccion1Activity.class, "Eventos"}, {R.id.btnNoticias, Seccion1Activity.class, "Noticias"},
				{R.id.btnMonitores, Monitores_Lista.class, null}, {R.id.btnPadel, PistasPadel.class, null},
				{R.id.btnContacto, Contacto.class, null}};
		for (Class<? extends Activity> pantalla : new Class[] {Home.class, Clases_Lista.class}) {
			for (Object[] entrada : entradas) {
				// A new screen is built for each entry because the click finishes the current one.
				Activity actual = Robolectric.buildActivity(pantalla).setup().get();
				actual.findViewById((Integer) entrada[0]).performClick();

				Intent next = shadowOf(actual).getNextStartedActivity();
				assertEquals(((Class<?>) entrada[1]).getName(), next.getComponent().getClassName());
				// A null expected value checks that the "seccion" extra is absent.
				assertEquals(entrada[2], next.getStringExtra("seccion"));
				assertTrue(actual.isFinishing());
			}
		}
	}

	@Test
	public void backAsksBeforeLeavingAndOnlyOkLeaves() {
		for (Class<? extends Activity> pantalla : new Class[] {Home.class, Clases_Lista.class}) {
			Activity actual = Robolectric.buildActivity(pantalla).setup().get();

			actual.onBackPressed();
			// getLatestAlertDialog gives the last dialog shown, which here is the one just opened
			// by back.
			AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Aviso", shadowOf(aviso).getTitle().toString());
			assertEquals("¿Realmente desea salir de la aplicación?", shadowOf(aviso).getMessage().toString());
			// The negative button must keep the screen open.
			aviso.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Dialog button clicks reach their listener through a message on the main looper, so
			// the queue is run before isFinishing is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(actual.isFinishing());

			actual.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(actual.isFinishing());
		}
	}

	@Test
	public void logOutClearsTheSessionAndOpensHome() {
		for (Class<? extends Activity> pantalla : new Class[] {Contacto.class, Clases_Lista.class}) {
			Activity actual = Robolectric.buildActivity(pantalla).setup().get();
			SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(actual);
			// commit writes synchronously, so the session is stored before log-out runs.
			share.edit().putBoolean("remind", true).putString("user", "ana").putString("pass", "x").putString("id", "7").commit();

			if (actual instanceof NavegacionActivity) {
				((NavegacionActivity) actual).cerrarSesion(null);
			} else {
				((NavegacionListActivity) actual).cerrarSesion(null);
			}

			// The default here is true, so false proves that "remind" was stored as false, not
			// removed.
			assertFalse(share.getBoolean("remind", true));
			// Missing keys would give "nullnullnull". An empty result means all three were stored
			// as empty strings.
			assertEquals("", share.getString("user", null) + share.getString("pass", null) + share.getString("id", null));
			assertEquals(Home.class.getName(), shadowOf(actual).getNextStartedActivity().getComponent().getClassName());
			assertTrue(actual.isFinishing());
		}
	}
}
