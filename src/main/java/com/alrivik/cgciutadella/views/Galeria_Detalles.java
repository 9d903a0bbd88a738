/*
 * Shows one photo gallery full screen and lets the user swipe through it. onCreate reads the
 * section, gallery id and starting index from the intent extras, then starts AsyncTaskGalery,
 * which posts the id to a section-specific script off the UI thread and fills list_item_galery
 * from the JSON reply. When loading succeeds, the chosen photo is swapped to index 0 and shown.
 * From then on, onTouch turns horizontal swipes into nextImage and previusImage, which move
 * position around the list with wraparound and push each photo into both img_view and the
 * ImageSwitcher. positionMax stays 0 until the list arrives, so swipes do nothing before then.
 */
package com.alrivik.cgciutadella.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.alrivik.cgciutadella.R;
import com.alrivik.modelos.Item_Galery;
import com.alrivik.tools.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Galeria_Detalles extends Activity implements View.OnTouchListener, ViewSwitcher.ViewFactory {
	TextView tv_title;
	protected String url;
	protected String title;
	protected String id;
	protected ProgressDialog pDialog;
	protected ImageView img_view;
	protected ImageLoader img_loader;
	protected ArrayList<Item_Galery> list_item_galery;
	private ImageSwitcher mSwitcher;
	TextView tv_tittle_sec;
	Bundle extra;
	/**
	 * Index in the server's list of the photo the user tapped, read from the "position" extra; it
	 * is used once, to reorder the list after loading.
	 */
	private int mPhoto;
	private LinearLayout.LayoutParams params;
	/**
	 * Current index into list_item_galery. It starts at 0, which after cambiarPrimeraPosicion
	 * holds the tapped photo.
	 */
	private int position;
	/**
	 * Number of loaded items. It is 0 until onPostExecute sets it, and the navigation methods
	 * return early while it is 0.
	 */
	private int positionMax;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_galeria_detail);
		Typeface font=Typeface.createFromAsset(getAssets(), "hnt.ttf");
		tv_title=(TextView) findViewById(R.id.tv_title_g_detail);
		tv_title.setTypeface(font);
		img_loader=new ImageLoader(getApplicationContext());
		list_item_galery= new ArrayList<Item_Galery>();	
		tv_tittle_sec=(TextView) findViewById(R.id.textView1);
		tv_tittle_sec.setTypeface(font);
		extra=getIntent().getExtras();	
		// The script name comes from the section extra: a section "Fotos" gives "getFotos.php",
		// which doInBackground appends to the server path.
		url="get"+extra.getString("seccion")+".php";
		tv_tittle_sec.setText(extra.getString("seccion"));
		mPhoto=extra.getInt("position");
		id=extra.getString("id");
		title=extra.getString("galeria");
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.visor); 
		img_view=(ImageView) findViewById(R.id.imageView1);
		mainLayout.setOnTouchListener(this);
		mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
		mSwitcher.setFactory(this);
		// These fade animations serve the first image shown; onTouch replaces them with
		// directional slides before each swipe.
		mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		initComponent();
		// Loading is asynchronous, so onCreate returns with an empty list and positionMax still 0.
		new AsyncTaskGalery().execute();
	}

	private void initComponent() {
		position=0;
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
	    // At 160 dpi or denser the result is 20x20 with 5 px side margins; lower densities get
	    // 10x10 with 2 px margins. The result is kept in params.
	    if (metrics.densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
	    	params = new LinearLayout.LayoutParams(20, 20);
	    	params.setMargins(5, 0, 5, 0);
	    } else {
	    	params = new LinearLayout.LayoutParams(10, 10);
	    	params.setMargins(2, 0, 2, 0);
	    }
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	public void volver(View v){
		onBackPressed();
	}

	public void onItemSelected(AdapterView parent, View v, int position,
			long id) {

		String url="http://www.gym-club.example/administracion/"+list_item_galery.get(position).getFoto();
		img_loader.DisplayImage(url, img_view);
		mSwitcher.setImageDrawable(img_view.getDrawable());
		tv_title.setText(list_item_galery.get(position).getTitulo());
	}
	
	/**
	 * ImageSwitcher calls this through setFactory to build its two child views. At medium density
	 * or above each child fills the switcher, and every child gets 7 px padding.
	 */
	@Override
	public View makeView() {
		ImageView imageView  = new ImageView(this);
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
	    if (metrics.densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
	    	imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
	    }
		imageView.setPadding(7, 7, 7, 7);
		return imageView;
	}
	
	/**
	 * Swaps the tapped item at index mPhoto with index 0 so the gallery opens on it. For A,B,C,D
	 * with mPhoto 2 the list becomes C,B,A,D, so swiping forward from C shows B, then A, then D.
	 */
	public void cambiarPrimeraPosicion(){
		Item_Galery temp1=list_item_galery.get(mPhoto);
		Item_Galery temp2=list_item_galery.get(0);
		list_item_galery.set(0, temp1);
		list_item_galery.set(mPhoto, temp2);
	}

	/**
	 * Wraps forward. With positionMax 5, position 4 goes to 0. With nothing loaded it does nothing.
	 */
	private void nextImage() { 
		if (positionMax == 0) return;
		position++;
		if (position >= positionMax) position = 0; 
		// getFoto() holds a path that is appended to the fixed server base to form the full URL.
		String url="http://www.gym-club.example/administracion/"+list_item_galery.get(position).getFoto();
		img_loader.DisplayImage(url, img_view);
		// The same URL also goes to the switcher, which flips to its other child and loads the
		// photo there using the slide animation set by onTouch.
		changeImgmSwitcher(url);
		tv_title.setText(list_item_galery.get(position).getTitulo());
	}
 
	/**
	 * Wraps back. Position 0 goes to positionMax-1. With nothing loaded it does nothing.
	 */
	private void previusImage() {
		if (positionMax == 0) return;
		position--;
		if (position < 0) position = positionMax-1; 
		String url="http://www.gym-club.example/administracion/"+list_item_galery.get(position).getFoto();
		img_loader.DisplayImage(url, img_view);
		changeImgmSwitcher(url);
		tv_title.setText(list_item_galery.get(position).getTitulo());
	}
	
	/**
	 * Shows the switcher's next view with the photo at url.
	 */
	public void changeImgmSwitcher(String url){
		// showNext must come first: it makes the hidden child current, so the load below targets
		// the incoming view while the outgoing one keeps the previous photo during the animation.
		mSwitcher.showNext();
		img_loader.DisplayImage(url, (ImageView) mSwitcher.getCurrentView());
	}
	
	/**
	 * X coordinate of the last ACTION_DOWN, compared with the ACTION_UP position to pick the swipe
	 * direction.
	 */
	private float fromPosition;
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		      case MotionEvent.ACTION_DOWN:
		        fromPosition = event.getX();
		        break;
		      case MotionEvent.ACTION_UP:
		        float toPosition = event.getX();
		        // A finger moving left (down at 300, up at 120) means next image and moving right
		        // means previous; an equal X, as from a tap, changes nothing.
		        if (fromPosition > toPosition) {
		          // The animations are set before nextImage because it calls showNext, which plays
		          // whichever in/out animations are current.
		          mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.go_next_in));
		          mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.go_next_out));
		          nextImage();
		        } 
		        else if (fromPosition < toPosition) {
		          mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.go_prev_in));
		          mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.go_prev_out));
		          previusImage();
		        }
		        break;
		      default:
		        break;
	      }                
	    return false;
	}
	
	/**
	 * Runs on the AsyncTask worker thread. It posts id as a URL-encoded form field, reads the
	 * whole body as text, parses it as a JSON array and replaces list_item_galery with a fresh
	 * list. An element lacking id, titulo or foto is logged and skipped without failing the load.
	 * A network error, or a body that is not a JSON array, throws to the caller. Returns the raw
	 * body text.
	 */
	public String getGaleria(String posturl) throws Exception {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(posturl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("id", id));
		
		httppost.setEntity(new UrlEncodedFormEntity(params));
		HttpResponse resp = httpclient.execute(httppost);
		HttpEntity ent = resp.getEntity();

		String text = EntityUtils.toString(ent);
		
		JSONArray jdata = new JSONArray(text);
		// The list is replaced rather than cleared, so the list built in onCreate is discarded.
		list_item_galery= new ArrayList<Item_Galery>();

		for (int i=0; i<jdata.length(); i++) {
			try{    
				JSONObject obj = jdata.getJSONObject(i);
				Item_Galery item_galery=new Item_Galery(obj.getString("id"),obj.getString("titulo"),obj.getString("foto"));  
				list_item_galery.add(item_galery);

			}catch(Exception e) {  
				e.printStackTrace();
			}          
		}
		return text;
	}

	public class AsyncTaskGalery extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			// The dialog is cancelable: pressing back while loading cancels the task through the
			// listener below.
			pDialog = new ProgressDialog(Galeria_Detalles.this);
			pDialog.setMessage("Cargando....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);

			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// cancel(true) may interrupt the worker thread; AsyncTask then calls
					// onCancelled instead of onPostExecute.
					AsyncTaskGalery.this.cancel(true);
				}
			});
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// This string is the only signal passed to onPostExecute: it stays "ok" unless
			// getGaleria threw.
			String res="ok";  

			try {
				getGaleria("http://www.gym-club.example/administracion/conexionesapp/"+url);
			} catch (Exception e) {
				res="fail";
				e.printStackTrace();
			}

			return res;
		}

		@Override
		protected void onPostExecute(String result) {

			pDialog.dismiss();

			if (result.equals("ok")){
				// The reorder happens before anything reads index 0, so the first title and photo
				// shown are the tapped item's.
				cambiarPrimeraPosicion();
				tv_title.setText(list_item_galery.get(0).getTitulo());
				String url="http://www.gym-club.example/administracion/"+list_item_galery.get(0).getFoto();
				img_loader.DisplayImage(url, img_view);
				// Setting positionMax is what enables swipe navigation from here on.
				positionMax=list_item_galery.size();
				changeImgmSwitcher(url);
			}else {
				Toast.makeText(getApplicationContext(), 
						"Error de conexión, compruebe su conexión a internet",Toast.LENGTH_SHORT).show();
			}      
		}
		
		@Override
		protected void onCancelled() {
			pDialog.dismiss();
			Toast.makeText(getApplicationContext(), 
					"Conexión cancelada, intentelo de nuevo!",Toast.LENGTH_SHORT).show();
		}
	}
}
