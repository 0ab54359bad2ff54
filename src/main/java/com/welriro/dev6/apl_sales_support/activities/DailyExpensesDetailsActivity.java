package com.welriro.dev6.apl_sales_support.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;

/**
 * Shows one expense claim from the bundle its list sends, the proof flags as they were claimed.
 */
public class DailyExpensesDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_expenses_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.expense_details);
        setSupportActionBar(toolbar);

        Bundle claim = getIntent().getExtras();
        show(R.id.tvDetailSrNo, claim.getString("sr_no"));
        show(R.id.tvDetailUserName, claim.getString("user_name"));
        show(R.id.tvDetailLocation, claim.getString("visited_locaion"));
        show(R.id.tvDetailDate, claim.getString("date"));
        show(R.id.tvDetailConveyanceAmount, claim.getString("conveyance_amount"));
        show(R.id.tvDetailConveyancePoe, proof(claim, "conveyance_poe"));
        show(R.id.tvDetailConveyance2Amount, claim.getString("conveyance2_amount"));
        show(R.id.tvDetailTravellingAmount, claim.getString("travelling_amount"));
        show(R.id.tvDetailTravellingPoe, proof(claim, "travelling_poe"));
        show(R.id.tvDetailPetrolAmount, claim.getString("petrol_amount"));
        show(R.id.tvDetailPetrolPoe, proof(claim, "petrol_poe"));
        show(R.id.tvDetailLbAmount, claim.getString("lb_amount"));
        show(R.id.tvDetailLbPoe, proof(claim, "lb_poe"));
        show(R.id.tvDetailMobileAmount, claim.getString("mobile_amount"));
        show(R.id.tvDetailMobilePoe, proof(claim, "mobile_poe"));
        show(R.id.tvDetailFoodAmount, claim.getString("food_amount"));
        show(R.id.tvDetailFoodPoe, proof(claim, "food_poe"));
        show(R.id.tvDetailMiscAmount, claim.getString("misc_amount"));
        show(R.id.tvDetailMiscPoe, proof(claim, "misc_poe"));
        show(R.id.tvDetailOtherAmount, claim.getString("other_amount"));
        show(R.id.tvDetailOtherPoe, proof(claim, "other_poe"));
        show(R.id.tvDetailOtherExpenses, claim.getString("other_expense"));
        show(R.id.tvDetailAdvance, claim.getString("advance"));
        show(R.id.tvDetailTotal, claim.getString("total"));
        show(R.id.tvDetailRemark, claim.getString("remark"));
        show(R.id.tvDetailTimestamp, claim.getString("timestamp"));
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private String proof(Bundle claim, String key) {
        return claim.getBoolean(key) ? "Yes" : "No";
    }
}
