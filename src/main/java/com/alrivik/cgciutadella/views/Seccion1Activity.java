/*
 * Shows the list screen for one content section under the sliding menu. onCreate reads the
 * section, highlights its menu entry and sets the header, then initComponent and preparaDatos fill
 * the inherited list fields (server function, row layout, field names and view mapping). Only
 * after that is the inherited AsyncTaskCargar started.
 */
package com.alrivik.cgciutadella.views;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivik.cgciutadella.NavegacionListActivity;
import com.alrivik.cgciutadella.R;
import com.alrivik.cgciutadella.Secciones;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;

/**
 * Lists the items of the section named by the "seccion" extra (Eventos or Noticias). Tapping a
 * row opens Seccion2Activity with that row's values.
 */
public class Seccion1Activity extends NavegacionListActivity{

	private String seccion;
	private int vistaEvento=R.layout.evento_list_item;
	ArrayList<String> paramEvento=new ArrayList<String>();
	/**
	 * fromViewEvento and toViewEvento pair up by position: titulo goes to tv_t, fecha to tv_f and
	 * descripcion to tv_d; foto has no row view and is only passed on when a row is tapped.
	 */
	int[] toViewEvento={R.id.tv_t, R.id.tv_f, R.id.tv_d};
	String[] fromViewEvento = {"titulo", "fecha", "descripcion"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seccion1);
		setBehindContentView(R.layout.menu);
		getSlidingMenu().setBehindOffset(100);
		// The intent must carry a "seccion" string, because without it getExtras() or
		// seccion.equals throws; any value other than Noticias highlights the Eventos entry.
		seccion=getIntent().getExtras().getString("seccion");
		if(seccion.equals(Secciones.Noticias.name())){
			getSlidingMenu().setSelectedView(findViewById(R.id.btnNoticias));
		}else{
			getSlidingMenu().setSelectedView(findViewById(R.id.btnEventos));
		}
		// The header uses the hnt.ttf font from the assets and shows the section name exactly as
		// received.
		Typeface font=Typeface.createFromAsset(getAssets(), "hnt.ttf");
		((TextView)findViewById(R.id.textView1)).setTypeface(font);
		((TextView)findViewById(R.id.textView1)).setText(seccion);
		initComponent();
		preparaDatos();
		new AsyncTaskCargar().execute();
	}

	@Override
	protected void initComponent() {
		super.initComponent();
		// These are the field names asked for each item; onListItemClick reads the same names back
		// as keys of the row's HashMap.
		paramEvento.add("titulo");
		paramEvento.add("descripcion");
		paramEvento.add("fecha");
		paramEvento.add("foto");
	}

	protected void preparaDatos(){
		postParameters2Send=new ArrayList<NameValuePair>();
		// The server function is named after the section, for example Noticias gives getNoticias;
		// the parameter list above is empty.
		urlFuncion="get"+seccion;
		vista=vistaEvento;
		parametros=paramEvento;
		fromView=fromViewEvento;
		toView=toViewEvento;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, Seccion2Activity.class);
		// Each row is a HashMap keyed by the names in paramEvento; a key the row lacks is passed
		// on as a null extra.
		HashMap m=(HashMap)l.getItemAtPosition(position);
		i.putExtra("seccion", seccion);
		i.putExtra("titulo", (String)m.get("titulo"));
		i.putExtra("descripcion", (String)m.get("descripcion"));
		i.putExtra("fecha", (String)m.get("fecha"));
		i.putExtra("foto", (String)m.get("foto"));
		startActivity(i);
	}
}
