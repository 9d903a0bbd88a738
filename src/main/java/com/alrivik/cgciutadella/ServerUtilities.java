/*
 * Reports this device's push registration to the club server and mirrors the outcome in the GCM
 * library's registered-on-server flag. register and unregister each build a URL-encoded form, hand
 * it to post, and then report the result through displayMessage with a fixed title and empty extra
 * fields. post blocks the calling thread until the server answers or the request fails.
 */
package com.alrivik.cgciutadella;

import static com.alrivik.cgciutadella.CommonUtilities.SERVER_URL;
import static com.alrivik.cgciutadella.CommonUtilities.displayMessage;

import android.content.Context;

import com.alrivik.constantes.Constantes;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registra y elimina el dispositivo en el servidor del club.
 */
public final class ServerUtilities {

	/**
	 * Sends regId, devId and email to SERVER_URL; only a successful post sets the flag, and on
	 * failure the flag is left as it was and the error text is displayed.
	 */
	static void register(Context context, String devId, String email, String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		params.add(new BasicNameValuePair("devId", devId));
		params.add(new BasicNameValuePair("email", email));
		if (post(SERVER_URL, params)) {
			GCMRegistrar.setRegisteredOnServer(context, true);
			displayMessage(context, "Registro", context.getString(R.string.server_registered), "", "", "", "", "");
		} else {
			displayMessage(context, "Registro", context.getString(R.string.server_register_error), "", "", "", "", "");
		}
	}

	static void unregister(Context context, String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		// Unregistration goes to an endpoint built from Constantes.URL_PUSH, not to SERVER_URL.
		boolean ok = post(Constantes.URL_PUSH + "unregister.php", params);
		// The flag is cleared whether or not the server accepted the request; ok only chooses
		// which message is displayed.
		GCMRegistrar.setRegisteredOnServer(context, false);
		displayMessage(context, "Eliminado registro", context.getString(ok ? R.string.server_unregistered : R.string.server_unregister_error), "", "", "", "", "");
	}

	/**
	 * Envia el formulario; true cuando el servidor responde 200.
	 */
	private static boolean post(String endpoint, List<NameValuePair> params) {
		// Any failure, from encoding the form to the network call, is printed and returned as
		// false, so callers never see an exception; a non-200 status also gives false without
		// reading the body.
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(endpoint);
			httppost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse resp = httpclient.execute(httppost);
			return resp.getStatusLine().getStatusCode() == 200;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
