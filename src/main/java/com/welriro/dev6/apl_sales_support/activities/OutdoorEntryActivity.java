package com.welriro.dev6.apl_sales_support.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * The form for a new customer visit: the server gives the entry number, the visiting card is
 * photographed through ImageCaptureActivity, and the entry is sent and then kept locally.
 */
public class OutdoorEntryActivity extends AppCompatActivity {

    private static final int CAPTURE_CARD_REQUEST = 1;

    TextView tvEntryNumber;
    EditText etCompany, etLocation, etDate, etContactPerson, etEmail, etDesignation, etNumber, etProduct,
            etExpectedVolume, etPotentialVolume, etMom;
    Spinner spinnerCategory, spinnerBusiness, spinnerPayment, spinnerStatus;
    ImageView ivCard;
    Button btnSubmit;
    Connector connector;
    LoginSessionManager loginSessionManager;
    String entryId;
    File cardFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outdoor_entry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.new_entry);
        setSupportActionBar(toolbar);
        initializeViews();
        loginSessionManager = new LoginSessionManager(this);
        connector = new Connector(this);

        tvEntryNumber.setText(R.string.fetching_entry_id);
        connector.setReferenceFetchedListener(new Connector.ReferenceFetchedListener() {
            @Override
            public void onSuccess(String result) {
                entryId = result;
                tvEntryNumber.setText("Entry No. " + entryId);
            }

            @Override
            public void onFailure() {
                entryId = String.valueOf(new Random().nextInt(100000));
                tvEntryNumber.setText("Entry No. " + entryId);
            }
        });
        connector.getEntryId(loginSessionManager.getUserId(), loginSessionManager.getUserName());

        etDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        findViewById(R.id.btnVisitCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(OutdoorEntryActivity.this, ImageCaptureActivity.class), CAPTURE_CARD_REQUEST);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFormValid()) {
                    submit();
                }
            }
        });
    }

    private void initializeViews() {
        tvEntryNumber = (TextView) findViewById(R.id.tvEntryNumber);
        etCompany = (EditText) findViewById(R.id.etVisitCompany);
        etLocation = (EditText) findViewById(R.id.etVisitLocation);
        etDate = (EditText) findViewById(R.id.etVisitDate);
        etContactPerson = (EditText) findViewById(R.id.etVisitContactPerson);
        etEmail = (EditText) findViewById(R.id.etVisitEmail);
        etDesignation = (EditText) findViewById(R.id.etVisitDesignation);
        etNumber = (EditText) findViewById(R.id.etVisitNumber);
        etProduct = (EditText) findViewById(R.id.etVisitProduct);
        etExpectedVolume = (EditText) findViewById(R.id.etVisitExpectedVolume);
        etPotentialVolume = (EditText) findViewById(R.id.etVisitPotentialVolume);
        etMom = (EditText) findViewById(R.id.etVisitMom);
        spinnerCategory = (Spinner) findViewById(R.id.spinnerVisitCategory);
        spinnerBusiness = (Spinner) findViewById(R.id.spinnerVisitBusiness);
        spinnerPayment = (Spinner) findViewById(R.id.spinnerVisitPayment);
        spinnerStatus = (Spinner) findViewById(R.id.spinnerVisitStatus);
        ivCard = (ImageView) findViewById(R.id.ivVisitCard);
        btnSubmit = (Button) findViewById(R.id.btnSubmitEntry);
    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                etDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /** Company, location, date, contact person and minutes of meeting are required. */
    private boolean isFormValid() {
        boolean valid = entryId != null;
        for (EditText field : new EditText[]{etCompany, etLocation, etDate, etContactPerson, etMom}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.empty_field_error));
                valid = false;
            } else {
                field.setError(null);
            }
        }
        return valid;
    }

    private void submit() {
        final OutdoorEntry entry = new OutdoorEntry();
        entry.setEntryId(entryId);
        entry.setCustomerCompanyName(etCompany.getText().toString());
        entry.setLocation(etLocation.getText().toString());
        entry.setDate(etDate.getText().toString());
        entry.setContactPerson(etContactPerson.getText().toString());
        entry.setEmailId(etEmail.getText().toString());
        entry.setDesignation(etDesignation.getText().toString());
        entry.setContactNumber(etNumber.getText().toString());
        entry.setProduct(etProduct.getText().toString());
        entry.setVolume(etExpectedVolume.getText().toString());
        entry.setPotentialVolume(etPotentialVolume.getText().toString());
        entry.setMom(etMom.getText().toString());
        entry.setQuantityCategory(spinnerCategory.getSelectedItem().toString());
        entry.setTypeOfBusiness(spinnerBusiness.getSelectedItem().toString());
        entry.setPaymentCategory(spinnerPayment.getSelectedItem().toString());
        entry.setEntryStatus(spinnerStatus.getSelectedItem().toString());
        entry.setFilePath(cardFile != null ? cardFile.getPath() : null);

        btnSubmit.setEnabled(false);
        connector.setConnectionCompleteListener(new Connector.ConnectionCompleteListener() {
            @Override
            public void onSuccess(String cardUrl) {
                // The server keeps the card; the local copy points at it, "null" when there is none.
                entry.setFilePath(cardUrl.isEmpty() ? "null" : cardUrl);
                new DatabaseHandler(OutdoorEntryActivity.this).insertOutdoorEntry(entry);
                finish();
            }

            @Override
            public void onFailure() {
                btnSubmit.setEnabled(true);
                Toast.makeText(OutdoorEntryActivity.this, "Failed to submit.", Toast.LENGTH_LONG).show();
            }
        });
        connector.insertOutDoorEntry(entry);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_CARD_REQUEST && resultCode == RESULT_OK && data.getBooleanExtra("imageCaptured", false)) {
            // The capture screen names the photo in its folder but returns no path: the newest one is it.
            File[] photos = new File(Environment.getExternalStorageDirectory(), "SalesSupport").listFiles();
            cardFile = null;
            if (photos != null) {
                for (File photo : photos) {
                    if (photo.getName().endsWith(".jpg") && (cardFile == null || photo.lastModified() >= cardFile.lastModified())) {
                        cardFile = photo;
                    }
                }
            }
            if (cardFile != null) {
                ivCard.setImageURI(Uri.fromFile(cardFile));
            }
        }
    }
}
