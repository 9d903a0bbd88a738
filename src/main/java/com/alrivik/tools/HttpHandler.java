/*
 * Sends a form POST with a single field named id to the given URL and returns the whole response
 * body as text, or the string error when building, sending or reading the request throws.
 */
package com.alrivik.tools;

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

//Handles HTTP entity and Http Post
public class HttpHandler {
    /**
     * recilibio una url
     *
     * proceso y devuelvo el resultado
     *
     * @param posturl
     *
     * @param param
     *
     * @return String
     *
     **/
    public String post(String posturl, String param){
        // Stays error unless every step succeeds, since every exception is caught and dropped
        // below.
        String result = "error";
        try{
            //http post
            HttpClient httpclient=new DefaultHttpClient();
            HttpPost httppost=new HttpPost(posturl);
            //Add data
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("id",param));
            // The entity is form-encoded, so a param of 42 is sent as the body id=42.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response=httpclient.execute(httppost);
            HttpEntity ent=response.getEntity();
            // Reads the full body into memory before returning, so a large reply is held as one
            // string.
            result = EntityUtils.toString(ent);
        }
        catch(Exception ignored){}
        return result;
    }
}
