/*
 * Shows the class timetable one weekday at a time. onCreate fills the inherited request fields
 * through preparaDatos and starts AsyncTaskCargar. adaptarVista reads the loaded rows in datos,
 * picks a day from the intent's "dia" extra or from today, filters into list_filtrada and binds
 * the adapter. Day buttons then refill that same list in place and redraw. Days are numbered 0 for
 * Sunday to 6 for Saturday, both in list_btns and in each row's "dia".
 */
package com.alrivik.cgciutadella.views;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class Clases_Lista extends NavegacionListActivity{
	private Bundle b;
	private int	vistaEvento = R.layout.item_horario;
	private ArrayList<String> paramEvento = new ArrayList<String>();
	private List<HashMap<String, String>> list_filtrada= new ArrayList<HashMap<String,String>>();
	private int [] toViewEvento ={R.id.tv_horario_item_nombre};
	private String[] fromViewEvento = { "nombre" };

	/**
	 * Indexed by day number, 0 Sunday to 6 Saturday, so list_btns[getDayOfTheWeek()] is today's
	 * button.
	 */
	private int [] list_btns = { R.id.menu_domingo,
		R.id.menu_lunes,
		R.id.menu_martes,
		R.id.menu_miercoles,
		R.id.menu_jueves,
		R.id.menu_viernes,
		R.id.menu_sabado};
	private CustomFontListAdapter adapter;

	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clases);

		
		setBehindContentView(R.layout.menu);
		
		getSlidingMenu().setBehindOffset(100);
		getSlidingMenu().setSelectedView(findViewById(R.id.btnHorario));
		
    	//obtengo la fote a través de AssetManager
		Typeface font = Typeface.createFromAsset(getAssets(), "hnt.ttf");
    	//Cargo la fuente en en Texview concreto
		((TextView)findViewById(R.id.textView1)).setTypeface(font);	
    	
		initComponent();
		preparaDatos();
		
		// Null when the activity was opened without extras; adaptarVista then falls back to
		// today's day.
		b =	getIntent().getExtras();
		
		new AsyncTaskCargar().execute();	

	}
	/**
	 * Handler for the day buttons. filtrarLista empties list_filtrada and returns the new rows,
	 * and addAll puts them back into that same list object. The adapter holds this list, so it
	 * sees the change after notifyDataSetChanged. A view whose id is not a day button changes no
	 * rows but clears every highlight.
	 */
	public void menu(View v){
		switch(v.getId()){
		case R.id.menu_lunes:
			list_filtrada.addAll(filtrarLista(1));
			break;
		case R.id.menu_martes:
			list_filtrada.addAll(filtrarLista(2));
			break;
		case R.id.menu_miercoles:
			list_filtrada.addAll(filtrarLista(3));
			break;
		case R.id.menu_jueves:
			list_filtrada.addAll(filtrarLista(4));
			break;
		case R.id.menu_viernes:
			list_filtrada.addAll(filtrarLista(5));
			break;
		case R.id.menu_sabado:
			list_filtrada.addAll(filtrarLista(6));
			break;
		case R.id.menu_domingo:
			list_filtrada.addAll(filtrarLista(0));
			break;
	
		}
		for (int i=0;i<list_btns.length; ++i){
			if(v.getId()==list_btns[i]){
				findViewById(list_btns[i]).setBackgroundResource(R.drawable.menu_dia_bg_a);
			}else{
				findViewById(list_btns[i]).setBackgroundResource(android.R.color.transparent);

			}
		}
		// adapter stays null until adaptarVista has run, so a tap before that only updates
		// list_filtrada.
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
		
	}
	@Override
	protected void initComponent() {
		super.initComponent();
		paramEvento.add("nombre");
		paramEvento.add("dia");
		paramEvento.add("hora");
		
	}
	protected void preparaDatos() {
	     postParameters2Send = new ArrayList<NameValuePair>();
	     urlFuncion = "getClases";
	     vista = vistaEvento;
	     parametros = paramEvento;
	     fromView=fromViewEvento;
	     toView	=	toViewEvento;
	}
		

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the 0–6 index;
     * on a Wednesday, 4 - 1 = 3 selects menu_miercoles.
     */
    public static int getDayOfTheWeek(){
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(new Date());
        return (gc.get(GregorianCalendar.DAY_OF_WEEK)-1);
}	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	    
	}
	@Override
	protected void adaptarVista() {
		if(b!=null){
			// Bundle.getInt returns 0 when "dia" is missing, which selects Sunday; the value has
			// to be 0–6 to index list_btns.
			findViewById(list_btns[b.getInt("dia")]).setBackgroundResource(R.drawable.menu_dia_bg_a);
			list_filtrada = filtrarLista(b.getInt("dia"));
		}else{
			findViewById(list_btns[getDayOfTheWeek()]).setBackgroundResource(R.drawable.menu_dia_bg_a);	
			list_filtrada = filtrarLista(getDayOfTheWeek());
		}
	    adapter = new CustomFontListAdapter(this,list_filtrada,vista,fromView,toView);
	    setListAdapter(adapter);
	    
	}
    
	/**
	 * Returns a new list of the rows in datos whose "dia" parses to the given day. It also clears
	 * list_filtrada, and shows img_error when nothing matches or hides it otherwise. A row whose
	 * "dia" is missing or not a number is skipped after printing an error. For example, rows with
	 * dia "1", "3" and "1" and day 1 give the first and third rows.
	 */
	public List<HashMap<String,String>> filtrarLista(int dia){
		if(list_filtrada!=null){
			list_filtrada.clear();
		}
		List<HashMap<String,String>> datos_r = new ArrayList<HashMap<String,String>>();
		
		for(int i= 0 ; i<datos.size(); i++){
			try{
				if(Integer.parseInt(datos.get(i).get("dia"))==dia){
					datos_r.add(datos.get(i));
				}	
				
			}catch(Exception e){
				System.err.println("Error al pasr a entero");
			}
		}
		
		if(datos_r.size()==0){
			((TextView)findViewById(R.id.img_error)).setVisibility(View.VISIBLE);
		}else{
			((TextView)findViewById(R.id.img_error)).setVisibility(View.GONE);
		}
		return datos_r;	
		
	}
	public class CustomFontListAdapter extends SimpleAdapter{
		
		/**
		 * Row backgrounds alternate by position: even rows take the first color, odd rows the
		 * second.
		 */
		private int[] colors = new int[]{ 0x30000000,0x00B7D6DA}; 

		public CustomFontListAdapter(Context context,
				List<? extends Map<String, String>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=super.getView(position, convertView, parent);
			LinearLayout ln_content = (LinearLayout)view.findViewById(R.id.ln_hoario_item_content);
			   TextView tv_tittle = (TextView)view.findViewById(R.id.tv_horario_item_nombre);
	           TextView tv_hora=(TextView)view.findViewById(R.id.tv_horario_item_hora);
	           
	           // Text is read from list_filtrada by position, and " h" is appended to the hour, so
	           // "19" shows as "19 h".
	           tv_tittle.setText(list_filtrada.get(position).get("nombre"));
	           tv_hora.setText(list_filtrada.get(position).get("hora")+" h");
			
			int colorPos = position % colors.length;
			ln_content.setBackgroundColor(colors[colorPos]);
		
		return view;
	}

}

}
