/*
 * Shows the locker images in a three-column grid and adds new ones from the camera or the gallery.
 * For the camera, the camera app writes straight into a file in the locker folder, and that file
 * is remembered in shot. For the gallery, the picked content is copied into a new file there.
 * Either way, onActivityResult stores the file URI in the database and prepends it to the list the
 * adapter shows, while the adapter reports taps back through the listener built in onCreateView.
 */
package com.welriro.dev6.apl_sales_support.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.SelectImageClickListener;
import com.welriro.dev6.apl_sales_support.adapters.MyLockerAdapter;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The user's own images: taken with the camera or picked from the gallery, copied into the
 * locker folder and kept in the database.
 */
public class MyDigitalLockerFragment extends Fragment {

    private static final int CAMERA_REQUEST = 2000;
    private static final int GALLERY_REQUEST = 2001;

    /**
     * The adapter shares this list; new images go in at index 0 so the newest shows first.
     */
    private ArrayList<Uri> images = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Set when the camera is launched and read when its result returns, so it links those two
     * calls.
     */
    private File shot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_digital_locker, container, false);
        // The list is filled from the database before the adapter is built over it.
        images.addAll(DatabaseHandler.getImagesFromDB(new DatabaseHandler(getActivity())));
        RecyclerView grid = (RecyclerView) root.findViewById(R.id.lockerImages);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new MyLockerAdapter(getActivity(), images, new SelectImageClickListener() {
            @Override
            public void onSelectNewImageClicked() {
                chooseImage();
            }

            @Override
            public void onDeleteSelectedImageClicked(int index) {
                // Deletes the database row matched by the URI text at that position.
                new DatabaseHandler(getActivity()).deleteImage(images.get(index).toString());
            }

            @Override
            public void AlertDialogShow(int position) {
            }
        });
        grid.setAdapter(adapter);
        return root;
    }

    private File lockerFolder() {
        // The folder sits at the root of external storage; mkdirs creates it when missing, and its
        // false result when it already exists is ignored.
        File folder = new File(Environment.getExternalStorageDirectory(), "DigitalLocker");
        folder.mkdirs();
        return folder;
    }

    private void chooseImage() {
        new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{getString(R.string.camera), getString(R.string.opengallery)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera entry; any other index picks from the gallery.
                        if (which == 0) {
                            // Each file is named by the current time in milliseconds, as
                            // img_<millis>.jpg.
                            shot = new File(lockerFolder(), "img_" + System.currentTimeMillis() + ".jpg");
                            // The camera app writes its picture to this content URI.
                            Uri output = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".my.package.name.provider", shot);
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output), CAMERA_REQUEST);
                        } else {
                            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                            startActivityForResult(Intent.createChooser(pick, getString(R.string.pickgallery)), GALLERY_REQUEST);
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results add nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File kept = null;
        if (requestCode == CAMERA_REQUEST) {
            // A camera result uses the file chosen at launch, not anything in the returned Intent.
            kept = shot;
        } else if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
            kept = new File(lockerFolder(), "img_" + System.currentTimeMillis() + ".jpg");
            try {
                // The picked image's bytes are copied, so the locker keeps its own file; on
                // IOException nothing is stored or shown.
                FileUtils.copyInputStreamToFile(getActivity().getContentResolver().openInputStream(data.getData()), kept);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        if (kept != null) {
            Uri uri = Uri.fromFile(kept);
            // The database stores the URI text as bytes.
            new DatabaseHandler(getActivity()).insertImage(uri.toString().getBytes());
            images.add(0, uri);
            adapter.notifyDataSetChanged();
        }
    }
}
