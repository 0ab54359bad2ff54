/*
 * Runs a two-step form for registering a customer complaint and sends it to a server. onCreate
 * starts three background fetches: backdate limits and technical users go into static fields, and
 * customer names feed the client-name autocomplete. It also builds the complaint id from a prefix,
 * the user's initials and a server reference number. Images from the camera or gallery collect in
 * selectedImages, a list the UploadImageAdapter grid also uses. On the register tap both form
 * parts are checked and complaintHashMap is built and handed to Connector. Only after a successful
 * save is the complaint written to the local database, turned into a PDF, and the screen closed.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.SelectImageClickListener;
import com.welriro.dev6.apl_sales_support.adapters.NothingSelectedSpinnerAdapter;
import com.welriro.dev6.apl_sales_support.adapters.UploadImageAdapter;
import com.welriro.dev6.apl_sales_support.databinding.ActivityRegisterNewComplaintBinding;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.BackdateDays;
import com.welriro.dev6.apl_sales_support.pojos.Complaint;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.ComplaintPDFGenerator;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.NetworkHelper;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNewComplaintActivity extends AppCompatActivity {

    /**
     * Backdate limits in days, filled by invokeBackDatedWebService when its response parses. Only
     * complaint is read here, by showDatePickerDialog. All five stay 0 until that response
     * arrives, and then the earliest batch date allowed is today.
     */
    static int complaint;
    static int dailyexpenses;
    static int outdoor;
    static int orderbooking;
    static int productquery;
    private ActivityRegisterNewComplaintBinding binding;
    /**
     * Folder under external storage for camera captures and gallery copies. onCreate creates it
     * with mkdir, which builds only this last level and does nothing if it already exists.
     */
    final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "amfb" + File.separator);
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private final int CAMERA_PIC_REQUEST = 1000;
    private final int SELECT_IMAGE_REQUEST = 1001;
    /**
     * Static list that invokeTechnicalWebService appends to. onCreate assigns a new list before
     * starting that request, so the response never adds to a null field or to a list left from an
     * earlier launch.
     */
    static ArrayList<Complaint> technicalArraylist;
    private LoginSessionManager loginSessionManager;
    private NetworkHelper networkHelper;
    private Connector connector;
    private ProgressDialog progressDialog;
    private Context mContext;
    /**
     * Starts as the resource prefix and becomes prefix plus initials plus "-" plus reference in
     * getComplaintIdFromCloud. It is sent as "complaint_id".
     */
    private String complaintId;
    private RecyclerView.Adapter uploadImageAdapter;
    /**
     * The same list object is given to UploadImageAdapter. Every add or remove here must be
     * followed by an adapter notify call and setImageHeader so the grid and header match it.
     */
    private ArrayList<Uri> selectedImages = new ArrayList<>();
    /**
     * Cleared and refilled by createHashMap on each register tap. "image_url" is added after a
     * successful upload, and the map then goes to DatabaseHandler and ComplaintPDFGenerator.
     */
    private HashMap<String, Object> complaintHashMap = new HashMap<>();
    private SimpleDateFormat iso8601Format;
    /**
     * customerNameList and companyNameList grow together, one entry per server record.
     * companyNameList backs the autocomplete adapter, and customerNameList lets createHashMap map
     * a chosen name back to its customer id.
     */
    private ArrayList<HashMap<String, String>> customerNameList = new ArrayList<>();
    private ArrayList<String> companyNameList = new ArrayList<>();
    public String selectedCustomerName;
    /**
     * Set just before the camera is launched and read back when the camera result arrives, because
     * the camera writes to this file instead of returning the image in the result intent.
     */
    private Uri outputFileUri = null;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 3 matches the one passed to requestPermissions in selectImageListener. Only
        // the first grant result is checked, because that request asks for one permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        switch (requestCode) {
            case 3: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startImageChooser();
                } else {
                    Toast.makeText(mContext, "Please allow permission in settings!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Callbacks from UploadImageAdapter for adding an image, deleting one at a position, and
     * previewing one at a position.
     */
    private SelectImageClickListener selectImageListener = new SelectImageClickListener() {
        @Override
        public void onSelectNewImageClicked() {
            // Runtime permission checks apply only from Marshmallow on. On older versions the
            // permission is granted at install, so the chooser opens straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasStoragePermission = ContextCompat.checkSelfPermission(
                        RegisterNewComplaintActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(RegisterNewComplaintActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            3);
                } else {
                    startImageChooser();
                }
            } else {
                startImageChooser();
            }

        }

        @Override
        public void onDeleteSelectedImageClicked(int position) {
            // Removing an item shifts later items down one place, so the whole remaining range is
            // rebound after the removal notice. For example, deleting index 1 of three images
            // notifies removal at 1, then changes over positions 0 to 1. The header is updated in
            // case the list is now empty.
            selectedImages.remove(position);
            uploadImageAdapter.notifyItemRemoved(position);
            uploadImageAdapter.notifyItemRangeChanged(0, selectedImages.size());
            setImageHeader();
        }

        @Override
        public void AlertDialogShow(final int position) {
            // The dialog shows the selected image itself.
            ImageView preview = new ImageView(mContext);
            // The Uri may be a file Uri from the camera, a copy, or a resolved gallery path.
            // setImageURI loads each of these directly.
            preview.setImageURI(selectedImages.get(position));
            new AlertDialog.Builder(mContext)
                    .setView(preview)
                    .create().show();
        }
    };

    /**
     * Offers camera or gallery in a two-item dialog. Item index 0 is the camera string and index 1
     * is the gallery string, matching the order of the array.
     */
    private void startImageChooser() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(new CharSequence[]{getResources().getString(R.string.camera),
                getResources().getString(R.string.opengallery)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Each capture gets a timestamped name in root. EXTRA_OUTPUT makes the camera
                    // app write the full image there, so the result handler only has to add
                    // outputFileUri.
                    String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                    File sdImageMainDirectory = new File(root, fileName);
                    outputFileUri = Uri.fromFile(sdImageMainDirectory);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                } else if (which == 1) {

                    Intent mediaChooser = new Intent();
                    mediaChooser.setType("image/*");
                    // With multiple selection the picked items come back as ClipData and
                    // data.getData() is null. onActivityResult uses that to choose the
                    // copy-each-item branch.
                    mediaChooser.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    mediaChooser.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(
                            Intent.createChooser(mediaChooser, getResources().getString(R.string.pickgallery)), SELECT_IMAGE_REQUEST);
                }
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Called after every change to selectedImages. It switches the header text between the empty
     * and non-empty wording.
     */
    public void setImageHeader() {
        if (selectedImages.size() == 0) {
            binding.includeFormPartOne.uploadImageHeader.setText(R.string.upload_images);
        } else {
            binding.includeFormPartOne.uploadImageHeader.setText(R.string.uploaded_images);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives complaintId a value before the server reference arrives. getComplaintIdFromCloud
        // sets it again from the same prefix.
        complaintId = getResources().getString(R.string.intial_name_comp);
        mContext = this;
        root.mkdir();
        // Pattern for the date_created and date_updated values sent with the complaint.
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        customerNameList = new ArrayList<>();
        networkHelper = new NetworkHelper(mContext);
        technicalArraylist = new ArrayList<Complaint>();
        connector = new Connector(mContext);
        loginSessionManager = new LoginSessionManager(mContext);
        progressDialog = new ProgressDialog(mContext);
        // The binding must exist before setLayoutAndOnClickListeners, getNameSuggestions and the
        // id listener touch its views, so content is set this early.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_new_complaint);
        binding.includeToolbar.toolbar.setTitle(R.string.new_complaint);
        setSupportActionBar(binding.includeToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both requests run in the background and report only into static fields. Nothing here
        // waits for them.
        invokeBackDatedWebService();
        invokeTechnicalWebService();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Without a connection a dialog that cannot be cancelled offers Retry or Back. Retry calls
        // getComplaintIdFromCloud without checking connectivity again, so a second failure comes
        // back through that method's own retry dialog.
        if (networkHelper.isConnected()) {
            getComplaintIdFromCloud();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setCancelable(false);
            builder.setTitle("No internet connection!");
            builder.setMessage("Turn on the internet and press retry button.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getComplaintIdFromCloud();
                }
            }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
        }
        // The form is set up whether or not the id fetch has finished. The progress dialog from
        // getComplaintIdFromCloud cannot be cancelled, so it covers the form until the fetch ends.
        setLayoutAndOnClickListeners();
        getNameSuggestions(loginSessionManager.getUserId());
    }

    /**
     * The adapter wraps companyNameList itself, so names added when the response arrives show up
     * after notifyDataSetChanged. Free text is still accepted when the list stays empty.
     */
    private void getNameSuggestions(String id) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, companyNameList);
        binding.includeFormPartOne.clientNameEditText.setAdapter(adapter);
        binding.includeFormPartOne.clientNameEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Records the suggestion the user tapped. createHashMap still matches on the text
                // currently in the field.
                selectedCustomerName = adapter.getItem(position);
            }
        });
        binding.includeFormPartOne.clientNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        RequestParams requestParams = new RequestParams();

        // User id 49 gets the customer names of all sales persons.
        if (id.equalsIgnoreCase("49")) {
            requestParams.put("sales_person_id", "ALL");
            requestParams.put("module ", "complaint");
        } else {
            requestParams.put("sales_person_id", id);
        }
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // Waits up to 30 seconds before the request fails.
        asyncHttpClient.setTimeout(30000);
        asyncHttpClient.post("https://sales-support.example/admin/client/webservice/get_customer_names.php", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("Error 1", String.valueOf(statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {

                Log.e("Error 1", String.valueOf(statusCode));
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
                try {
                    // Records are read only when return_code is "2". Any other code leaves both
                    // lists unchanged without a message.
                    if (response.getString("return_code").equals("2")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Each record adds its company_name to the autocomplete list and adds a
                        // customerId/customerName pair to the lookup list, keeping the two lists
                        // the same length.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, String> customer = new HashMap<String, String>();
                            JSONObject customerObject = jsonArray.getJSONObject(i);
                            companyNameList.add(customerObject.getString("company_name"));
                            customer.put("customerId", customerObject.getString("customer_id"));

                            customer.put("customerName", customerObject.getString("company_name"));

                            customerNameList.add(customer);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * This method sets layout and onClickListeners.
     */
    private void setLayoutAndOnClickListeners() {

        // Setting layout for Complaint nature.
        ArrayAdapter<CharSequence> natureAdapter = ArrayAdapter.createFromResource(this, R.array.complaint_nature, R.layout.spinner_item_title);
        natureAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        // The wrapper shows a prompt layout until the user picks an item. isSecondFormValid treats
        // a null selected item as no choice made.
        binding.includeFormPartOne.complaintNatureSpinner
                .setAdapter(new NothingSelectedSpinnerAdapter(this, natureAdapter, R.layout.spinner_complaint_details));

        // Setting layout for Recommended action.
        ArrayAdapter<CharSequence> recommendedActionAdapter = ArrayAdapter
                .createFromResource(this, R.array.recommended_action, android.R.layout.simple_spinner_item);
        recommendedActionAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        binding.includeFormPartTwo.recommendedActionSpinner.setAdapter(new NothingSelectedSpinnerAdapter(this, recommendedActionAdapter, R.layout.spinner_recommended_action));

        // Setting layout for RecyclerView that holds upload images.
        binding.includeFormPartOne.uploadedImagesRecyclerView.setNestedScrollingEnabled(true);
        binding.includeFormPartOne.uploadedImagesRecyclerView.setHasFixedSize(false);
        // Five columns fit the most images a single multi-select gallery pick can fill the list
        // to, which is five, as set in onActivityResult.
        binding.includeFormPartOne.uploadedImagesRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The adapter gets selectedImages and selectImageListener, so its add, delete and preview
        // actions change the list this activity owns.
        uploadImageAdapter = new UploadImageAdapter(mContext, selectedImages, selectImageListener);
        binding.includeFormPartOne.uploadedImagesRecyclerView.setAdapter(uploadImageAdapter);

        // Hiding part two layout
        binding.includeFormPartTwo.getRoot().setVisibility(View.GONE);

        // OnClickListeners.
        binding.includeFormPartOne.goToNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to part two only when isFirstFormValid passes. Part one slides left by its
                // own width while fading out, and part two slides back to zero and fades in. Each
                // view's visibility changes only when its 400 ms animation ends.
                if (isFirstFormValid()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    setLayoutVisibilityWithAnimation(binding.includeFormPartOne.getRoot(), -binding.includeFormPartOne.getRoot().getWidth(), 0.0f, 400, View.GONE);
                    setLayoutVisibilityWithAnimation(binding.includeFormPartTwo.getRoot(), 0.0f, 1.0f, 400, View.VISIBLE);
                    binding.includeFormPartTwo.complaintRemarks.clearFocus();
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                }
            }
        });

        binding.includeFormPartTwo.goToPreviousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLayoutVisibilityWithAnimation(binding.includeFormPartOne.getRoot(), 0.0f, 1.0f, 400, View.VISIBLE);
                // Reverses the next-step move. Part two slides right by its width and fades out,
                // and part one returns to zero and becomes opaque.
                setLayoutVisibilityWithAnimation(binding.includeFormPartTwo.getRoot(), binding.includeFormPartTwo.getRoot().getWidth(), 0.0f, 400, View.GONE);
            }
        });

        binding.includeFormPartTwo.registerComplaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is rebuilt from the current field values on every tap, and only after
                // part two passes validation.
                if (isSecondFormValid()) {
                    createHashMap();
                    establishConnection();
                }
            }
        });

        binding.includeFormPartTwo.recommendedActionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clears the missing-choice error as soon as any item is selected.
                binding.includeFormPartTwo.spinnerErrorTextView.setError(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.includeFormPartOne.batchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The batch date is chosen only through the picker, which fixes both its format
                // and its range.
                showDatePickerDialog();

            }
        });
    }

    private void showDatePickerDialog() {
        // The picker opens on today. Its earliest day is today minus the complaint backdate limit
        // and its latest is now. For example, with complaint = 7 on the 10th, the 3rd to the 10th
        // can be chosen.
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // DatePicker months are zero-based, as Calendar.set expects, so the values pass
                // straight through. The current time of day stays but is not formatted.
                c.set(year, month, dayOfMonth);
                // The batch date is shown and sent as dd-MM-yyyy text, for example 03-05-2020. It
                // is not sent in the pattern used for the created and updated times.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                binding.includeFormPartOne.batchDate.setText(sdf.format(c.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = dialog.getDatePicker();
        final Calendar earliestDay = Calendar.getInstance();
        earliestDay.add(Calendar.DATE, -complaint);
        datePicker.setMinDate(earliestDay.getTimeInMillis());
        datePicker.setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * This method creates complaintHashMap to send to cloud.
     */
    private void createHashMap() {
        // Clearing first means a retried submission drops keys from the earlier attempt, such as
        // image_url or a customer_id for a name that was since edited.
        complaintHashMap.clear();
        complaintHashMap.put("complaint_id", complaintId);
        complaintHashMap.put("sales_person_name", loginSessionManager.getUserName());
        complaintHashMap.put("sales_person_id", loginSessionManager.getUserId());
        complaintHashMap.put("customer_name", binding.includeFormPartOne.clientNameEditText.getText().toString());
        complaintHashMap.put("product_name", binding.includeFormPartOne.productName.getText().toString());
        complaintHashMap.put("product_batch_no", binding.includeFormPartOne.batchNumber.getText().toString());
        complaintHashMap.put("product_batch_date", binding.includeFormPartOne.batchDate.getText().toString());
        // The nature is stored as the selected spinner object itself, while recommended_action
        // below is turned into a String.
        complaintHashMap.put("complaint_nature", binding.includeFormPartOne.complaintNatureSpinner.getSelectedItem());
        complaintHashMap.put("complaint_details", binding.includeFormPartOne.complaintDetails.getText().toString());
        // Sample collected is stored as 1 for the Yes button and 0 otherwise.
        complaintHashMap.put("sample_collected", binding.includeFormPartOne.selectSampleYes.isChecked() ? 1 : 0);
        complaintHashMap.put("recommended_action", binding.includeFormPartTwo.recommendedActionSpinner.getSelectedItem().toString());
        // High wins if its button is checked, then Urgent, and anything else is stored as Normal.
        complaintHashMap.put("priority", binding.includeFormPartTwo.selectPriorityHigh.isChecked() ? "High" :
                binding.includeFormPartTwo.selectPriorityUrgent.isChecked() ? "Urgent" : "Normal");
        complaintHashMap.put("remarks", binding.includeFormPartTwo.complaintRemarks.getText().toString());
        // Stores the selectedImages list object itself, so the map holds the same list as the
        // grid.
        complaintHashMap.put("imageUri", selectedImages);
        // A new complaint starts with status "0" and empty action_taken and attachment.
        complaintHashMap.put("status", "0");
        complaintHashMap.put("action_taken", "");
        complaintHashMap.put("attachment", "");
        // Both timestamps are taken from the clock at build time. format is given a long
        // millisecond value, which DateFormat accepts as a Number.
        complaintHashMap.put("date_created", iso8601Format.format(new Date().getTime()));
        complaintHashMap.put("date_updated", iso8601Format.format(new Date().getTime()));
        // Looks for an exact, case-sensitive match between the typed name and each known customer.
        // If names repeat, the last match wins. With no match, the map has no customer_id key
        // because it was cleared above.
        for (int i = 0; i < customerNameList.size(); i++) {
            if (binding.includeFormPartOne.clientNameEditText.getText().toString().equals(customerNameList.get(i).get("customerName"))) {
                complaintHashMap.put("customer_id", customerNameList.get(i).get("customerId"));
            }
        }
    }

    /**
     * This method provides animation while changing the layouts.
     *
     * @param view          layout to set animation on.
     * @param translationX  translation on the X axis at the end of the animation.
     * @param alpha         alpha at the end of the animation.
     * @param time          duration of the animation.
     * @param visibilityInt 0=View.VISIBLE & 8=View.GONE
     */
    private void setLayoutVisibilityWithAnimation(final View view, float translationX, float alpha, int time, final int visibilityInt) {
        // Visibility is applied only in onAnimationEnd. A view being hidden stays visible while it
        // moves and fades, and a view being shown appears only at its end state.
        view.animate().translationX(translationX).alpha(alpha).setDuration(time).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(visibilityInt);
            }
        });
    }

    /**
     * This method establishes connection and calls saveComplaintToCloud() method of Connector class.
     */
    private void establishConnection() {
        // A new Connector is made for each submission. Its completion listener is set before
        // saveComplaintToCloud is called.
        final Connector connector = new Connector(mContext);
        progressDialog.setMessage("Registering complaint...");
        progressDialog.show();
        connector.setConnectionCompleteListener(new Connector.ConnectionCompleteListener() {
            @Override
            public void onSuccess(String cloudImageUrls) {
                binding.includeFormPartTwo.registerComplaintButton.setEnabled(true);
                progressDialog.hide();
                complaintHashMap.put("image_url", cloudImageUrls);
                Toast.makeText(mContext, cloudImageUrls, Toast.LENGTH_SHORT).show();
                insertToLocalDatabase();
                // The generator is built only for what its constructor does with the map, and the
                // object is not kept.
                new ComplaintPDFGenerator(RegisterNewComplaintActivity.this, complaintHashMap);
                finish();
                Toast.makeText(mContext, "Success", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure() {
                // On failure the form and map are left as they were, so the user can tap register
                // again. That tap rebuilds the map.
                binding.includeFormPartTwo.registerComplaintButton.setEnabled(true);
                progressDialog.hide();
                Toast.makeText(mContext, "Failed to submit.", Toast.LENGTH_LONG).show();
            }
        });
        connector.saveComplaintToCloud(complaintHashMap);
    }

    /**
     * This method inserts the complaint to local database.
     */
    private void insertToLocalDatabase() {
        // Runs only from the success callback, so the local database gets only complaints the
        // server accepted.
        DatabaseHandler dbHandler = new DatabaseHandler(mContext);
        dbHandler.insertComplaintToLocalDB(complaintHashMap);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getPathAPI19(Context context, Uri uri){
        String filePath = "";
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            // A plain file or media address names its file itself, not through a document id.
            String path = com.welriro.dev6.apl_sales_support.utils.FileUtils.getPath(context, uri);
            return path == null ? filePath : path;
        }
        // Document ids have the form type:number, for example "image:42", from which the split
        // keeps "42" as the MediaStore row id.
        String wholeID = DocumentsContract.getDocumentId(uri);
        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];
        String[] column = {MediaStore.Images.Media.DATA};
        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";
        // Looks up the DATA column, the stored file path, of the images row with that id. With no
        // matching row, filePath stays empty.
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

    /** Copies a picked image into the app's image folder and gives the copy's file Uri. */
    private Uri copyToFile(Uri uri) {
        // The file name includes the current image count as well as the time, so several copies
        // made in the same millisecond get different names. For example, the third image copied
        // becomes img_<millis>_2.jpg.
        File copy = new File(root, "img_" + System.currentTimeMillis() + "_" + selectedImages.size() + ".jpg");
        try {
            // Reads the content Uri through the content resolver and writes the bytes to the new
            // file in root.
            FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(uri), copy);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(copy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        String filePath = null;
        // A single gallery pick arrives in data.getData() and is stored as a file Uri of its
        // resolved path. A multiple pick arrives as ClipData and each item is copied into root. A
        // camera result adds the file the camera wrote.
        if (requestCode == SELECT_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        filePath = getPathAPI19(getApplicationContext(), uri);
                    }
                    Toast.makeText(mContext, filePath, Toast.LENGTH_SHORT).show();
                    Log.i("MyImages..",filePath);
                    if (filePath != null) {
                        File file = new File(filePath);
                        Uri filepathUri = Uri.fromFile(file);
                        selectedImages.add(filepathUri);
                    }
                    uploadImageAdapter.notifyItemInserted(selectedImages.size());
                } else {
                    ClipData mClipData = data.getClipData();
                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        // Copying stops once the list holds five images. For example, with three
                        // already chosen, picking four adds only the first two.
                        if (selectedImages.size() > 4) {
                            break;
                        }
                        ClipData.Item item = mClipData.getItemAt(i);
                        Uri uri = item.getUri();
                        // The upload sends files, so each picked image is copied into one first.
                        selectedImages.add(copyToFile(uri));
                        uploadImageAdapter.notifyItemInserted(selectedImages.size());
                    }
                }
                // A full refresh after the single-item notices, so the grid matches the list
                // whichever branch ran.
                uploadImageAdapter.notifyDataSetChanged();
                setImageHeader();
            } else if (resultCode == RESULT_CANCELED) {
                // Only a cancelled gallery pick shows a message. A cancelled camera capture adds
                // nothing and stays silent.
                Toast.makeText(mContext, R.string.generic_error_message, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CAMERA_PIC_REQUEST) {
            if (resultCode == RESULT_OK) {
                selectedImages.add(outputFileUri);
                uploadImageAdapter.notifyItemInserted(selectedImages.size());
                setImageHeader();

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only complaint details are required. An empty field sets its error, takes focus and returns
     * false. The client name is never refused, and its error is only cleared when it has text or
     * matches a known customer.
     */
    public boolean isFirstFormValid() {
        Boolean isValid = true;
        View focusView = null;
        String clientname = binding.includeFormPartOne.clientNameEditText.getText().toString();
        Log.v("REgister", String.valueOf(companyNameList.contains(clientname)));
        boolean isKnownCustomer = companyNameList.contains(clientname);

        if (binding.includeFormPartOne.clientNameEditText.getText().toString().length() != 0 || isKnownCustomer) {
            binding.includeFormPartOne.clientNameEditText.setError(null);

        }
        if (binding.includeFormPartOne.complaintDetails.getText().toString().length() == 0) {
            isValid = false;
            focusView = binding.includeFormPartOne.complaintDetails;
            binding.includeFormPartOne.complaintDetails.setError(getResources().getString(R.string.empty_field_error));
        } else {
            binding.includeFormPartOne.complaintDetails.setError(null);
        }
        if (companyNameList.contains(clientname)) {
            binding.includeFormPartOne.clientNameEditText.setError(null);
        }

        if (focusView != null) {
            focusView.requestFocus();
        }
        return isValid;
    }

    /**
     * The recommended action must be chosen. The error goes on a separate text view because the
     * spinner shows none itself, and that view takes focus.
     */
    public boolean isSecondFormValid() {
        Boolean isValid = true;
        View focusView = null;
        if (binding.includeFormPartTwo.recommendedActionSpinner.getSelectedItem() == null) {
            isValid = false;
            focusView = binding.includeFormPartTwo.spinnerErrorTextView;
            binding.includeFormPartTwo.spinnerErrorTextView.setError(getResources().getString(R.string.empty_field_error));
        } else {
            binding.includeFormPartTwo.spinnerErrorTextView.setError(null);
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
        return isValid;
    }


    /**
     * This method fetches the complaint id from cloud.
     */
    public void getComplaintIdFromCloud() {
        // The progress dialog cannot be cancelled, so the form stays blocked until the reference
        // listener succeeds or fails.
        progressDialog.setMessage(getString(R.string.fetching_complaint_id));
        progressDialog.setCancelable(false);
        progressDialog.show();
        connector.getComplaintId(loginSessionManager.getUserId(), loginSessionManager.getUserName());
        // Id is built as prefix + initials of the full name + "-" + reference number.
        complaintId = getResources().getString(R.string.intial_name_comp);
        // complaintId was just reset to the prefix, so a retry rebuilds it instead of adding a
        // second set of initials. Taking min(1, length) skips empty words: "alpha  beta" splits
        // into "ALPHA", "" and "BETA" and adds "AB".
        String[] arr = loginSessionManager.getFullName().toUpperCase().split(" ");
        for (int i = 0; i < arr.length; i++) {
            complaintId += arr[i].substring(0, Math.min(1, arr[i].length()));
        }
        complaintId += "-";

        connector.setReferenceFetchedListener(new Connector.ReferenceFetchedListener() {
            @Override
            public void onSuccess(String referenceNumber) {
                // The server reference finishes the id, which is then shown on both form parts.
                complaintId += referenceNumber;
                binding.includeFormPartOne.complaintNumber.setText(complaintId);
                binding.includeFormPartTwo.complaintNumber.setText(complaintId);
                progressDialog.hide();
            }

            @Override
            public void onFailure() {
                progressDialog.hide();
                // On failure a dialog that cannot be cancelled offers Retry, which calls this
                // method again from the start, or Back, which closes the screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCancelable(false);
                builder.setTitle("Some error occurred!");
                builder.setMessage("Press press retry button to try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getComplaintIdFromCloud();
                    }
                }).setNegativeButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While part two is showing, back returns to part one with the same animation as the
        // previous button. Otherwise the default back action closes the screen.
        if (binding.includeFormPartTwo.getRoot().getVisibility() == View.VISIBLE) {
            setLayoutVisibilityWithAnimation(binding.includeFormPartOne.getRoot(), 0.0f, 1.0f, 400, View.VISIBLE);
            setLayoutVisibilityWithAnimation(binding.includeFormPartTwo.getRoot(), binding.includeFormPartTwo.getRoot().getWidth(), 0.0f, 400, View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static, so it only fills the static backdate fields. All five values are read from one
     * response, and on failure the old values, 0 at first, stay as they were.
     */
    public static void invokeBackDatedWebService() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("", "");

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(30000);
        asyncHttpClient.get("https://sales-support.example/admin/client/webservice/AllowedBackdatedDays.php", requestParams, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                        BackdateDays backdatedays = new BackdateDays();
                        backdatedays.setComplaint(response.getString("complaint"));
                        backdatedays.setDailyExpenses(response.getString("dailyexpenses"));
                        backdatedays.setOutdoor(response.getString("outdoor"));
                        backdatedays.setOrderBooking(response.getString("orderbooking"));
                        backdatedays.setProductQuery(response.getString("productquery"));
                        backdatedays.setBackdateDays(backdatedays);
                        // Each limit arrives as a JSON string and is parsed into an int. complaint
                        // sets how many days back showDatePickerDialog allows.
                        outdoor = Integer.parseInt(backdatedays.getOutdoor());
                        orderbooking = Integer.parseInt(backdatedays.getOrderBooking());
                        dailyexpenses = Integer.parseInt(backdatedays.getDailyExpenses());
                        productquery = Integer.parseInt(backdatedays.getProductQuery());
                        complaint = Integer.parseInt(backdatedays.getComplaint());

                    } catch(JSONException e){
                        e.printStackTrace();
                    }


            }
        });
    }

    /**
     * Static. It reads the "users" array from the response and appends one Complaint per entry to
     * technicalArraylist. Failures leave the list as it was.
     */
    public static void invokeTechnicalWebService() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("", "");

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(30000);

        asyncHttpClient.get("https://sales-support.example/admin/client_test/webservice/TechnicalUsers.php", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("users");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Complaint technicalPerson = new Complaint();
                        // Each array element is read as a string and stored as that Complaint's
                        // technical person.
                        technicalPerson.setTechnicalPerson(jsonArray.getString(i));
                        technicalArraylist.add(technicalPerson);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
