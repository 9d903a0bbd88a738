/*
 * Robolectric tests of the section screens. Seccion1Activity lists the items of the section named
 * by the "seccion" extra and selects that section's menu button. A tap on an item passes its
 * fields, with the section, to Seccion2Activity. Seccion2Activity shows the passed photo, or a
 * default picture when the photo path is empty. PistasPadel loads Constantes.padel in its WebView.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alrivik.cgciutadella.views.PistasPadel;
import com.alrivik.cgciutadella.views.Seccion1Activity;
import com.alrivik.cgciutadella.views.Seccion2Activity;
import com.alrivik.constantes.Constantes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeccionTest {

	private static String texto(View vista, int id) {
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	/**
	 * Every list check goes through this helper. It passes the section by the "seccion" extra and
	 * waits until the adapter is set, since the adapter is null before that.
	 */
	private static Seccion1Activity seccion(String nombre) throws Exception {
		Seccion1Activity lista = Robolectric.buildActivity(Seccion1Activity.class,
				new Intent().putExtra("seccion", nombre)).setup().get();
		Esperar.hasta(() -> lista.getListAdapter() != null);
		return lista;
	}

	@Test
	public void eventsListShowsRowsWithBlankUnknownDateAndATapOpensTheItem() throws Exception {
		Seccion1Activity eventos = seccion("Eventos");

		assertEquals("Eventos", texto(eventos.getWindow().getDecorView(), R.id.textView1));
		assertTrue(eventos.findViewById(R.id.btnEventos).isSelected());
		ListAdapter adapter = eventos.getListAdapter();
		View fila = adapter.getView(0, null, eventos.getListView());
		assertEquals("Maratón de spinning", texto(fila, R.id.tv_t));
		// The date is expected exactly as passed on, in day-month-year form.
		assertEquals("14-03-2027", texto(fila, R.id.tv_f));
		assertTrue(texto(fila, R.id.tv_d).startsWith("Tres horas de spinning"));
		// The second row is expected to show an empty date rather than a placeholder.
		assertEquals("", texto(adapter.getView(1, null, eventos.getListView()), R.id.tv_f));

		eventos.getListView().performItemClick(fila, 0, 0);
		Intent item = shadowOf(eventos).getNextStartedActivity();
		assertEquals(Seccion2Activity.class.getName(), item.getComponent().getClassName());
		// The section is passed on with the item, so the item screen gets it with the other
		// fields.
		assertEquals("Eventos", item.getStringExtra("seccion"));
		assertEquals("Maratón de spinning", item.getStringExtra("titulo"));
		assertEquals("14-03-2027", item.getStringExtra("fecha"));
		assertEquals("fotos/evento1.png", item.getStringExtra("foto"));
		assertTrue(item.getStringExtra("descripcion").startsWith("Tres horas"));

		// The same activity class, given "Noticias", must select the other menu button and load
		// other items.
		Seccion1Activity noticias = seccion("Noticias");
		assertTrue(noticias.findViewById(R.id.btnNoticias).isSelected());
		assertEquals("Nuevo horario de verano", texto(noticias.getListAdapter().getView(0, null, noticias.getListView()), R.id.tv_t));
	}

	@Test
	public void itemShowsItsPhotoOrTheDefaultPicture() throws Exception {
		Activity conFoto = Robolectric.buildActivity(Seccion2Activity.class, new Intent().putExtra("titulo", "Maratón")
				.putExtra("descripcion", "Tres horas").putExtra("fecha", "14-03-2027").putExtra("foto", "fotos/evento1.png")).setup().get();
		assertEquals("Maratón", texto(conFoto.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("14-03-2027", texto(conFoto.getWindow().getDecorView(), R.id.tv_fecha));
		assertEquals("Tres horas", texto(conFoto.getWindow().getDecorView(), R.id.tv_desc));
		assertEquals(View.GONE, conFoto.findViewById(R.id.iv_x_defecto).getVisibility());
		// Waits until Esperar.ancho reports 160 for the loaded photo view.
		Esperar.hasta(() -> Esperar.ancho((ImageView) conFoto.findViewById(R.id.ivImagen)) == 160);

		// This intent has no "descripcion" extra and empty photo and date, so the screen must cope
		// with a null description.
		Activity sinFoto = Robolectric.buildActivity(Seccion2Activity.class, new Intent().putExtra("titulo", "Aviso")
				.putExtra("fecha", "").putExtra("foto", "")).setup().get();
		assertEquals(View.VISIBLE, sinFoto.findViewById(R.id.iv_x_defecto).getVisibility());
		// An empty photo path hides the photo view entirely (GONE) and shows the default picture
		// instead.
		assertEquals(View.GONE, sinFoto.findViewById(R.id.ivImagen).getVisibility());
	}

	@Test
	public void padelOpensTheBookingPageInItsWebView() {
		PistasPadel padel = Robolectric.buildActivity(PistasPadel.class).setup().get();

		WebView web = padel.findViewById(R.id.webView);
		// The URL is compared as an exact string with Constantes.padel.
		assertEquals(Constantes.padel, shadowOf(web).getLastLoadedUrl());
		// A WebView with no WebViewClient hands page loads to the system, so a client must be set
		// for pages to stay in this view.
		assertNotNull(shadowOf(web).getWebViewClient());
		assertTrue(padel.findViewById(R.id.btnPadel).isSelected());
	}
}
