/*
 * Service that the GCM library calls back on registration, unregistration, incoming messages,
 * deleted messages and errors. Each callback builds the seven message fields, using empty strings
 * for any it lacks, and broadcasts them through CommonUtilities.displayMessage. Registration and
 * unregistration are also forwarded to ServerUtilities, using Carga's static devId and email.
 * Messages and deleted-message counts also raise a system notification that opens Seccion2Activity
 * with the fields as extras.
 */
package com.alrivik.cgciutadella;

import static com.alrivik.cgciutadella.CommonUtilities.displayMessage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.alrivik.cgciutadella.views.Seccion2Activity;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	/**
	 * Hands the base class the same SENDER_ID that Carga passes to GCMRegistrar.register.
	 */
	public GCMIntentService() {
        super(CommonUtilities.SENDER_ID);
    }

    /**
     * Method called on device registered
     **/
    @Override
    protected void onRegistered(Context context, String registrationId) {
        String tittle, content, text = "", fecha = "", seccion = "", foto = "", precio = "";
    	tittle = "Registro";
        content = "Your device registred with GCM";
        displayMessage(context, tittle, content, text, fecha, seccion, foto, precio);
        // Reports the new id to the server along with the static devId and email that Carga set
        // before calling register.
        ServerUtilities.register(context, Carga.devId, Carga.email, registrationId);
    }

    /**
     * Method called on device un registred
     **/
    @Override
    protected void onUnregistered(Context context, String registrationId) {
    	String tittle, content, text = "", fecha = "", seccion = "", foto = "", precio = "";
        tittle = "Eliminado registro";
        content = getString(R.string.gcm_unregistered);
        displayMessage(context, tittle, content, text, fecha, seccion, foto, precio);
        // Asks the server to drop this registration id.
        ServerUtilities.unregister(context, registrationId);
    }

    /**
     * Method called on Receiving a new message
     **/
    @Override
    protected void onMessage(Context context, Intent intent) {
    	String tittle, content, text, fecha, seccion, foto, precio;
        // getExtras() holds the GCM payload. A key the sender omits yields null, and that null
        // flows unchanged into both the broadcast and the notification.
        tittle = intent.getExtras().getString(CommonUtilities.EXTRA_TITTLE);
        content = intent.getExtras().getString(CommonUtilities.EXTRA_CONTENT);
        text = intent.getExtras().getString(CommonUtilities.EXTRA_TEXT);
        fecha = intent.getExtras().getString(CommonUtilities.EXTRA_FECHA);
        seccion = intent.getExtras().getString(CommonUtilities.EXTRA_SECCION);
        foto = intent.getExtras().getString(CommonUtilities.EXTRA_IMG);
        precio = intent.getExtras().getString(CommonUtilities.EXTRA_PRECIO);
        displayMessage(context, tittle, content, text, fecha, seccion, foto, precio);
        // notifies user
        generateNotification(context, tittle, content, text, fecha, seccion, foto, precio);
    }

    /**
     * Method called on receiving a deleted message
     **/
    @Override
    protected void onDeletedMessages(Context context, int total) {
        String tittle, content, text = "", fecha = "", seccion = "", foto = "", precio = "";
    	tittle = "Mensaje borrado";
        // total is the number of messages the GCM service discarded; it is formatted into the
        // gcm_deleted string.
        content = getString(R.string.gcm_deleted, total);
        displayMessage(context, tittle, content, text, fecha, seccion, foto, precio);
        // notifies user
        generateNotification(context, tittle, content, text, fecha, seccion, foto, precio);
    }

    /**
     * Method called on Error
     **/
    @Override
    public void onError(Context context, String errorId) {
        String tittle, content, text = "", fecha = "", seccion = "", foto = "", precio = "";
    	tittle = "Error";
        content = getString(R.string.gcm_error, errorId);
        displayMessage(context, tittle, content, text, fecha, seccion, foto, precio);
    }

    /**
     * Method called on Device registred Error
     **/
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        String tittle, content, text = "", fecha = "", seccion = "", foto = "", precio = "";
    	tittle = "Error";
    	content = getString(R.string.gcm_recoverable_error, errorId);
        displayMessage(context, tittle, content, text, fecha, seccion, foto, precio);
        // Returning the base class result keeps the library's default decision on whether to
        // retry.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Create a notification to inform the user that server has sent a message.
     */
    @SuppressWarnings("deprecation")
	private static void generateNotification(Context ctx, String tittle, String content, String text, String fecha, String seccion, String foto, String precio) {

        // The notification's tap opens Seccion2Activity with the message fields as extras. Title
        // and content appear directly, and text is shown only in the expanded big-text style.
        NotificationManager mNotificationManager =
            (NotificationManager)
            	ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(ctx, Seccion2Activity.class);

        System.out.println(seccion + tittle + content + fecha);
        intent.putExtra(CommonUtilities.EXTRA_SECCION, seccion);
        // Title and content go under the keys titulo and descripcion rather than the
        // CommonUtilities constants, so Seccion2Activity has to read them under those names.
        intent.putExtra("titulo", tittle);
        intent.putExtra("descripcion", content);
        intent.putExtra(CommonUtilities.EXTRA_FECHA, fecha);
        intent.putExtra(CommonUtilities.EXTRA_IMG, foto);
        intent.putExtra(CommonUtilities.EXTRA_PRECIO, precio);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for this
        // activity and makes a new one, so a tap always carries the latest message's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ctx)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentTitle(tittle)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(text)).setAutoCancel(true)
                        .setContentText(content);
        mBuilder.setContentIntent(contentIntent);
        // The fixed id 0 makes each new notification replace the previous one, so only the latest
        // message stays visible.
        mNotificationManager.notify(0, mBuilder.build());
    }

}
