/*
 * Downloads an image on AsyncTask's thread pool and sets it on an ImageView, with a placeholder
 * shown until then. The static map is shared by every instance and holds views weakly, so a view
 * that is no longer referenced drops out of it.
 */
package com.alrivik.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alrivik.cgciutadella.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Carga imagenes del servidor fuera del hilo de la vista.
 */
public class ImageLoader {

    /**
     * The last url asked for each view, so that a late answer for an earlier url is dropped.
     */
    private static final Map<ImageView, String> imageViews = new WeakHashMap<ImageView, String>();

    /**
     * The context is not used, and an instance keeps no state of its own.
     */
    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        imageViews.put(imageView, url);
        // The placeholder replaces whatever picture the view showed before, so an earlier image is
        // not left visible while the new url downloads.
        imageView.setImageResource(R.drawable.foto_por_defecto);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    InputStream is = new URL(url).openStream();
                    try {
                        return BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed download leaves the placeholder in place; for a view asked for url A
                // and then url B, A's bitmap is ignored even if it arrives last.
                if (bitmap != null && url.equals(imageViews.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
