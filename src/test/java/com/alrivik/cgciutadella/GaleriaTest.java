/*
 * Robolectric tests of the gallery screens. Galeria, for each section, shows its header text,
 * selected menu entry, header image and photo grid, and a tap starts Galeria_Detalles at that
 * position. Galeria_Detalles opens on the given photo and wraps around when swiped past either
 * end. A section with no data makes Galeria, Galeria_Detalles and Seccion1Activity each show their
 * own error toast.
 */
package com.alrivik.cgciutadella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivik.cgciutadella.views.Galeria;
import com.alrivik.cgciutadella.views.Galeria_Detalles;
import com.alrivik.cgciutadella.views.Seccion1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GaleriaTest {

	private static String texto(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void eachSectionShowsItsHeaderAndPhotosAndATapOpensTheViewerThere() throws Exception {
		// Each row holds a section name, its menu button, its header drawable and the expected
		// photo count.
		Object[][] secciones = {{"Galeria", R.id.btnGaleria, R.drawable.cab_galeria, 3},
				{"Instalaciones", R.id.btnInstalaciones, R.drawable.cab_instalaciones, 2}};
		for (Object[] seccion : secciones) {
			Galeria galeria = Robolectric.buildActivity(Galeria.class,
					new Intent().putExtra("seccion", (String) seccion[0])).setup().get();
			GridView grid = galeria.findViewById(R.id.grid_galery);
			// The grid adapter is set only once the background load ends.
			Esperar.hasta(() -> grid.getAdapter() != null);

			assertEquals(seccion[0], texto(galeria, R.id.textView1));
			assertTrue(galeria.findViewById((Integer) seccion[1]).isSelected());
			assertEquals(galeria.getDrawable((Integer) seccion[2]).getConstantState(),
					((ImageView) galeria.findViewById(R.id.imageViewLogo)).getDrawable().getConstantState());
			assertEquals(seccion[3], grid.getAdapter().getCount());
			ImageView foto = grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_item_galery);
			// The first photo of each section is expected to be 160 pixels wide, and the wait
			// lasts until it has been downloaded into the row.
			Esperar.hasta(() -> Esperar.ancho(foto) == 160);

			// A null view is enough for the grid's item listener, which gets position 1.
			grid.performItemClick(null, 1, 1);
			Intent detalle = shadowOf(galeria).getNextStartedActivity();
			assertEquals(Galeria_Detalles.class.getName(), detalle.getComponent().getClassName());
			assertEquals(1, detalle.getIntExtra("position", -1));
			assertEquals(seccion[0], detalle.getStringExtra("seccion"));
		}
	}

	/**
	 * A down and an up 100 ms apart at the same height, so only the horizontal distance counts:
	 * from 300 to 100 is a leftward swipe.
	 */
	private static void deslizar(View visor, float desde, float hasta) {
		long t = SystemClock.uptimeMillis();
		visor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, desde, 100, 0));
		visor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, hasta, 100, 0));
	}

	/**
	 * Waits until both the title and the width of the image now in the switcher match.
	 */
	private static void muestra(Galeria_Detalles visor, String titulo, int ancho) throws Exception {
		ImageSwitcher switcher = visor.findViewById(R.id.switcher);
		Esperar.hasta(() -> titulo.equals(texto(visor, R.id.tv_title_g_detail))
				&& Esperar.ancho((ImageView) switcher.getCurrentView()) == ancho);
	}

	@Test
	public void viewerOpensOnTheTappedPhotoAndSwipesWrapAtBothEnds() throws Exception {
		Galeria_Detalles visor = Robolectric.buildActivity(Galeria_Detalles.class,
				new Intent().putExtra("seccion", "Galeria").putExtra("position", 2)).setup().get();
		View area = visor.findViewById(R.id.visor);

		// Leftward swipes go from Torneo de pádel to Clase de spinning, to Sala de máquinas and
		// back to Torneo, and the rightward swipe then returns to Sala de máquinas, so the viewer
		// wraps in both directions.
		muestra(visor, "Torneo de pádel", 140);
		assertEquals("Galeria", texto(visor, R.id.textView1));
		deslizar(area, 300, 100);
		muestra(visor, "Clase de spinning", 150);
		deslizar(area, 300, 100);
		muestra(visor, "Sala de máquinas", 160);
		deslizar(area, 300, 100);
		muestra(visor, "Torneo de pádel", 140);
		deslizar(area, 100, 300);
		muestra(visor, "Sala de máquinas", 160);

		// volver accepts a null view and finishes the viewer.
		visor.volver(null);
		assertTrue(visor.isFinishing());
	}

	@Test
	public void failedLoadsTellTheUser() throws Exception {
		// With no data for Ofertas each screen shows its own toast; the two connection messages
		// differ only in capitalisation.
		Robolectric.buildActivity(Galeria.class, new Intent().putExtra("seccion", "Ofertas")).setup();
		Esperar.hasta(() -> "Error de Conexión, compruebe su Conexión a internet".equals(ShadowToast.getTextOfLatestToast()));

		Galeria_Detalles visor = Robolectric.buildActivity(Galeria_Detalles.class,
				new Intent().putExtra("seccion", "Ofertas")).setup().get();
		Esperar.hasta(() -> "Error de conexión, compruebe su conexión a internet".equals(ShadowToast.getTextOfLatestToast()));
		// Swipes with nothing loaded leave the title empty instead of failing.
		deslizar(visor.findViewById(R.id.visor), 300, 100);
		deslizar(visor.findViewById(R.id.visor), 100, 300);
		assertEquals("", texto(visor, R.id.tv_title_g_detail));

		Robolectric.buildActivity(Seccion1Activity.class, new Intent().putExtra("seccion", "Ofertas")).setup();
		Esperar.hasta(() -> "No existen items".equals(ShadowToast.getTextOfLatestToast()));
	}
}
