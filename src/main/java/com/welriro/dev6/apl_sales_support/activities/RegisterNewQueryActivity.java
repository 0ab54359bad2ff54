/*
 * Runs a two-part form for registering a product query: onCreate fetches a query id and customer
 * name suggestions, and the form's buttons slide between part one and part two. An image comes
 * from the camera or the gallery through startImageChooser and onActivityResult and is held in
 * outputFileUri until submission. On register, createHashMap gathers the fields into queryHashMap,
 * establishConnection installs completeListener, and saveQueryToCloud builds the request that
 * runRequest posts. Only when the server reports success is the returned image URL added to the
 * map, the map stored through DatabaseHandler and the screen closed.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.NothingSelectedSpinnerAdapter;
import com.welriro.dev6.apl_sales_support.databinding.ActivityRegisterNewQueryBinding;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.FileUtils;
import com.welriro.dev6.apl_sales_support.utils.NetworkHelper;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNewQueryActivity extends AppCompatActivity {
    /** Loads enlarged images; built on the first tap, shut down with the screen. */
    private Picasso picasso;


    /**
     * Set to this activity in onCreate and used for dialogs, toasts and the helper objects.
     */
    private Context mContext;
    private ActivityRegisterNewQueryBinding binding;
    /**
     * Fetches the query id; its reference listener is installed in getQueryIdFromCloud.
     */
    private Connector connector;
    /**
     * Shared by the id fetch and the submission; each shows it and hides it again in its own
     * callbacks.
     */
    private ProgressDialog progressDialog;
    static int outdoor;
    static int productquery;
    static int dailyexpenses;
    static int complaint;
    static int orderbooking;
    /**
     * Request codes told apart in onActivityResult; the camera result relies on outputFileUri
     * having been set before the camera started.
     */
    private final int CAMERA_PIC_REQUEST = 1000;
    private final int SELECT_IMAGE_REQUEST = 1001;
    /**
     * Folder for camera captures under external storage; startImageChooser creates each capture
     * file inside it.
     */
    final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "amfb" + File.separator);

    /**
     * Runs parallel to companyNameList: each entry maps customerId and customerName, so the id of
     * a typed name can be looked up in createHashMap.
     */
    private ArrayList<HashMap<String, String>> customerNameList = new ArrayList<>();
    private LoginSessionManager loginSessionManager;
    private ArrayAdapter<String> adapter;
    private NetworkHelper networkHelper;
    /**
     * Backing list of the name suggestion adapter, filled by getNameSuggestions.
     */
    private ArrayList<String> companyNameList = new ArrayList<>();
    /**
     * Starts as the bare prefix; getQueryIdFromCloud resets it and appends the initials and the
     * server reference.
     */
    private String queryId = "APL-PQR-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // mkdir creates only the amfb folder itself, not missing parents, and its result is not
        // checked.
        root.mkdir();

        // Must be set before any createHashMap call, which formats the entry, update and creation
        // dates with it as year-month-day, a space, then hour:minute:second.
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        networkHelper = new NetworkHelper(mContext);
        connector = new Connector(mContext);
        loginSessionManager = new LoginSessionManager(mContext);
        progressDialog = new ProgressDialog(mContext);

        // Every view is reached through binding, so it has to exist before the listeners and
        // network callbacks that touch it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_new_query);

        binding.includeToolbar.toolbar.setTitle("New query");
        setSupportActionBar(binding.includeToolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Offline, a non-cancelable dialog leaves two ways out: Retry asks for the id anyway, Back
        // closes the screen.
        if (networkHelper.isConnected()) {
            getQueryIdFromCloud();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("No internet connection!");
            alertDialog.setMessage("Turn on the internet and press retry button.");
            alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getQueryIdFromCloud();
                }
            }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }).show();
        }

        // The adapter is created here before getNameSuggestions runs, because that request's
        // response calls adapter.notifyDataSetChanged.
        setLayoutAndOnClickListeners();
        getNameSuggestions();
    }



    private void setLayoutAndOnClickListeners() {

        // Suggestions come from companyNameList, so names added later appear once the adapter is
        // notified.
        adapter = new ArrayAdapter<>(RegisterNewQueryActivity.this, android.R.layout.select_dialog_item, companyNameList);
        binding.includeFormPartOne.clientNameEditText.setAdapter(adapter);
        binding.includeFormPartOne.clientNameEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < customerNameList.size(); j++) {
                    if (binding.includeFormPartOne.clientNameEditText.getText().toString().equals(customerNameList.get(j).get("customerName"))) {
                    }
                }
            }
        });

        // Part two starts hidden and is revealed only by the next-step button.
        binding.includeFormPartTwo.getRoot().setVisibility(View.GONE);

        ArrayAdapter<CharSequence> recommendedActionAdapter = ArrayAdapter.createFromResource(this, R.array.recommended_action_query, android.R.layout.simple_spinner_item);
        recommendedActionAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        // Wrapped in NothingSelectedSpinnerAdapter with the spinner_recommended_action layout;
        // isSecondFormValid rejects a null selected item.
        binding.includeFormPartTwo.recommendedActionSpinner.setAdapter(new NothingSelectedSpinnerAdapter(this, recommendedActionAdapter, R.layout.spinner_recommended_action));

        binding.includeFormPartOne.goToNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Part two is shown only when all three required fields of part one are filled.
                if (isFirstFormValid()) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state, once before the switch and again
                    // after it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                    // Part one slides left by its own width and fades out while part two slides to
                    // zero offset and fades in; each takes its final visibility only when its 400
                    // ms animation ends.
                    setLayoutVisibilityWithAnimation(binding.includeFormPartOne.getRoot(), -binding.includeFormPartOne.getRoot().getWidth(), 0, 400, View.GONE);
                    setLayoutVisibilityWithAnimation(binding.includeFormPartTwo.getRoot(), 0, 1, 400, View.VISIBLE);

                    binding.includeFormPartTwo.queryRemarks.clearFocus();
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        });

        /*Previous step*/
        binding.includeFormPartTwo.goToPreviousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the next step: part one returns to zero offset and full opacity, part
                // two slides right by its width, fades and is hidden.
                setLayoutVisibilityWithAnimation(binding.includeFormPartOne.getRoot(), 0, 1, 400, View.VISIBLE);
                setLayoutVisibilityWithAnimation(binding.includeFormPartTwo.getRoot(), binding.includeFormPartTwo.getRoot().getWidth(), 0, 400, View.GONE);
            }
        });

        /*Register query*/
        binding.includeFormPartTwo.registerQueryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createHashMap must run before establishConnection, since the upload sends
                // whatever queryHashMap holds at that moment.
                if (isSecondFormValid()) {
                    createHashMap();
                    establishConnection();
                }
            }
        });

        binding.includeFormPartOne.removeImgButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clearing outputFileUri makes the next createHashMap store a null imageUri, so no
                // file is attached. The click listener is installed again because loadImage
                // replaced it with one that enlarges the image.
                binding.includeFormPartOne.selectImage.setImageResource(R.drawable.ic_file_upload_black_24dp);
                outputFileUri = null;
                binding.includeFormPartOne.selectImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // On Android 6.0 and later the chooser opens only once read access is
                        // granted; request code 3 routes the answer to onRequestPermissionsResult,
                        // which then opens it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            // Check if we have read permission
                            int readPermission = ContextCompat.checkSelfPermission(RegisterNewQueryActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE);

                            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                                // And finally ask for the permission
                                ActivityCompat.requestPermissions(RegisterNewQueryActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                            } else {
                                startImageChooser();
                            }
                        } else {
                            startImageChooser();

                        }


                    }

                });


            }
        });


        // First listener on the image slot; loadImage replaces it once an image is shown, and the
        // remove button puts an equivalent one back.
        binding.includeFormPartOne.selectImage.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {

                    // Check if we have read permission
                    int readPermission = ContextCompat.checkSelfPermission(RegisterNewQueryActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (readPermission != PackageManager.PERMISSION_GRANTED)
                    {
                        // And finally ask for the permission
                        ActivityCompat.requestPermissions(RegisterNewQueryActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }
                    else
                    {
                        startImageChooser();
                    }
                } else
                {
                    startImageChooser();

                }
            }
        });

    }

    /**
     * Shows the sending dialog, stores a completion listener in completeListener and starts the
     * upload; the listener, called from runRequest, finishes or reports the submission.
     */
    private void establishConnection() {
        final Connector connector = new Connector(mContext);
        progressDialog.setMessage(getString(R.string.sending_query));
        progressDialog.show();
        // Assigning the field is what lets the response handler in runRequest reach this listener.
        connector.setConnectionCompleteListener(completeListener = new Connector.ConnectionCompleteListener() {
            @Override
            public void onSuccess(String imageUrl) {
                binding.includeFormPartTwo.registerQueryButton.setEnabled(true);
                progressDialog.hide();
                // image_url is added before insertToLocalDatabase so the local row holds the URL
                // the server returned.
                queryHashMap.put("image_url", imageUrl);
                Log.e("image_url", imageUrl);


                insertToLocalDatabase();
                finish();

                Toast.makeText(mContext, "Product Query Added Successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure() {
                binding.includeFormPartTwo.registerQueryButton.setEnabled(true);
                progressDialog.hide();

                // The map and form stay as they are, so pressing register again rebuilds the map
                // and resends.
                Toast.makeText(mContext, "Failed to submit.", Toast.LENGTH_LONG).show();
            }
        });

        saveQueryToCloud(queryHashMap);
    }

    /**
     * Uri of the picked image or of the capture target; null means no image. It is set before the
     * camera starts, replaced by a gallery result, and cleared when a capture is cancelled or the
     * image is removed.
     */
    private Uri outputFileUri = null;
    /** Told how the upload in runRequest ended. */
    private Connector.ConnectionCompleteListener completeListener;
    /**
     * Turns each map entry into a request parameter: a non-null imageUri becomes a compressed file
     * under the name file, and every other key is sent as text through String.valueOf, so a null
     * imageUri goes as the text null and sample_collected 1 as 1.
     */
    public void saveQueryToCloud(HashMap<String, Object> hashMap) {

        RequestParams params = new RequestParams();

        for (String key : hashMap.keySet()) {
            if (key.equals("imageUri") && hashMap.get("imageUri") != null) {
                try {

                    // The file is taken from outputFileUri, not from the map value; when it is
                    // null the entry is skipped with a toast.
                    if (outputFileUri == null) {
                        Toast.makeText(mContext, "Uri null", Toast.LENGTH_SHORT).show();

                        continue;
                    }
                    // FileUtils turns the uri into a path and compressFile writes a smaller JPEG
                    // copy; exceptions are caught here, so the loop carries on with the remaining
                    // keys.
                    File file = compressFile(FileUtils.getPath(this, outputFileUri));
                    params.put("file", file);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.e("saveQueryToCloud", "File exceptionxxx");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Uri exec", Toast.LENGTH_SHORT).show();

                }
            } else {
                params.add(key, String.valueOf(hashMap.get(key)));
            }

        }

        String url = "https://sales-backend.example/admin/client/webservice/insert_productQuery.php";
        runRequest(params, url);

    }
    /**
     * Decodes the image at filePath and re-encodes it as JPEG at quality 40 into
     * SalesSupport/IMG_COMPRESSED_ plus a timestamp, returning that file, or null on an I/O error.
     * The timestamp has one-second resolution, so two calls in the same second use the same file
     * name.
     */
    private File compressFile(String filePath) {
        File imageFile = null;
        try {

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SalesSupport");
            folder.mkdirs();
            imageFile = new File(folder, "IMG_COMPRESSED_" + timeStamp + ".jpg");


            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            outputStream.write(byteArrayOutputStream.toByteArray());
            outputStream.flush();
            outputStream.close();


        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
        return imageFile;
    }

    /**
     * Posts params to url and relays the outcome to completeListener; connect and response
     * timeouts are 30000 ms, with up to 3 retries 2000 ms apart.
     */
    private void runRequest(RequestParams params, String url) {

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setResponseTimeout(30000);
        client.setMaxRetriesAndTimeout(3, (int) DateUtils.SECOND_IN_MILLIS * 2);
        // Forcing multipart keeps the same content type whether or not a file was added.
        params.setForceMultipartEntityContentType(true);
        client.post(getApplicationContext(), url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // An empty body calls neither completeListener method.
                if (response != null && response.length > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(response));
                        // status must be the JSON string true, since a JSON boolean true does not
                        // equal the String; otherwise the server's message is toasted and failure
                        // reported.
                        if (jsonObject.get("status").equals("true")) {

                            // Without an images field, the whole response text is passed on as the
                            // image URL.
                            String image = jsonObject.toString();
                            if (jsonObject.has("images")) {
                                image = jsonObject.getString("images");
                            }

                            Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                            completeListener.onSuccess(image);

                        } else {
                            Toast.makeText(getApplicationContext(), jsonObject.get("message") + "", Toast.LENGTH_SHORT).show();
                            completeListener.onFailure();
                        }

                    } catch (Exception e) {

                    }


                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
                Toast.makeText(getApplicationContext(), "Some error occurred", Toast.LENGTH_SHORT).show();
                completeListener.onFailure();
            }

        });
    }

    /**
     * Stores queryHashMap, image_url included, through DatabaseHandler.
     */
    private void insertToLocalDatabase() {
        DatabaseHandler databaseHandler = new DatabaseHandler(mContext);
        databaseHandler.insertQueryToLocalDB(queryHashMap);
    }

    /**
     * Filled by createHashMap, sent by saveQueryToCloud, and completed with image_url just before
     * the local insert.
     */
    private HashMap<String, Object> queryHashMap = new HashMap<>();
    private ArrayList<Uri> selectedImages = new ArrayList<>();
    private SimpleDateFormat iso8601Format;

    /**
     * Clears and refills queryHashMap from both form parts, the login session and the current
     * time; status starts at 0, and action_taken and attachment start empty.
     */
    private void createHashMap() {

        queryHashMap.clear();

        queryHashMap.put("query_id", queryId);
        queryHashMap.put("customer_name", binding.includeFormPartOne.clientNameEditText.getText().toString());
        queryHashMap.put("customer_email", binding.includeFormPartOne.customerEmailId.getText().toString());
        queryHashMap.put("customer_number", binding.includeFormPartOne.customerPhone.getText().toString());
        queryHashMap.put("query_details", binding.includeFormPartOne.queryDetails.getText().toString());
        queryHashMap.put("sales_person_name", loginSessionManager.getUserName());
        queryHashMap.put("sales_person_id", loginSessionManager.getUserId());
        queryHashMap.put("entry_date", iso8601Format.format(new Date().getTime()));
        queryHashMap.put("product_application", binding.includeFormPartOne.productApplication.getText().toString());
        // The uri object itself is stored; saveQueryToCloud uses the entry only to decide whether
        // to attach a file.
        queryHashMap.put("imageUri", outputFileUri);
        // A checked Yes gives 1, anything else 0.
        queryHashMap.put("sample_collected", (binding.includeFormPartOne.selectSampleYes.isChecked()) ? 1 : 0);
        queryHashMap.put("requirement", binding.includeFormPartOne.customerRequirement.getText().toString());
        queryHashMap.put("present_supplier_name", binding.includeFormPartOne.currentSupplier.getText().toString());
        queryHashMap.put("recommended_action", binding.includeFormPartTwo.recommendedActionSpinner.getSelectedItem().toString());
        // High is checked first, then Urgent; with neither checked the priority is Normal.
        queryHashMap.put("priority", (binding.includeFormPartTwo.selectPriorityHigh.isChecked()) ? "High" : (binding.includeFormPartTwo.selectPriorityUrgent.isChecked()) ? "Urgent" : "Normal");
        queryHashMap.put("remarks", binding.includeFormPartTwo.queryRemarks.getText().toString());
        queryHashMap.put("status", "0");
        queryHashMap.put("action_taken", "");
        queryHashMap.put("attachment", "");
        queryHashMap.put("date_updated", iso8601Format.format(new Date().getTime()));
        queryHashMap.put("date_created", iso8601Format.format(new Date().getTime()));

        // customer_id is set only when the typed name equals a fetched company name exactly; with
        // duplicate names the last match wins, and with no match the key is absent.
        for (int i = 0; i < customerNameList.size(); i++) {
            if (binding.includeFormPartOne.clientNameEditText.getText().toString().equals(customerNameList.get(i).get("customerName"))) {
                queryHashMap.put("customer_id", customerNameList.get(i).get("customerId"));
            }
        }
    }

    /**
     * Part two needs only a recommended action; the error is set on a separate text view, which
     * also takes focus when the check fails.
     */
    public boolean isSecondFormValid() {
        View focusView = null;
        boolean valid = true;

        if (binding.includeFormPartTwo.recommendedActionSpinner.getSelectedItem() == null) {
            valid = false;
            focusView = binding.includeFormPartTwo.spinnerErrorTextView;
            binding.includeFormPartTwo.spinnerErrorTextView.setError(getResources().getString(R.string.empty_field_error));
        } else {
            binding.includeFormPartTwo.spinnerErrorTextView.setError(null);
        }

        if (focusView != null) {
            focusView.requestFocus();
        }

        return valid;
    }


    /**
     * Offers camera as item 0 and gallery as item 1; each comes back in onActivityResult under its
     * own request code.
     */
    private void startImageChooser() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        final CharSequence[] items = {getResources().getString(R.string.camera),getResources().getString(R.string.opengallery)};
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (i == 0) {
                    // Each capture gets a new file in root named img_ plus the current
                    // milliseconds plus .jpg; its uri is kept in outputFileUri because the camera
                    // writes to that uri.
                    final String fileName ="img_" + System.currentTimeMillis() + ".jpg";
                    final File sdImageMainDirectory = new File(root, fileName);
                    // getUriForFile needs a provider declared with this authority, the package
                    // name plus .my.package.name.provider, or it throws.
                    outputFileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".my.package.name.provider", sdImageMainDirectory);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                } else if (i == 1) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    // Only a single image may be picked; its uri arrives through data.getData().
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.pickgallery)), SELECT_IMAGE_REQUEST);
                }

                dialogInterface.dismiss();
            }
        });

        alertDialog.show();
    }


    /**
     * Resolves a documents uri to a file path: a document id such as image:42 is split at the
     * colon, 42 is looked up as a MediaStore image _ID, and the DATA column of the first row is
     * returned, or an empty string when no row matches. The id must contain a colon for index 1 to
     * exist.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)

    public static String getPathAPI19(Context context, Uri uri) {
        String filePath = "";
        String wholeID = DocumentsContract.getDocumentId(uri);
        String id = wholeID.split(":")[1];
        String[] column = {MediaStore.Images.Media.DATA};
        String sel = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();

        return filePath;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A gallery result brings its own uri; a camera result reuses the uri chosen before
        // launch, and a cancelled capture clears it so nothing is attached.
        if (requestCode == SELECT_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                outputFileUri = data.getData();
                loadImage(outputFileUri);
            }
        } else if (requestCode == CAMERA_PIC_REQUEST) {
            if (resultCode == RESULT_OK) {
                loadImage(outputFileUri);
            } else {
                outputFileUri = null;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Shows the picked image in the form; tapping it opens an enlarged preview

    void loadImage(Uri imageUri) {

        // Glide shows a centre-cropped preview, and the click listener is replaced so a tap now
        // enlarges the image instead of opening the chooser.
        Glide.with(mContext).load(imageUri).centerCrop().into(binding.includeFormPartOne.selectImage);
        binding.includeFormPartOne.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enlargeImage(String.valueOf(imageUri));
            }
        });


    }

    /**
     * Shows the image in a dialog built from the custom layout. The Picasso instance is built only
     * on the first call and reused afterwards; spaces are encoded, so a b.jpg is loaded as
     * a%20b.jpg.
     */
    public void enlargeImage(String imageUrl) {

ImageView imageView;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom, null);
        imageView = (ImageView) view.findViewById(R.id.imageView);

        Picasso.Builder builder = new Picasso.Builder(this);
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                Toast.makeText(mContext, "Image Not Avaliable", Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        });
        if (picasso == null) {
            picasso = builder.build();
        }
        picasso.load(imageUrl.replaceAll(" ", "%20"))
                .into(imageView);

        alertDialog.setView(view);

        alertDialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 is the read-storage request from the image slot; a grant opens the chooser at
        // once, while a denial or an empty result shows a hint.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startImageChooser();

            else
                Toast.makeText(mContext, "Please allow permission in settings!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Animates view to translationX and alpha over duration ms and applies visibility only when
     * the animation ends, so an outgoing view stays drawn while it slides away.
     */
    private void setLayoutVisibilityWithAnimation(View view, float translationX, float alpha, int duration, final int visibility) {
        view.animate().translationX(translationX).alpha(alpha).setDuration(duration).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(visibility);
            }
        });
    }

    /**
     * Checks client name, query details and product application in that order, marks every empty
     * one, and focuses the first empty one; only zero length counts as empty, so a field of spaces
     * passes.
     */
    public boolean isFirstFormValid() {
        View focusView = null;
        boolean valid = true;

        if (binding.includeFormPartOne.clientNameEditText.getText().toString().length() == 0) {
            valid = false;
            focusView = binding.includeFormPartOne.clientNameEditText;
            binding.includeFormPartOne.clientNameEditText.setError(getResources().getString(R.string.empty_field_error));
        } else {
            binding.includeFormPartOne.clientNameEditText.setError(null);
        }

        if (binding.includeFormPartOne.queryDetails.getText().toString().length() == 0) {
            valid = false;
            if (focusView == null) {
                focusView = binding.includeFormPartOne.queryDetails;
            }
            binding.includeFormPartOne.queryDetails.setError(getResources().getString(R.string.empty_field_error));
        } else {
            binding.includeFormPartOne.queryDetails.setError(null);
        }

        if (binding.includeFormPartOne.productApplication.getText().toString().length() == 0) {
            valid = false;
            if (focusView == null) {
                focusView = binding.includeFormPartOne.productApplication;
            }
            binding.includeFormPartOne.productApplication.setError(getResources().getString(R.string.empty_field_error));
        } else {
            binding.includeFormPartOne.productApplication.setError(null);
        }

        if (focusView != null) {
            focusView.requestFocus();
        }

        return valid;
    }

    /**
     * Asks connector for a reference and builds the query id around it: the prefix, the first
     * letter of each space-separated word of the upper-cased full name, a dash, then the
     * reference.
     */
    public void getQueryIdFromCloud() {
        progressDialog.setMessage(getString(R.string.fetching_query_id));
        progressDialog.setCancelable(false);
        progressDialog.show();
        connector.getQueryId(loginSessionManager.getUserId(), loginSessionManager.getUserName());

        // Start from the bare prefix so a retry does not append the initials twice
        queryId = "APL-PQR-";
        String fullName = loginSessionManager.getFullName();
        // A full name of alpha beta gives APL-PQR-AB- before the reference; an empty word from two
        // spaces adds nothing because Math.min limits the substring to the word's length.
        String[] splittedNames = fullName.toUpperCase().split(" ");
        for (String name : splittedNames) {
            queryId += name.substring(0, Math.min(1, name.length()));
        }

        queryId += "-";

        connector.setReferenceFetchedListener(new Connector.ReferenceFetchedListener() {
            @Override
            public void onSuccess(String reference) {
                // The reference completes the id, which is then shown on both form parts.
                queryId += reference;
                binding.includeFormPartOne.queryNumber.setText("Query ID: " + queryId);
                binding.includeFormPartTwo.queryNumber.setText("Query ID: " + queryId);
                progressDialog.hide();
            }

            @Override
            public void onFailure() {
                // Retry reruns the whole fetch, which rebuilds the prefix from scratch; Back
                // closes the screen.
                progressDialog.hide();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setCancelable(false);
                alertDialog.setTitle("Some error occurred!");
                alertDialog.setMessage("Press press retry button to try again.");
                alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getQueryIdFromCloud();
                    }
                }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).show();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back from part two returns to part one with the same animation as the previous-step
        // button; otherwise the screen closes normally.
        if (binding.includeFormPartTwo.getRoot().getVisibility() == View.VISIBLE) {
            setLayoutVisibilityWithAnimation(binding.includeFormPartOne.getRoot(), 0, 1, 400, View.VISIBLE);
            setLayoutVisibilityWithAnimation(binding.includeFormPartTwo.getRoot(), binding.includeFormPartTwo.getRoot().getWidth(), 0, 400, View.GONE);
        } else {
            super.onBackPressed();
        }

    }



    /**
     * Fetches this sales person's customers; return code 2 means a data array of company_name and
     * customer_id pairs follows, which fill companyNameList and customerNameList side by side. The
     * adapter is notified for any return code that parsed, and failures leave both lists
     * unchanged.
     */
    private void getNameSuggestions() {
        String url = "https://sales-backend.example/admin/client/webservice/get_customer_names.php";

        final RequestParams params = new RequestParams();
        params.put("sales_person_id", loginSessionManager.getUserId());


        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);

        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                String returnCode = "0";
                try {
                    returnCode = response.getString("return_code");
                    if (returnCode.equals("2")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, String> customer = new HashMap<>();
                            JSONObject customerObject = jsonArray.getJSONObject(i);
                            companyNameList.add(customerObject.getString("company_name"));
                            customer.put("customerId", customerObject.getString("customer_id"));
                            customer.put("customerName", customerObject.getString("company_name"));
                            customerNameList.add(customer);
                        }
                    } else {
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // picasso stays null when no image was ever enlarged.
        if (picasso != null) {
            picasso.shutdown();
        }
    }
}
