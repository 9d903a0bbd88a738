/*
 * Each call creates a new DefaultHttpClient and blocks the caller until the whole response body
 * has been read.
 */
package com.alrivik.tools;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * Envia un formulario por POST y devuelve la respuesta como JSONArray.
 */
public class HttpPostAux {

    /**
     * Returns null when the request or the parse fails.
     */
    public JSONArray getserverdata(ArrayList<NameValuePair> parameters, String urlwebserver) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(urlwebserver);
            httppost.setEntity(new UrlEncodedFormEntity(parameters));
            HttpResponse response = httpclient.execute(httppost);
            // The body is parsed whatever the status code, so a body that is not a JSON array
            // counts as a failure.
            return new JSONArray(EntityUtils.toString(response.getEntity()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
