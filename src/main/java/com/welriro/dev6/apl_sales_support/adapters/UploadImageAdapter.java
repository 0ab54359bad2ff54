/*
 * Shows up to five picked image URIs as thumbnails with a trailing add tile, over a list the
 * caller owns and passes in. The add tile's click goes to the listener. A thumbnail's click opens
 * a full-screen preview whose remove button asks for confirmation. It then removes the image from
 * the shared list only, without telling the listener. Each row captures its position when bound,
 * so every removal rebinds all rows.
 */
package com.welriro.dev6.apl_sales_support.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.SelectImageClickListener;
import com.welriro.dev6.apl_sales_support.activities.RegisterNewComplaintActivity;

import java.util.ArrayList;

public class UploadImageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private SelectImageClickListener selectImageListener;
    RegisterNewComplaintActivity activity;
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    /**
     * The constructor swaps this for the caller's list, so both sides read and change one list.
     */
    private ArrayList<Uri> selectedImages = new ArrayList<>();

    public UploadImageAdapter(Context context, ArrayList<Uri> selectedImages, SelectImageClickListener selectImageListener) {
        mContext = context;
        this.selectedImages = selectedImages;
        this.selectImageListener = selectImageListener;
    }

    /**
     * Holds the add tile. A click only reaches the listener; any new image must be added by the
     * owner to that same list.
     */
    private class MyHeaderHolder extends RecyclerView.ViewHolder{
        MyHeaderHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectImageListener.onSelectNewImageClicked();
                }
            });
        }
    }

    private class MyItemHolder extends RecyclerView.ViewHolder {
        private ImageView selectedImageImageView;

        MyItemHolder(View view) {
            super(view);
            selectedImageImageView = view.findViewById(R.id.uploaded_image);
        }

        /**
         * Each bind installs a new listener holding the position passed now, which goes stale if
         * earlier rows are removed until the next bind.
         */
        void bind(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Uri uri=selectedImages.get(position);
                    // Creates a new full-screen translucent preview dialog on each tap. It can be
                    // closed by back press because it is cancelable.
                    final Dialog nagDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    nagDialog.setCancelable(true);
                    nagDialog.setContentView(R.layout.preview_image);
                    Button btnClose = (Button)nagDialog.findViewById(R.id.btnremove);
                    ImageView ivPreview = (ImageView)nagDialog.findViewById(R.id.iv_preview_image);

                    ivPreview.setImageURI(uri);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Back press cannot dismiss the confirmation, so it ends only through
                            // Back, which closes both dialogs, or Remove.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("Are you sure to remove this item")
                                    .setCancelable(false)
                                    .setPositiveButton("Back", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.dismiss();
                                            nagDialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("Remove", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            // Removes straight from the shared list; the listener
                                            // is not told, so the owner learns of the removal only
                                            // by reading the list.
                                            selectedImages.remove(position);
                                            notifyItemRemoved(position);
                                            if (selectedImages.size() == 4) {
                                                // Five images left no add tile; with four it comes
                                                // back in the last place.
                                                notifyItemInserted(selectedImages.size());
                                            }
                                            // Rebinds all image rows so their stored positions
                                            // follow the shift. For example, removing index 1 of
                                            // four moves the old index 2 row to 1, and this
                                            // refreshes its listener.
                                            notifyItemRangeChanged(0, selectedImages.size());
                                            dialog.dismiss();
                                            nagDialog.dismiss();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    });
                    nagDialog.show();

                }
            });
        }
    }

    /**
     * @param parent Parent view group
     * @param viewType Show view type header or item
     * @return View holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        activity = new RegisterNewComplaintActivity();

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_image, null);
            MyHeaderHolder holder = new MyHeaderHolder(view);
            return holder;
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uploaded_image_layout, null);
            MyItemHolder holder = new MyItemHolder(view);
            return holder;
        }
        return null;
    }

    /**
     *
     * @param holder View holder according to view type
     * @param position Current position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add tile has no data to bind. For image rows the position equals the list index,
        // since the tile only ever comes last.
        if (holder instanceof MyItemHolder) {
            MyItemHolder myItemHolder = (MyItemHolder) holder;
            Glide.with(mContext).load(selectedImages.get(position)).centerCrop().into(myItemHolder.selectedImageImageView);
            myItemHolder.bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With four or fewer images, the slot right after the last image is the add tile. For
        // example, 2 images put the tile at position 2, while 5 images give only image rows.
        if (selectedImages.size() <= 4 && position == selectedImages.size()) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * @return Total number of views
     */
    @Override
    public int getItemCount() {
        // Counts the add tile as one more row while at most four images exist, so 4 images give 5
        // rows and 5 images also give 5.
        if (selectedImages.size() <= 4) {
            return selectedImages.size() + 1;
        }
        return selectedImages.size();
    }
}
