/*
 * Adapts a list of Item_Galery to gallery rows: for each position it inflates galery_list_item and
 * starts loading the photo at the server base URL plus the item's path into that row's ImageView.
 */
package com.alrivik.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alrivik.cgciutadella.R;
import com.alrivik.constantes.Constantes;
import com.alrivik.modelos.Item_Galery;

import java.util.ArrayList;

public class Adapter_Galery extends ArrayAdapter<Item_Galery> {
    ArrayList<Item_Galery> listItem;
    Activity context;
    int background;

    ImageView img;
    ImageLoader img_loader;

    public Adapter_Galery(Activity context, ArrayList<Item_Galery> listItem) {
        super(context,R.layout.galery_list_item,listItem);
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh view is inflated on every call and the recycled convertView is thrown away,
        // which is why the ViewHolder lint warning is suppressed.
        convertView = inflater.inflate(R.layout.galery_list_item, null);

        img = (ImageView) convertView.findViewById(R.id.img_item_galery);

        img_loader=new ImageLoader(context);
        // For a photo path such as fotos/1.jpg, the URL becomes URL_BASE followed by fotos/1.jpg.
        String url_img = Constantes.URL_BASE + listItem.get(position).getFoto();
        img_loader.DisplayImage(url_img, img);

        return convertView;
    }
}
