/*
 * Holds the intent extra keys and GCM sender and server constants shared by the push-message code.
 * displayMessage packs a message's seven fields into a DISPLAY_MESSAGE_ACTION broadcast, which
 * Carga's receiver listens for.
 */
package com.alrivik.cgciutadella;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

    // Mostramos un mensaje en toda la app.
    public static final String DISPLAY_MESSAGE_ACTION ="com.androidhive.pushnotifications.DISPLAY_MESSAGE";

    // Los mensajes.
    public static final String EXTRA_TEXT = "text";
    /**
     * onMessage reads incoming GCM intents with these keys, so they have to match the field names
     * the sending server uses.
     */
    public static final String EXTRA_TITTLE = "tittle";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_FECHA = "fecha";

    public static final String EXTRA_SECCION = "seccion";
    public static final String EXTRA_IMG = "foto";
    public static final String EXTRA_PRECIO = "precio";
    
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; // Google project id
    
    static final String SERVER_URL = "http://www.gym-club.example/administracion/servidorGCM/register.php"; 
    static final String TAG = "AndroidHive GCM";

    // Notifies UI to display a message.
    static void displayMessage(Context context, String tittle, String content, String text, String fecha, String seccion, String foto, String precio) {
        // Every field is always put. Callers other than onMessage pass empty strings for the
        // fields they lack, so receivers find each key present.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_TITTLE, tittle);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_FECHA, fecha);
        intent.putExtra(EXTRA_SECCION, seccion);
        intent.putExtra(EXTRA_IMG, foto);
        intent.putExtra(EXTRA_PRECIO, precio);
        context.sendBroadcast(intent);
    }
}
