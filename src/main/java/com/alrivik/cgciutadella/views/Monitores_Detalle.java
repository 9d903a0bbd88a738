/*
 * Detail screen for one instructor: it shows the name and photo passed in the intent, offers an
 * email action and lists that instructor's classes. The list comes from the NavegacionListActivity
 * base class. preparaDatos fills the inherited request and mapping fields, AsyncTaskCargar is then
 * started, and adaptarVista binds the resulting datos rows through CustomFontListAdapter.
 * initComponent has to run before preparaDatos because it sets id_monitor, which preparaDatos
 * sends as the request parameter.
 */
package com.alrivik.cgciutadella.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alrivik.cgciutadella.NavegacionListActivity;
import com.alrivik.cgciutadella.R;
import com.alrivik.tools.ImageLoader;
import com.alrivik.tools.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Monitores_Detalle extends NavegacionListActivity{

	private Bundle b;
	private TextView tv_nombre;
	private RoundedImageView iv_foto;
	private ImageLoader imageLoader;
	private String id_monitor;
	
	private int vistaEvento=R.layout.item_monitor_list_clases;
	/**
	 * Keys expected in each class row; the adapter below reads all four of them from datos.
	 */
	private ArrayList<String> paramEvento=new ArrayList<String>();
	private int[] toViewEvento={R.id.tv_clase_item_nombre};
	/**
	 * SimpleAdapter's own binding maps only nombre; getView fills the other fields by hand.
	 */
	private String[] fromViewEvento = {"nombre"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monitor_detalle);
		setBehindContentView(R.layout.menu);
		getSlidingMenu().setBehindOffset(100);
		Typeface font=Typeface.createFromAsset(getAssets(), "hnt.ttf");
		((TextView)findViewById(R.id.textView1)).setTypeface(font);
		tv_nombre=(TextView) findViewById(R.id.tv_monitor_nombre);
		iv_foto=(RoundedImageView) findViewById(R.id.iv_monitor_fot);
		imageLoader=new ImageLoader(getApplicationContext());
		initComponent();
		preparaDatos();
		new AsyncTaskCargar().execute();
	}
	
	@Override
	protected void initComponent() {
		super.initComponent();
		b=getIntent().getExtras();
		id_monitor=b.getString("id_monitor");
		tv_nombre.setText(b.getString("nombre"));
		// The foto extra is a path appended to the fixed server base.
		imageLoader.DisplayImage("http://www.gym-club.example/administracion/"+b.getString("foto"), iv_foto);
		
		paramEvento.add("nombre");
		paramEvento.add("dia");
		paramEvento.add("hora");
		paramEvento.add("dificultad");
		
	}
	
	public void sendMail(View v){
		Intent i = new Intent(Intent.ACTION_SENDTO);
		i.setType("vnd.android.cursor.dir/email");
		// The address comes from the email extra. setData after setType clears that type, so the
		// intent is matched by the mailto URI alone.
		Uri uriEmail =  Uri.parse("mailto:"+b.getString("email"));
		i.setData(uriEmail);
		startActivity(i);
	}
	
	protected void preparaDatos(){
		ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id_monitor", id_monitor));
		postParameters2Send=params;
		// Sets the inherited fields that the base class's loading task reads; urlFuncion names the
		// server function to call.
		urlFuncion="getMonitorClases";
		vista=vistaEvento;
		parametros=paramEvento;
		fromView=fromViewEvento;
		toView=toViewEvento;
	}
	
	@Override
	protected void adaptarVista() {
		CustomFontListAdapter adapter = new CustomFontListAdapter(this,datos,vista,fromView,toView);
		setListAdapter(adapter);
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through volver, which only finishes the activity; the view argument is not
		// used there.
		volver(findViewById(R.id.include1));
	}
	
	public void volver(View v){
		finish();
	}

	public class CustomFontListAdapter extends SimpleAdapter  {
		/**
		 * Alternating row backgrounds: even rows get translucent black and odd rows are
		 * transparent.
		 */
		private int[] colors = new int[] { 0x30000000, 0 };

		public CustomFontListAdapter(Context context, List<? extends Map<String, String>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			LinearLayout ln_content=(LinearLayout) view.findViewById(R.id.ln_clase_item_content);
			
			TextView tv_tittle=(TextView) view.findViewById(R.id.tv_clase_item_nombre);
			TextView tv_diahora=(TextView) view.findViewById(R.id.tv_clase_item_hora);
			TextView tv_dificultad=(TextView) view.findViewById(R.id.tv_clase_item_ubicacion);
			
			tv_tittle.setText(datos.get(position).get("nombre"));
			// For example, dia "Lunes" and hora "18:00" render as "Día/Hora: Lunes - 18:00h", with
			// the values in grey.
			tv_diahora.setText(Html.fromHtml("Día/Hora: <font color='#747373'> "+datos.get(position).get("dia")+" - "+datos.get(position).get("hora")+"h</font>"), 
					TextView.BufferType.SPANNABLE);
			tv_dificultad.setText(Html.fromHtml("Dificultad: <font color='#747373'> "+datos.get(position).get("dificultad")+"</font>"), 
					TextView.BufferType.SPANNABLE);

			// The colour is set on every call, so a recycled row never keeps the previous row's
			// shade.
			int colorPos = position % colors.length;
			ln_content.setBackgroundColor(colors[colorPos]);
			return view;
		}
	}
}
