/*
 * Lists all instructors and opens Monitores_Detalle for the one tapped. It follows the
 * NavegacionListActivity pattern. initComponent names the four row keys, preparaDatos sets an
 * empty parameter list and the getMonitores function before AsyncTaskCargar runs, and adaptarVista
 * shows datos through CustomFontListAdapter, which adds the photo and email to each row. On a
 * click, the row's map is copied into intent extras, which the detail screen reads back by the
 * same names.
 */
package com.alrivik.cgciutadella.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alrivik.cgciutadella.NavegacionListActivity;
import com.alrivik.cgciutadella.R;
import com.alrivik.tools.ImageLoader;
import com.alrivik.tools.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class Monitores_Lista extends NavegacionListActivity{

	private int vistaEvento=R.layout.item_monitor_list_item;
	ArrayList<String> paramEvento=new ArrayList<String>();
	int[] toViewEvento={R.id.tv_monitor_item_titulo};
	String[] fromViewEvento = {"nombre"};
	
	ImageLoader imgLoader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seccion1);
		setBehindContentView(R.layout.menu);
		getSlidingMenu().setBehindOffset(100);
		getSlidingMenu().setSelectedView(findViewById(R.id.btnMonitores));
		Typeface font=Typeface.createFromAsset(getAssets(), "hnt.ttf");
		((TextView)findViewById(R.id.textView1)).setTypeface(font);	
		((TextView)findViewById(R.id.textView1)).setText("Monitores");
		initComponent();
		preparaDatos();
		new AsyncTaskCargar().execute();
	}

	@Override
	protected void initComponent() {
		super.initComponent();
		
		// Keys each row map is expected to carry; the click handler and the adapter read
		// id_monitor, foto and email later.
		paramEvento.add("id_monitor");
		paramEvento.add("nombre");
		paramEvento.add("foto");
		paramEvento.add("email");
	}
	
	protected void preparaDatos(){
		// No POST parameters are sent, so the request is not filtered by any instructor.
		postParameters2Send=new ArrayList<NameValuePair>();
		urlFuncion="getMonitores";
		vista=vistaEvento;
		parametros=paramEvento;
		fromView=fromViewEvento;
		toView=toViewEvento;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, Monitores_Detalle.class);
		// The adapter's item is the row map from datos, so the same keys as in paramEvento apply.
		HashMap m=(HashMap)l.getItemAtPosition(position);
		i.putExtra("id_monitor", (String)m.get("id_monitor"));
		i.putExtra("nombre", (String)m.get("nombre"));
		i.putExtra("apellidos", (String)m.get("apellidos"));
		i.putExtra("foto", (String)m.get("foto"));
		i.putExtra("email", (String)m.get("email"));
		startActivity(i);
	}
	
	@Override
	protected void adaptarVista() {
		CustomFontListAdapter adapter = new CustomFontListAdapter(this,datos,vista,fromView,toView);
		setListAdapter(adapter);
	}
	
	public class CustomFontListAdapter extends SimpleAdapter  {
		/**
		 * Opaque white and dark green alternate by row index: position 0 is white, 1 green, 2
		 * white, and so on.
		 */
		private int[] colors = new int[] { 0xffffffff, 0xff1c441a };

		public CustomFontListAdapter(Context context, List<? extends Map<String, String>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			
			LinearLayout ln_content=(LinearLayout) view.findViewById(R.id.ln_monitor_item_content);
			TextView tv_tittle=(TextView) view.findViewById(R.id.tv_monitor_item_titulo);
			TextView tv_email=(TextView) view.findViewById(R.id.tv_monitor_item_email);
			RoundedImageView imgView=(RoundedImageView) view.findViewById(R.id.iv_monitor_item_fot);
			
			// Each getView call creates a new ImageLoader from the row's context and stores it in
			// imgLoader, replacing the previous one.
			imgLoader=new ImageLoader(view.getContext());
			// foto is a relative path joined to the fixed server base.
			imgLoader.DisplayImage("http://www.gym-club.example/administracion/"+datos.get(position).get("foto"), imgView);
			
			tv_tittle.setText(datos.get(position).get("nombre"));
			tv_email.setText(datos.get(position).get("email"));

			int colorPos = position % colors.length;
			ln_content.setBackgroundColor(colors[colorPos]);
			return view;
		}
	}
}
