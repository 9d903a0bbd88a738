/*
 * Robolectric tests of the trainers screens. The list must show three trainers with names,
 * addresses and photos. A tap on a row must start Monitores_Detalle with that trainer's id, name,
 * photo path and address as extras. The detail test builds that screen from the same four extras,
 * so it does not depend on the list test. It then checks that only this trainer's classes are
 * listed, that a mailto intent is sent to their address, and that back closes the screen.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alrivik.cgciutadella.views.Monitores_Detalle;
import com.alrivik.cgciutadella.views.Monitores_Lista;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonitoresTest {

	/**
	 * The cast means a missing id (null view) fails with NullPointerException and a non-text view
	 * fails with ClassCastException.
	 */
	private static String texto(View vista, int id) {
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	@Test
	public void trainersListShowsEachWithPhotoAndATapOpensThatTrainer() throws Exception {
		Monitores_Lista lista = Robolectric.buildActivity(Monitores_Lista.class).setup().get();
		// getListAdapter is null until the list is filled, so the test waits on Esperar.hasta
		// before calling getCount.
		Esperar.hasta(() -> lista.getListAdapter() != null);

		assertEquals("Monitores", texto(lista.getWindow().getDecorView(), R.id.textView1));
		assertTrue(lista.findViewById(R.id.btnMonitores).isSelected());
		ListAdapter adapter = lista.getListAdapter();
		assertEquals(3, adapter.getCount());
		// Passing a null convertView makes a fresh row for position 1, the second trainer.
		View fila = adapter.getView(1, null, lista.getListView());
		assertEquals("Joan", texto(fila, R.id.tv_monitor_item_titulo));
		assertEquals("joan@club.example", texto(fila, R.id.tv_monitor_item_email));
		Esperar.hasta(() -> Esperar.ancho((ImageView) fila.findViewById(R.id.iv_monitor_item_fot)) == 80);

		// performItemClick takes position 1 and row id 1. The expected extras show that this row
		// carries id_monitor "2", so the id comes from the row's data, not from its position.
		lista.getListView().performItemClick(fila, 1, 1);
		Intent detalle = shadowOf(lista).getNextStartedActivity();
		assertEquals(Monitores_Detalle.class.getName(), detalle.getComponent().getClassName());
		assertEquals("2", detalle.getStringExtra("id_monitor"));
		assertEquals("Joan", detalle.getStringExtra("nombre"));
		assertEquals("fotos/monitor2.png", detalle.getStringExtra("foto"));
		assertEquals("joan@club.example", detalle.getStringExtra("email"));
	}

	@Test
	public void trainerShowsOnlyTheirClassesAndWritesToTheirAddress() throws Exception {
		Monitores_Detalle monitor = Robolectric.buildActivity(Monitores_Detalle.class, new Intent()
				.putExtra("id_monitor", "2").putExtra("nombre", "Joan").putExtra("foto", "fotos/monitor2.png")
				.putExtra("email", "joan@club.example")).setup().get();
		Esperar.hasta(() -> monitor.getListAdapter() != null);

		assertEquals("Joan", texto(monitor.getWindow().getDecorView(), R.id.tv_monitor_nombre));
		Esperar.hasta(() -> Esperar.ancho((ImageView) monitor.findViewById(R.id.iv_monitor_fot)) == 80);
		ListAdapter adapter = monitor.getListAdapter();
		// The list holds 2 classes: only those of trainer "2".
		assertEquals(2, adapter.getCount());
		View fila = adapter.getView(1, null, monitor.getListView());
		assertEquals("Yoga", texto(fila, R.id.tv_clase_item_nombre));
		assertEquals("Día/Hora: Jueves - 10:00h", texto(fila, R.id.tv_clase_item_hora));
		// The view with id tv_clase_item_ubicacion is expected to hold the difficulty line.
		assertEquals("Dificultad: Baja", texto(fila, R.id.tv_clase_item_ubicacion));

		// sendMail is given a null View, so it must not use its argument.
		monitor.sendMail(null);
		Intent mail = shadowOf(monitor).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:joan@club.example", mail.getDataString());

		// On this screen back finishes at once, with no dialog, unlike the navigation screens in
		// NavegacionTest.
		monitor.onBackPressed();
		assertTrue(monitor.isFinishing());
	}
}
