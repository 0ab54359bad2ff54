/*
 * Lets the user take one photo, name it and hand it back to the calling screen. Tapping the edit
 * image deletes any earlier capture and starts the camera with an output file in the SalesSupport
 * folder on external storage. getOutputMediaFile records that file in the static imageFile, which
 * onActivityResult then displays and offers as the default name. Save renames the file when the
 * name was edited and returns RESULT_OK, while Back deletes the capture and returns
 * RESULT_CANCELED; both report only an imageCaptured flag. imageFile is also kept in the saved
 * state so the path survives recreation while the camera is open.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageCaptureActivity extends AppCompatActivity {
    ImageView ivCapture, ivEdit;
    Button btnSave, btnBack;
    EditText etFileName;
    Toolbar toolbar;
    /**
     * Set only when the camera returns RESULT_OK. It decides whether edit and back delete
     * imageFile and which hint Save shows.
     */
    boolean imageCaptured = false;

    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;

    /**
     * Static and assigned inside getOutputMediaFile as a side effect. The camera writes to this
     * path and onActivityResult reads it back.
     */
    private static File imageFile;

    /** Create a file Uri for saving an image */
    private static Uri getOutputMediaFileUri(int type){
        File file = getOutputMediaFile(type);
        // Null when the folder can't be created or the type is not MEDIA_TYPE_IMAGE, which
        // startCameraActivity checks before launching the camera.
        return file == null ? null : Uri.fromFile(file);
    }

    /** Create a File for saving an image */
    private static File getOutputMediaFile(int type){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/SalesSupport");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            // If mkdirs fails, there is no folder to write into, so no file is returned.
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Names are IMG_ followed by the date, an underscore, the time to the second and .jpg, so
        // two captures in the same second get the same path.
        if (type == MEDIA_TYPE_IMAGE){
            return imageFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_"+ timeStamp + ".jpg");
        } else {
            return null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_capture);

        initializeViews();
        // The camera may outlive this process: the file it writes is kept with the screen's state.
        if (savedInstanceState != null) {
            // Restores the path after recreation so a camera result delivered to a new instance
            // can still find the file.
            imageFile = (File) savedInstanceState.getSerializable("imageFile");
        }

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edit image
                if (imageCaptured) {
                    if (imageFile != null) {
                        imageFile.delete();
                    }
                }
                startCameraActivity();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save image to SalesSupport folder
                if (!etFileName.getText().toString().isEmpty()) {
                    // isFileNameChanged compares the typed text with the full file name, ".jpg"
                    // included. Leaving the default untouched skips the rename, while typing
                    // "visit" renames the file to visit.jpg in the SalesSupport folder.
                    if (isFileNameChanged())
                        renameFile();
                    // Only the boolean reaches the caller; the result carries no file path.
                    setResultAndFinish(RESULT_OK, true);
                } else {
                    // An empty name after a capture means the user cleared it; with no capture,
                    // the name is empty because nothing was taken.
                    if (imageCaptured)
                        Toast.makeText(ImageCaptureActivity.this, "Please enter file name.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(ImageCaptureActivity.this, "Please capture an image first.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageCaptured) {
                    if (imageFile != null)
                        imageFile.delete();
                }
                setResultAndFinish(RESULT_CANCELED, false);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same "imageFile" key.
        outState.putSerializable("imageFile", imageFile);
    }

    private void setResultAndFinish(int resultCode, boolean captured) {
        Intent returnedIntent = new Intent();
        returnedIntent.putExtra("imageCaptured", captured);
        // setting the result for calling activity
        setResult(resultCode, returnedIntent);
        finish();
    }

    private void renameFile() {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "/SalesSupport");

        // The typed name gets .jpg appended and stays in the same folder as the capture.
        File renamed = new File(folder, etFileName.getText().toString() + ".jpg");

        imageFile.renameTo(renamed);
    }

    private boolean isFileNameChanged() {
        return !(imageFile.getName().equals(etFileName.getText().toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera writes into the file passed as EXTRA_OUTPUT, so the returned data is not read
        // and the image is loaded from imageFile instead.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // image available in imageFile
                // display image
                ivCapture.setImageURI(Uri.fromFile(imageFile));
                etFileName.setText(imageFile.getName());
                imageCaptured = true;

            } else {
                imageCaptured = false;
                // user cancelled image capture; an earlier image was deleted on edit, so its name goes too
                etFileName.setText("");
            }
        }
    }

    private void initializeViews() {
        ivCapture = (ImageView) findViewById(R.id.ivCapture);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);
        etFileName = (EditText) findViewById(R.id.etFileName);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnBack = (Button) findViewById(R.id.btnBack);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Capture image");
        setSupportActionBar(toolbar);
    }

    /**
     * getOutputMediaFileUri also sets imageFile, so each launch points it at a fresh timestamped
     * path; a null Uri stops here with a toast and no camera.
     */
    private void startCameraActivity() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        if (fileUri == null) {
            Toast.makeText(this, "Unable to create the SalesSupport folder.", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

}
