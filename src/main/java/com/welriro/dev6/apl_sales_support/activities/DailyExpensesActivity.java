package com.welriro.dev6.apl_sales_support.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.DailyExpense;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.Constants;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cz.msebera.android.httpclient.Header;

/**
 * The daily expense claim: amounts with their proof-of-expense flags, a total that follows them,
 * and a date no further back than the server allows.
 */
public class DailyExpensesActivity extends AppCompatActivity {

    EditText etVisitedLocation, etDate, etOtherExpenses, etAdvance, etRemark;
    EditText etConveyance, etConveyance2, etTravelling, etPetrol, etLb, etMobile, etFood, etMisc, etOther;
    CheckBox cbConveyance, cbTravelling, cbPetrol, cbLb, cbMobile, cbFood, cbMisc, cbOther;
    TextView tvTotal;
    Button btnSubmit;
    /** Days a claim may be back-dated; today only until the server says otherwise. */
    int backDatedDays = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_expenses);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.new_expense);
        setSupportActionBar(toolbar);
        initializeViews();

        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTotal.setText(getString(R.string.total_expense, total()));
            }
        };
        for (EditText amount : amounts()) {
            amount.addTextChangedListener(totalWatcher);
        }
        tvTotal.setText(getString(R.string.total_expense, 0f));

        new AsyncHttpClient().get(Constants.API_ALLOWED_BACKDATED, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                backDatedDays = response.optInt("dailyexpenses");
            }
        });
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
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
        etVisitedLocation = (EditText) findViewById(R.id.etVisitedLocation);
        etDate = (EditText) findViewById(R.id.etExpenseDate);
        etConveyance = (EditText) findViewById(R.id.etConveyanceAmount);
        etConveyance2 = (EditText) findViewById(R.id.etConveyance2Amount);
        etTravelling = (EditText) findViewById(R.id.etTravellingAmount);
        etPetrol = (EditText) findViewById(R.id.etPetrolAmount);
        etLb = (EditText) findViewById(R.id.etLbAmount);
        etMobile = (EditText) findViewById(R.id.etMobileAmount);
        etFood = (EditText) findViewById(R.id.etFoodAmount);
        etMisc = (EditText) findViewById(R.id.etMiscAmount);
        etOther = (EditText) findViewById(R.id.etOtherAmount);
        cbConveyance = (CheckBox) findViewById(R.id.cbConveyancePoe);
        cbTravelling = (CheckBox) findViewById(R.id.cbTravellingPoe);
        cbPetrol = (CheckBox) findViewById(R.id.cbPetrolPoe);
        cbLb = (CheckBox) findViewById(R.id.cbLbPoe);
        cbMobile = (CheckBox) findViewById(R.id.cbMobilePoe);
        cbFood = (CheckBox) findViewById(R.id.cbFoodPoe);
        cbMisc = (CheckBox) findViewById(R.id.cbMiscPoe);
        cbOther = (CheckBox) findViewById(R.id.cbOtherPoe);
        etOtherExpenses = (EditText) findViewById(R.id.etOtherExpenses);
        etAdvance = (EditText) findViewById(R.id.etAdvance);
        etRemark = (EditText) findViewById(R.id.etRemark);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        btnSubmit = (Button) findViewById(R.id.btnSubmitExpense);
    }

    private EditText[] amounts() {
        return new EditText[]{etConveyance, etConveyance2, etTravelling, etPetrol, etLb, etMobile, etFood, etMisc, etOther};
    }

    private float total() {
        float total = 0;
        for (EditText amount : amounts()) {
            try {
                total += Float.parseFloat(amount.getText().toString());
            } catch (NumberFormatException e) {
                // an empty or partly typed amount counts as nothing
            }
        }
        return total;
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
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.DATE, -backDatedDays);
        dialog.getDatePicker().setMinDate(earliest.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /** The visited location and the date are required. */
    private boolean isFormValid() {
        boolean valid = true;
        for (EditText field : new EditText[]{etVisitedLocation, etDate}) {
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
        LoginSessionManager session = new LoginSessionManager(this);
        final DailyExpense expense = new DailyExpense();
        expense.setUserId(session.getUserId());
        expense.setUserName(session.getUserName());
        expense.setVisitedLocation(etVisitedLocation.getText().toString());
        expense.setDate(etDate.getText().toString());
        expense.setConveyanceAmount(etConveyance.getText().toString());
        expense.setConveyanceAmount2(etConveyance2.getText().toString());
        expense.setConveyancePoe(cbConveyance.isChecked());
        expense.setTravellingAmount(etTravelling.getText().toString());
        expense.setTravellingPoe(cbTravelling.isChecked());
        expense.setPetrolAmount(etPetrol.getText().toString());
        expense.setPetrolPoe(cbPetrol.isChecked());
        expense.setLbAmount(etLb.getText().toString());
        expense.setLbPoe(cbLb.isChecked());
        expense.setMobileAmount(etMobile.getText().toString());
        expense.setMobilePoe(cbMobile.isChecked());
        expense.setFoodAmount(etFood.getText().toString());
        expense.setFoodPoe(cbFood.isChecked());
        expense.setMiscAmount(etMisc.getText().toString());
        expense.setMiscPoe(cbMisc.isChecked());
        expense.setOtherAmount(etOther.getText().toString());
        expense.setOtherPoe(cbOther.isChecked());
        expense.setOtherExpenses(etOtherExpenses.getText().toString());
        expense.setAdvanced(etAdvance.getText().toString());
        expense.setTotal(String.valueOf(total()));
        expense.setRemark(etRemark.getText().toString());
        expense.setTimeStamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        btnSubmit.setEnabled(false);
        Connector connector = new Connector(this);
        connector.setConnectionCompleteListener(new Connector.ConnectionCompleteListener() {
            @Override
            public void onSuccess(String result) {
                new DatabaseHandler(DailyExpensesActivity.this).insertDailyExpenses(expense);
                finish();
            }

            @Override
            public void onFailure() {
                btnSubmit.setEnabled(true);
                Toast.makeText(DailyExpensesActivity.this, "Failed to submit.", Toast.LENGTH_LONG).show();
            }
        });
        connector.submitDailyExpense(expense);
    }
}
