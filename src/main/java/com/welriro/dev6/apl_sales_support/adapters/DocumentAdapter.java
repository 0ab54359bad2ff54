/*
 * Lists digital locker documents in a ListView, each row showing the item's file name and a type
 * icon chosen from the end of its image URL. getView reuses recycled rows through a ViewHolder
 * kept in the row view's tag. Every row is filled from the list passed to the constructor, which
 * is the same list the ArrayAdapter base holds.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.DigitalLocker;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class DocumentAdapter extends ArrayAdapter<DigitalLocker> {
    /**
     * Holder of the row being filled. It is a field reset on every getView call, so it refers only
     * to the most recent row.
     */
    ViewHolder holder;

    /**
     * Same list object handed to the base ArrayAdapter, so positions here line up with the base
     * adapter's count.
     */
    ArrayList<DigitalLocker> digitalLockerArrayList;
    LayoutInflater inflater;
    int layoutResource;

    public DocumentAdapter(Context context, int resource,  ArrayList<DigitalLocker> data) {
        super(context, resource, data);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResource = resource;
        digitalLockerArrayList = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored in the tag; otherwise the holder stored earlier is reused.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout parameters on the row's root element in XML
            // are not applied.
            view = inflater.inflate(layoutResource, null);
            holder.imageview = (ImageView) view.findViewById(R.id.ivImage);
            holder.textView = (TextView) view.findViewById(R.id.textview77);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The name and the icon both come from this string, so getImgUrl must not return null.
        String path = digitalLockerArrayList.get(position).getImgUrl();

        // Text after the last slash: "files/docs/report.pdf" gives "report.pdf". With no slash,
        // lastIndexOf returns -1 and the whole string shows.
        holder.textView.setText(path.substring(path.lastIndexOf('/')+1));

        // Extension checks are case sensitive, so only ".mp4" and ".MP4" are both handled; any
        // other extension shows no icon, as a new row does.
        if (path.endsWith(".png")) {
             holder.imageview.setImageResource(R.drawable.ic_photography111);
        } else if (path.endsWith(".pdf")) {
            holder.imageview.setImageResource(R.drawable.ic_file_pdf);
        } else if(path.endsWith(".mp4")) {
            holder.imageview.setImageResource(R.drawable.ic_mp42);
        } else if(path.endsWith(".doc")) {
            holder.imageview.setImageResource(R.drawable.ic_doc);
        } else if(path.endsWith(".MP4")) {
            holder.imageview.setImageResource(R.drawable.ic_mp42);
        } else if(path.endsWith(".jpg")) {
            holder.imageview.setImageResource(R.drawable.ic_photography111);
        } else {
            // Clears the icon that a recycled row kept from its previous item.
            holder.imageview.setImageDrawable(null);
        }


        return view;
    }


    /**
     * Static so it holds no reference to the adapter; one instance exists per inflated row.
     */
    static class ViewHolder {
        public ImageView imageview;
        public TextView textView;
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
        }
    }


}
