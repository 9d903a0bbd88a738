/*
 * Base for the app's single-item screens: a sliding-menu activity whose button handlers start a
 * section activity and finish the current one, plus an exit confirmation on back and a logout that
 * clears the stored login. Subclasses call initComponent, fill parametros and urlFuncion (and
 * optionally postParameters2Send), then execute AsyncTaskCargar. The task shows a progress dialog
 * and runs cargar off the UI thread to fetch a JSON array from the server. On success it calls
 * adaptarVista, which subclasses override to bind datos to their views.
 */
package com.alrivik.cgciutadella;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.alrivik.cgciutadella.views.Clases_Lista;
import com.alrivik.cgciutadella.views.Contacto;
import com.alrivik.cgciutadella.views.Galeria;
import com.alrivik.cgciutadella.views.Home;
import com.alrivik.cgciutadella.views.Monitores_Lista;
import com.alrivik.cgciutadella.views.PistasPadel;
import com.alrivik.cgciutadella.views.Seccion1Activity;
import com.alrivik.tools.HttpPostAux;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class NavegacionActivity extends SlidingActivity {
	
	//preferencias de la sesion.
	protected SharedPreferences share;

	//variables para la conexion de red.
	protected ArrayList<NameValuePair> postParameters2Send;
    /**
     * Created in initComponent and used by cargar. If AsyncTaskCargar runs before initComponent,
     * cargar throws and the task reports fail.
     */
    protected HttpPostAux post;
    /**
     * Names of the JSON fields that cargar copies from each server row into datos.
     */
    protected ArrayList<String> parametros;
    /**
     * Maps field name to value; cargar fills it and subclasses read it in adaptarVista.
     */
    protected HashMap<String, String> datos;
    /**
     * Created in AsyncTaskCargar.onPreExecute and dismissed in onPostExecute.
     */
    protected ProgressDialog pDialog;
    
    /**
     * Path that cargar appends to its fixed server base address.
     */
    protected String urlFuncion;

	/**
	 * Metodo para mostrar el menu si se pulsa el boton.
	 * 
	 * @param v
	 */
	public void mostrar(View v) {
		// Opens or closes the sliding menu.
		toggle();
	}

	/**
	 * Metodo para ver la vista home.
	 * 
	 * @param v
	 */
	public void home(View v) {
		// Finishing after startActivity keeps this screen off the back stack, so leaving one
		// section never piles screens up.
		Intent i = new Intent(this, Home.class);
		startActivity(i);
		finish();
	}

	/**
	 * Metodo para ver horario.
	 * 
	 * @param v
	 */
	public void horario(View v) {
		Intent i = new Intent(this, Clases_Lista.class);
		startActivity(i);
		finish();
	}

	/**
	 * Metodo para ver instalaciones.
	 * 
	 * @param v
	 */
	public void instalaciones(View v) {
		Intent i = new Intent(this, Galeria.class);
		// Galeria serves both instalaciones and galeria; the seccion extra, an enum constant name,
		// tells it which content to show.
		i.putExtra("seccion", Secciones.Instalaciones.name());
		startActivity(i);
		finish();
	}

	/**
	 * Metodo para ver la galeria.
	 * 
	 * @param v
	 */
	public void galeria(View v) {
		Intent i = new Intent(this, Galeria.class);
		i.putExtra("seccion", Secciones.Galeria.name());
		startActivity(i);
		finish();
	}

	/**
	 * Metodo para ver eventos.
	 * 
	 * @param v
	 */
	public void eventos(View v) {
		Intent i = new Intent(this, Seccion1Activity.class);
		// Seccion1Activity likewise serves both eventos and noticias, and the seccion extra tells
		// them apart.
		i.putExtra("seccion", Secciones.Eventos.name());
		startActivity(i);
		finish();
	}

	/**
	 * Metodo para ver noticias.
	 * 
	 * @param v
	 */
	public void noticias(View v) {
		Intent i = new Intent(this, Seccion1Activity.class);
		i.putExtra("seccion", Secciones.Noticias.name());
		startActivity(i);
		finish();
	}

	/**
	 * Metodo para ver los monitores.
	 * 
	 * @param v
	 */
	public void monitores(View v) {
		Intent i = new Intent(this, Monitores_Lista.class);
		startActivity(i);
		finish();
	}

	/**
	 * Metodo para ver las pistas de padel.
	 * 
	 * @param v
	 */
	public void padel(View v) {
		Intent i = new Intent(this, PistasPadel.class);
		startActivity(i);
		finish();
	}

	/**
	 * Metodo para ver la vista contacto.
	 * 
	 * @param v
	 */
	public void contacto(View v) {
		Intent i = new Intent(this, Contacto.class);
		startActivity(i);
		finish();
	}
	
	/**
	 * Inicializa los componentes de la vista.
	 */
	protected void initComponent() {
		// Must be called before AsyncTaskCargar runs, since cargar dereferences post and
		// parametros.
		post = new HttpPostAux();
        parametros = new ArrayList<String>();
        datos = new HashMap<String, String>();
	}
	
	
	/**
	 * Asocia los datos al vien de la vista.
	 */
	protected void adaptarVista() {
		
	}
	
	/**
	 * Recoge los datos del servidor.
	 * @param param
	 * @param urlFuncion
	 * @param postparameters2send
	 */
	protected void cargar(ArrayList<String> param, String urlFuncion, ArrayList<NameValuePair> postparameters2send) { 

        // A null parameter list is replaced by an empty one, so the request is still sent, with no
        // form fields.
        if (postparameters2send == null) {
            postparameters2send = new ArrayList<NameValuePair>();
        }

        // This is a blocking network call, so cargar must run off the UI thread, as doInBackground
        // does. A null result would throw at jdata.length() and make the task report fail.
        JSONArray jdata = post.getserverdata(postparameters2send, "http://www.gym-club.example/administracion/conexionesapp/"+urlFuncion);
 
        for (int i = 0; i < jdata.length(); i++) {
        	
        	JSONObject json_data;
			try {
				json_data = jdata.getJSONObject(i);
				// datos is replaced for each row, so after the loop it holds only the last row's
				// fields. With an empty array it keeps whatever it held before.
				datos = new HashMap<String, String>();
				
				// If a field is missing from the row, getString throws. The partially filled map
				// then stays in datos, and the loop moves on to the next row.
				for(String value: param){
	            	datos.put(value, json_data.getString(value));
	            }
			} catch (Exception e) {
				e.printStackTrace();
			}        

        }
    }

	/**
	 * Manejador del boton atras.
	 */
	public void onBackPressed() {
		// Back asks for confirmation: only OK finishes the activity, and Cancelar just closes the
		// dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(
				NavegacionActivity.this).create();

		// Setting Dialog Title
		alertDialog.setTitle("Aviso");
		alertDialog.setMessage("¿Realmente desea salir de la aplicación?");
		alertDialog.setButton2("Cancelar",
				new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

			// Showing Alert Message
			alertDialog.show();
	}

	  /**
		 * Metodo para cerrar sesion
		 * 
		 * @param v
		 */

		 public void cerrarSesion(View v) {
			 
		        // Clears the remembered login (the remind flag, user, pass and id) in the default
		        // shared preferences. commit writes synchronously, so the values are already
		        // cleared when Home starts.
		        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	            SharedPreferences.Editor editor = share.edit();
	            
			 editor.putBoolean("remind", false);
		     editor.putString("user", "");
		        editor.putString("pass", "");
		        editor.putString("id", "");
		     
		     editor.commit();
		        
					
		 	Intent i = new Intent(this, Home.class);
		 	startActivity(i);
		 	finish();
		 }
	
	/**
     * Clase asincrona que accede al servidor para obtener los datos.
     *
     */
    public class AsyncTaskCargar extends AsyncTask<String, String, String> {
    	
    	protected void onPreExecute() {
            	
        	// Cancelling the dialog by back or an outside tap cancels the task with interruption.
        	// onPostExecute then does not run, so adaptarVista is skipped.
        	pDialog = new ProgressDialog(NavegacionActivity.this);
        	pDialog.setMessage("Cargando....");
        	pDialog.setIndeterminate(false);
        	pDialog.setCancelable(true);
        	
        	//si se toca fuera el load se cancela.
        	pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			    public void onCancel(DialogInterface arg0) {
			        AsyncTaskCargar.this.cancel(true);
			    }
			});
        	
        	pDialog.show();
        }
        
        @Override
        protected String doInBackground(String... params) {

            // Only an exception escaping cargar gives fail; per-row JSON errors are caught inside
            // cargar, so those loads still report ok.
            String result = "ok";

            try {
                //subo al servidor y recojo datos
               cargar(parametros, urlFuncion, postParameters2Send);
            } catch (Exception e) {
            	e.printStackTrace();
            	result = "fail";
            }

            return result;
        }


		protected void onPostExecute(String result) {

            pDialog.dismiss();

            // Runs on the UI thread, so adaptarVista may touch views directly.
            if (result.equals("ok")) {         	
            	adaptarVista();
            }
            else if (result.equals("fail")) {
                //no existen datos
            	Toast.makeText(getApplicationContext(), "No existen items",
						Toast.LENGTH_LONG).show();

            }
        }
    }
}
