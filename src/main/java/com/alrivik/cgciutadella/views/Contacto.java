/*
 * Contact screen: styled labels plus button handlers that hand off to other apps through intents
 * for dialing, email, maps, the web site and social pages. A call popup, llPopup, is toggled by
 * llamar. It is hidden by a touch on the scroll area, by either close handler or by the back key,
 * and each of these goes through onBackPressed. onBackPressed consumes the back key only while the
 * popup is visible.
 */
package com.alrivik.cgciutadella.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrivik.cgciutadella.NavegacionActivity;
import com.alrivik.cgciutadella.R;

@SuppressLint("ClickableViewAccessibility")
/**
 * <strong>Contacto</strong>
 * <br>
 * Clase que inicia la vista y acciones de contacto
 *
 */
public class Contacto extends NavegacionActivity {
	
    private LinearLayout llPopup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacto);
		
		setBehindContentView(R.layout.menu);
		
		getSlidingMenu().setBehindOffset(150);
		getSlidingMenu().setSelectedView(findViewById(R.id.btnContacto));
		
    	//obtengo la fote a través de AssetManager
		Typeface font = Typeface.createFromAsset(getAssets(), "hnt.ttf");
		LinearLayout rl_principal = (LinearLayout)findViewById(R.id.rl_scroll);
    	llPopup = (LinearLayout)findViewById(R.id.llPop);
    	
    	//Cargo la fuente en en Texview concreto
		((TextView)findViewById(R.id.textView1)).setTypeface(font);	
		((TextView)findViewById(R.id.tv_tittle)).setTypeface(font);	
		((TextView)findViewById(R.id.tv_1)).setTypeface(font);	
		((TextView)findViewById(R.id.tv_2)).setTypeface(font);	
		((TextView)findViewById(R.id.tv_3)).setTypeface(font);	
		((TextView)findViewById(R.id.tv_4)).setTypeface(font);	
		((TextView)findViewById(R.id.tv_5)).setTypeface(font);	
		((TextView)findViewById(R.id.tv_7)).setTypeface(font);	
		((TextView)findViewById(R.id.tv_8)).setTypeface(font);
		
        // Returning true consumes every touch on this area, whether or not the popup is open; an
        // open popup is closed through onBackPressed, which only hides it.
        rl_principal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
            	if((llPopup!=null) && (llPopup.getVisibility()==View.VISIBLE)){
            		cierraPop(findViewById(R.id.tvClose));
            	}
                return true;
            }
        });		
	
	}

	public void tel1(View v){
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		Intent i = new Intent(Intent.ACTION_DIAL);
        Uri uriTlf = Uri.parse("tel:555000001");
        i.setData(uriTlf);
        startActivity(i);		
		
	}
	public void tel2(View v){
		Intent i = new Intent(Intent.ACTION_DIAL);
        Uri uriTlf = Uri.parse("tel:555000002");
        i.setData(uriTlf);
        startActivity(i);
	}
	/**
	 * Same effect as cerrarPop; both route through onBackPressed, so with the popup hidden they
	 * leave the screen as the back key would.
	 */
	public void cierraPop(View v){
		onBackPressed();
	}
	/**
	 * Toggles the call popup: a visible popup becomes GONE, and any other state becomes VISIBLE.
	 */
	public void llamar(View v){
		  if((llPopup!=null) && (llPopup.getVisibility()==View.VISIBLE)){
	            llPopup.setVisibility(View.GONE);
	        }else{
	        	llPopup.setVisibility(View.VISIBLE);
	        }
	
	}
	public void email(View v){
        // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle mailto: and
        // addresses the message to that address.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setType("vnd.android.cursor.dir/email");
        Uri uriEmail = Uri.parse("mailto:contacto@club.example");
        i.setData(uriEmail);
        startActivity(i);
	}
	
	public void verMap(View v){
        Intent i = new Intent(Intent.ACTION_VIEW);
        //coordenadas en el mapas de google
        i.setData(Uri.parse("https://www.google.es/maps/place/Club+Ejemplo/@0.000000,0.000000,17z"));
        startActivity(i);
	}
	public void web(View v){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://www.club.example/"));
        startActivity(i);
	}
	public void facebook(View v){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://es-es.facebook.com/ClubEjemplo"));
        startActivity(i);
	}
	public void twitter(View v){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://twitter.com/clubejemplo"));
        startActivity(i);
	}	
	public void cerrarPop(View v){
		onBackPressed();
	}
	
	/**
	 * Back closes the popup first; only when it is not visible is the key passed to the parent
	 * class.
	 */
	@Override
	public void onBackPressed() {
		if((llPopup!=null) && (llPopup.getVisibility()==View.VISIBLE)){
			llPopup.setVisibility(View.GONE);
		}else{
			super.onBackPressed();
		}
	}
}
