/*
 * Robolectric tests of the Clases_Lista timetable screen, reading each adapter row as a
 * "name|hour|background" string. They check that the "dia" extra or a day button picks the day
 * shown and highlights its button, that rows alternate between two backgrounds, that a day with no
 * classes shows the error image, and that with no extras today's day is used.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alrivik.cgciutadella.views.Clases_Lista;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClasesListaTest {

	private static Clases_Lista abrir(Intent intent) throws Exception {
		Clases_Lista clases = Robolectric.buildActivity(Clases_Lista.class, intent).setup().get();
		// The list adapter is set only once the background load ends, so abrir waits for it.
		Esperar.hasta(() -> clases.getListAdapter() != null);
		return clases;
	}

	/** Each row as "name|hour|background". */
	private static List<String> filas(Clases_Lista clases) {
		ListAdapter adapter = clases.getListAdapter();
		List<String> filas = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convert view makes the adapter build a new row for each position.
			View fila = adapter.getView(i, null, clases.getListView());
			// Integer.toHexString drops leading zeros, so the expected colours in the asserts are
			// written without them.
			filas.add(((TextView) fila.findViewById(R.id.tv_horario_item_nombre)).getText() + "|"
					+ ((TextView) fila.findViewById(R.id.tv_horario_item_hora)).getText() + "|"
					+ Integer.toHexString(((ColorDrawable) fila.findViewById(R.id.ln_hoario_item_content).getBackground()).getColor()));
		}
		return filas;
	}

	private static boolean resaltado(Clases_Lista clases, int boton) {
		// A button counts as highlighted when its background shares its constant state with the
		// menu_dia_bg_a drawable.
		return clases.getDrawable(R.drawable.menu_dia_bg_a).getConstantState()
				.equals(clases.findViewById(boton).getBackground().getConstantState());
	}

	@Test
	public void dayExtraAndDayButtonsShowThatDaysClassesInAlternatingRows() throws Exception {
		// Day numbers follow the button order domingo, lunes and on to sabado, so 1 selects
		// menu_lunes.
		Clases_Lista clases = abrir(new Intent().putExtra("dia", 1));

		assertEquals(List.of("Spinning|09:00 h|30000000", "Pilates|19:00 h|b7d6da"), filas(clases));
		assertTrue(resaltado(clases, R.id.menu_lunes));
		assertEquals(View.GONE, clases.findViewById(R.id.img_error).getVisibility());

		clases.findViewById(R.id.menu_domingo).performClick();
		assertEquals(List.of("Estiramientos|11:00 h|30000000", "Spinning|12:00 h|b7d6da"), filas(clases));
		assertTrue(resaltado(clases, R.id.menu_domingo));
		assertFalse(resaltado(clases, R.id.menu_lunes));
	}

	@Test
	public void aDayWithNoClassesShowsTheErrorAndRecordsWithABadDayAreSkipped() throws Exception {
		Clases_Lista clases = abrir(new Intent().putExtra("dia", 1));

		clases.findViewById(R.id.menu_sabado).performClick();
		assertEquals(0, clases.getListAdapter().getCount());
		assertEquals(View.VISIBLE, clases.findViewById(R.id.img_error).getVisibility());

		int mostradas = 0;
		for (int dia = 0; dia < 7; dia++) {
			// filtrarLista is asked for each day from 0 to 6, and only 8 records are shown across
			// the week because records with a bad day are skipped.
			mostradas += clases.filtrarLista(dia).size();
		}
		assertEquals(8, mostradas);
	}

	@Test
	public void withoutExtrasTodaysClassesShow() throws Exception {
		// The screen opened without extras must match one opened explicitly on getDayOfTheWeek's
		// day.
		int hoy = Clases_Lista.getDayOfTheWeek();
		Clases_Lista clases = abrir(null);

		assertEquals(filas(abrir(new Intent().putExtra("dia", hoy))), filas(clases));
		// The array maps day numbers 0 to 6 to buttons starting from domingo, the same order the
		// dia extra uses.
		assertTrue(resaltado(clases, new int[] {R.id.menu_domingo, R.id.menu_lunes, R.id.menu_martes,
				R.id.menu_miercoles, R.id.menu_jueves, R.id.menu_viernes, R.id.menu_sabado}[hoy]));
	}
}
