package com.welriro.dev6.apl_sales_support.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.fragments.FragmentDynamicProducts;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class QuotationActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener
{
    Spinner spinner;

    EditText etDate,
             etAddress;

    TextView tvReferenceNumber;

    DatabaseHandler handler;

    Connector connector;

    LoginSessionManager loginSessionManager;

    String initials = "";

    public static String referenceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation);
        initializeViews();
        // The reference request is sent before its listener is set just below; the reply comes back
        // on the main thread, after onCreate has set it.
        connector.getReferenceIdOfUser(loginSessionManager.getUserId());

        // Each space-separated part of the full name gives its first letter, so "john r smith"
        // gives "JRS". Two spaces in a row give an empty part, which gives no letter.
        String names[] = loginSessionManager.getFullName().toUpperCase().split( " ");
        for (String s : names)   {
            initials += s.substring(0, Math.min(1, s.length()));
        }
        connector.setReferenceAndOrderIdFetchedListener(new Connector.ReferenceIdAndOrderIdFetchedListener()
        {
            @Override
            public void onSuccess(String referenceNumber, String orderId)
            {
                loginSessionManager.setReferenceNumber(referenceNumber);
                // referenceId is static so other classes can read the current reference ID, e.g.
                // "<ap_id>42-JRS".
                referenceId = getResources().getString(R.string.ap_id) + referenceNumber + "-" + initials;
                tvReferenceNumber.setText("Reference ID. " + referenceId);
            }

            @Override
            public void onFailure() {
                // If the fetch fails, the number after the last one kept on this phone is taken and
                // kept, so quotations made offline do not share an ID.
                loginSessionManager.setReferenceNumber(String.valueOf(loginSessionManager.getReferenceNumber() + 1));
                referenceId = getResources().getString(R.string.ap_id) + loginSessionManager.getReferenceNumber() + "-" + initials;
                tvReferenceNumber.setText("Reference ID. " + referenceId);
            }
        });
        spinner.setOnItemSelectedListener(this);

        etDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showDatePicker();
            }
        });

    }

    private void showDatePicker()
    {
        Calendar now = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                Calendar cal = Calendar.getInstance();
                // monthOfYear is zero-based, the same as Calendar's, so it can be passed on
                // unchanged.
                cal.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                etDate.setText(sdf.format(cal.getTime()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void initializeViews()
    {
        spinner                 = (Spinner)             findViewById(R.id.spinnerProductList);
        etDate                  = (EditText)            findViewById(R.id.etQuoDate);
        etAddress               = (EditText)            findViewById(R.id.etAddress);
        tvReferenceNumber       = (TextView)            findViewById(R.id.tvReferenceId);
        connector               = new Connector(this);
        loginSessionManager     = new LoginSessionManager(this);
        Toolbar toolbar         = (Toolbar)             findViewById(R.id.toolbar);
        handler                 = new DatabaseHandler(this);

        toolbar.setTitle(R.string.toolbar_title);
        setSupportActionBar(toolbar);

        // An empty filter string is passed so the spinner lists every product.
        ArrayList<String> productsList = handler.getProductsMaster("");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, productsList);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The selected product name is used as the fragment tag, and each new selection replaces
        // the fragment in the container.
        // The fragment picks the packet sizes by the product's position in the list.
        FragmentDynamicProducts fragment = new FragmentDynamicProducts();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        ft.replace(R.id.fragment_container, fragment, spinner.getSelectedItem().toString());
        ft.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
