/*
 * Opens the padel court booking page inside the screen's WebView, under the app's sliding menu
 * with the padel entry marked as selected.
 */
package com.alrivik.cgciutadella.views;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrivik.cgciutadella.NavegacionActivity;
import com.alrivik.cgciutadella.R;
import com.alrivik.constantes.Constantes;

/**
 * Booking page of the padel courts, opened in the screen's WebView.
 */
public class PistasPadel extends NavegacionActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservas);
		setBehindContentView(R.layout.menu);
		getSlidingMenu().setBehindOffset(100);
		getSlidingMenu().setSelectedView(findViewById(R.id.btnPadel));

		WebView webView = (WebView) findViewById(R.id.webView);
		// Links of the booking page stay in this WebView instead of opening the browser.
		webView.setWebViewClient(new WebViewClient());
		// A WebView has JavaScript off by default, so it is turned on for the loaded page's
		// scripts to run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(Constantes.padel);
	}
}
