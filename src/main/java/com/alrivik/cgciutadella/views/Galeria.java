/*
 * Shows a photo grid for the section named in the launching intent's "seccion" extra, which must
 * be present. onCreate derives the script name, title and header from that section.
 * AsyncTaskGalery then fetches the list off the main thread through getGaleria, which posts to the
 * club server and parses the JSON reply into list_item_galery. On success the grid gets an
 * Adapter_Galery over that list. A tapped cell opens Galeria_Detalles with its position and the
 * section.
 */
package com.alrivik.cgciutadella.views;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrivik.cgciutadella.NavegacionActivity;
import com.alrivik.cgciutadella.R;
import com.alrivik.cgciutadella.Secciones;
import com.alrivik.modelos.Item_Galery;
import com.alrivik.tools.Adapter_Galery;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Galeria extends NavegacionActivity {

	private GridView gridView;
	private ArrayList<Item_Galery> list_item_galery;
	private Adapter_Galery adapter;
	private ProgressDialog pDialog;
	TextView tv_tittle_sec;
	private String url;
	private String id, title;
	Bundle extra;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_galeria);
		
		setBehindContentView(R.layout.menu);
		getSlidingMenu().setBehindOffset(100);
		
		//obtengo la fote a través de AssetManager
		Typeface font = Typeface.createFromAsset(getAssets(), "hnt.ttf");
		
		extra = getIntent().getExtras();
		
		tv_tittle_sec =(TextView)findViewById(R.id.textView1);
		tv_tittle_sec.setTypeface(font);
		// The script name is built from the section; "Instalaciones" gives "getInstalaciones.php".
		url = "get"+ extra.getString("seccion") + ".php";
		tv_tittle_sec.setText(extra.getString("seccion"));	
			
		// Instalaciones gets its own menu highlight and header image; every other section uses the
		// gallery ones.
		if(extra.getString("seccion").equals(Secciones.Instalaciones.name())){
			getSlidingMenu().setSelectedView(findViewById(R.id.btnInstalaciones));
			((ImageView)findViewById(R.id.imageViewLogo)).setImageResource(R.drawable.cab_instalaciones);
		}else{
			getSlidingMenu().setSelectedView(findViewById(R.id.btnGaleria));
			((ImageView)findViewById(R.id.imageViewLogo)).setImageResource(R.drawable.cab_galeria);
		}

		gridView = (GridView) findViewById(R.id.grid_galery);
		list_item_galery = new ArrayList<Item_Galery>();
		new AsyncTaskGalery().execute();
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long id) {
				
				Intent intent = new Intent(Galeria.this,Galeria_Detalles.class);
				intent.putExtra("position", pos);
				intent.putExtra("id", Galeria.this.id);
				intent.putExtra("galeria",title);
				intent.putExtra("seccion",extra.getString("seccion"));
				startActivity(intent);
			}
		});
	}
	public class AsyncTaskGalery extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			// The dialog is cancelable, and cancelling it cancels the task with interrupt, so
			// onCancelled runs instead of onPostExecute.
			pDialog = new ProgressDialog(Galeria.this);
			pDialog.setMessage("Cargando....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					AsyncTaskGalery.this.cancel(true);
				}
			});
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				getGaleria("http://www.club.example/administracion/conexionesapp/"+url);
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
			return "ok";
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			// The adapter is created only after a successful load, over the list getGaleria has
			// just built.
			if (result.equals("ok")) {
				adapter = new Adapter_Galery(Galeria.this,list_item_galery);
				gridView.setAdapter(adapter);
			} else {
					Toast.makeText(getApplicationContext(),"Error de Conexión, compruebe su Conexión a internet", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onCancelled() {
			pDialog.dismiss();
			Toast.makeText(getApplicationContext(), "Conexión cancelada, intentelo de nuevo!", Toast.LENGTH_SHORT).show();
		}
	}
	
	
    /**
     * Sends a POST with an empty form body to posturl and expects a JSON array of objects with
     * "id", "titulo" and "foto". It replaces list_item_galery with a new list, so the adapter
     * built afterwards sees only this reply. An element that is missing a key or is not an object
     * is logged and skipped. A reply that is not a JSON array throws to the caller. Returns the
     * raw reply text.
     */
    public String getGaleria(String posturl) throws Exception  {
    
        //Creamos el cliente
    	  HttpClient httpclient = new DefaultHttpClient();
        //Creamos el objeto de llamada desde la URL
       HttpPost httppost    = new HttpPost(posturl);
       //En esta lista guardaremos los parámetros que se enviarán por $_POST
       List<NameValuePair> params = new ArrayList<NameValuePair>();
       httppost.setEntity(new UrlEncodedFormEntity(params)); 
           //Realizamos la llamada por POST    
		HttpResponse resp    = httpclient.execute(httppost);
		//Obtenemos la respuesta
	    HttpEntity ent    = resp.getEntity();
	    
	    String text = EntityUtils.toString(ent)  ;
		JSONArray jdata = new JSONArray(text);// obtengo un jsonarray
		list_item_galery = new ArrayList<Item_Galery>();
		
		for(int i=0; i<jdata.length(); ++i){
			//obtengo cada objeto del jsonarray
			try{
				JSONObject obj = jdata.getJSONObject(i);

				Item_Galery item = new Item_Galery(obj.getString("id"),obj.getString("titulo"),obj.getString("foto"));
				list_item_galery.add(item);
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}	 

    	return text;
    }
}
