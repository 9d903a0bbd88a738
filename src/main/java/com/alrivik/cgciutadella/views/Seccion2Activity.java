/*
 * Fills the detail screen from its intent extras: title, description, a date line with an optional
 * price after it, and a photo downloaded in the background only when a photo path is given.
 */
package com.alrivik.cgciutadella.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrivik.cgciutadella.CommonUtilities;
import com.alrivik.cgciutadella.R;
import com.alrivik.constantes.Constantes;
import com.alrivik.tools.ImageLoader;

/**
 * Shows one event or news item, from Seccion1Activity's row or from a push notification.
 */
public class Seccion2Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seccion2);
		Bundle b=getIntent().getExtras();
		// Date, price and photo are read with the CommonUtilities key constants, while title and
		// description below use literal keys.
		String fecha=b.getString(CommonUtilities.EXTRA_FECHA);
		String precio=b.getString(CommonUtilities.EXTRA_PRECIO);
		String foto=b.getString(CommonUtilities.EXTRA_IMG);
		// A push may give a price; it is shown after the date.
		if(precio!=null && !precio.equals("")){
			// Example: fecha "sábado" and precio "30 €" give "sábado - 30 €"; an empty or missing
			// price leaves the date as it is.
			fecha=fecha+" - "+precio;
		}
		((TextView)findViewById(R.id.tv_title)).setText(b.getString("titulo"));
		((TextView)findViewById(R.id.tv_fecha)).setText(fecha);
		((TextView)findViewById(R.id.tv_desc)).setText(b.getString("descripcion"));
		// Without a photo the default picture iv_x_defecto stays.
		if(foto!=null && !foto.equals("")){
			ImageView iv=(ImageView)findViewById(R.id.ivImagen);
			iv.setVisibility(View.VISIBLE);
			findViewById(R.id.iv_x_defecto).setVisibility(View.GONE);
			// The photo extra is a path appended to Constantes.URL_BASE; ImageLoader shows its
			// placeholder until the download is set.
			new ImageLoader(getApplicationContext()).DisplayImage(Constantes.URL_BASE+foto, iv);
		}
	}
}
