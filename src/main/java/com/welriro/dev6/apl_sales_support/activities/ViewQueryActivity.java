/*
 * Shows one stored product query, read-only. onCreate inflates the layout and looks up the views
 * in initializeViews. It then reads the query id from the Intent, loads the ProductQuery through
 * DatabaseHandler and hands it to displayQuery. displayQuery fills each TextView, swapping in
 * "N/A" where a field holds the text "null", is empty or is zero. The single image is shown as a
 * thumbnail that opens enlargeImage on tap.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.ProductQuery;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class ViewQueryActivity extends AppCompatActivity {
    /** Loads enlarged images; built on the first tap, shut down with the screen. */
    private Picasso picasso;


    /**
     * Assigned in initializeViews and written once in displayQuery.
     */
    TextView tvQueryId;
    TextView tvName;
    TextView tvEmailId;
    TextView tvContact;
    TextView tvPriority;
    TextView tvDetailsOfQuery;
    TextView tvApplicationOfProduct;
    TextView tvsampleCollected;
    TextView tvsuppliername;
    TextView tvrecommendedAction;
    TextView tvAttachment;
    TextView tvResStatus;
    TextView tvActiontaken;
    TextView tvLastUpdated;
    TextView tvRemarks;
    private Context mContext;
    Toolbar toolbar;
    ImageView imageView;
    /**
     * Formats the last-updated date as day, short month name and four-digit year with dashes.
     */
    private SimpleDateFormat displayDateFormat;
    ProductQuery productQuery;
    TextView tvRequirements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initializeViews, since findViewById only finds views after the layout
        // is set.
        setContentView(R.layout.activity_view_query);

        mContext=this;
        initializeViews();
        toolbar = (Toolbar)findViewById(R.id.toolbarComplaints);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        //getting the query id passed in the intent
        Intent intent = getIntent();
        // The query is looked up and shown only when a "query_id" string extra is present;
        // otherwise the views keep their layout defaults.
        if (intent != null && intent.getExtras() != null && intent.getStringExtra("query_id")!=null) { //the intent carries the id of the selected query

            productQuery = new DatabaseHandler(mContext).getParticularQuery(intent.getStringExtra("query_id"));

            displayQuery(productQuery);//displays the selected query with details

        }
    }

    /*
    * Initializing the views
    * */
    private void initializeViews(){

        tvQueryId = (TextView) findViewById(R.id.query_id_tv);
        tvName = (TextView) findViewById(R.id.customer_name_tv);
        tvEmailId = (TextView) findViewById(R.id.customer_email_tv);
        tvContact = (TextView) findViewById(R.id.customer_contact_tv);
        tvPriority = (TextView) findViewById(R.id.priority_tv);
        tvDetailsOfQuery = (TextView) findViewById(R.id.detailsOfQuery_tv);
        tvApplicationOfProduct = (TextView) findViewById(R.id.application_Of_Product_tv);
        tvsampleCollected = (TextView) findViewById(R.id.sample_collected_tv);
        tvRequirements = (TextView) findViewById(R.id.requirement_tv);
        tvsuppliername = (TextView) findViewById(R.id.supplier_name_tv);
        tvrecommendedAction = (TextView) findViewById(R.id.action_tv);
        tvResStatus = (TextView) findViewById(R.id.res_status_tv);
        tvActiontaken = (TextView) findViewById(R.id.res_action_tv);
        tvAttachment = (TextView) findViewById(R.id.attachment_tv);
        tvLastUpdated = (TextView) findViewById(R.id.update_date_tv);
        tvRemarks = (TextView) findViewById(R.id.remark_tv);
        imageView=findViewById(R.id.iv);
    }

    /*
     * Displays Product Queries Details
     * */
    private void displayQuery(ProductQuery productQuery){

        //setting query id
        tvQueryId.setText(productQuery.getQueryId());
        //setting customer name
        tvName.setText(productQuery.getCustomerName());


        // Missing email and phone arrive as the text "null"; that word, in any letter case, is
        // shown as "N/A".
        if(productQuery.getCustomerEmail().equalsIgnoreCase("null")) {
        tvEmailId.setText("N/A");

        }
        else {
            tvEmailId.setText(productQuery.getCustomerEmail());
        }

        if(productQuery.getCustomerPhone().equalsIgnoreCase("null")) {
            tvContact.setText("N/A");
        }
        else {
            tvContact.setText(productQuery.getCustomerPhone());
        }

        tvPriority.setText(productQuery.getPriority());
        tvDetailsOfQuery.setText(productQuery.getQueryDetails());
        tvApplicationOfProduct.setText(productQuery.getProductApplication());

        // A sample count equal to zero shows "N/A"; any other number is shown as digits, so 3
        // appears as "3".
        if(productQuery.getSampleCollected().equals(0)){
            tvsampleCollected.setText("N/A");
        }
        else {
            tvsampleCollected.setText(String.valueOf(productQuery.getSampleCollected()));
        }


        // An empty requirement or supplier name shows "N/A"; any other text is shown unchanged.
        if(productQuery.getRequirement().equalsIgnoreCase("")) {
            tvRequirements.setText("N/A");
        }
        else {
            tvRequirements.setText(productQuery.getRequirement());
        }

        if(productQuery.getPresentSupplier().equalsIgnoreCase("")) {
            tvsuppliername.setText("N/A");
        }
        else {
            tvsuppliername.setText(productQuery.getPresentSupplier());
        }

        tvrecommendedAction.setText(productQuery.getRecommendedAction());
        tvRemarks.setText(productQuery.getRemarks());
        // The status is shown as its raw value, with no mapping to words.
        tvResStatus.setText(String.valueOf(productQuery.getQueryStatus()));

        // Unlike email and phone, this match is case-sensitive: only the exact lowercase "null"
        // becomes "N/A".
        if(productQuery.getActionTaken().equals("null")){
            tvActiontaken.setText("N/A");
        }
        else{
            tvActiontaken.setText(productQuery.getActionTaken());
        }

        if(productQuery.getDateUpdated()!=null) {
            // A null update date shows "N/A".
            tvLastUpdated.setText(displayDateFormat.format(productQuery.getDateUpdated()));
        }
        else {
            tvLastUpdated.setText("N/A");
        }

        // An attachment that is exactly "null" or empty shows "N/A".
        if(productQuery.getAttachment().equals("null")||productQuery.getAttachment().equalsIgnoreCase("")) {
            tvAttachment.setText("N/A");
        }
        else {
            tvAttachment.setText(productQuery.getAttachment());
        }

        if(productQuery.getImageUrl()!=null&&!productQuery.getImageUrl().equalsIgnoreCase("")) {

            // A non-empty URL loads at full size, with no resize, and is loaded as-is, without the
            // space encoding done in enlargeImage.
            Picasso.with(mContext).load(productQuery.getImageUrl()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap opens the same URL in the enlarge dialog.
                    enlargeImage(productQuery.getImageUrl());
                }
            });
        }
        else {
            imageView.setImageResource(R.drawable.ic_no_preview);
        }

    }

    /**
     * Opens a dialog on the custom layout and loads the image into its imageView through a Picasso
     * instance with a failure listener.
     */
    public void enlargeImage(String url) {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(mContext);

        final LayoutInflater layoutinflater = LayoutInflater.from(mContext);
        final View dialogView = layoutinflater.inflate(R.layout.custom, null);
        final ImageView imageview = (ImageView) dialogView
                .findViewById(R.id.imageView);

        Picasso.Builder builder=new Picasso.Builder(this);
        builder.listener(new Picasso.Listener()
        {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception)
            {
                // A failed load shows a short toast and prints the stack trace; the dialog stays
                // open with no image.
                Toast.makeText(mContext,"Image Not Avaliable",Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        });
        // Each space becomes %20 before loading, so "a b.png" is requested as "a%20b.png".
        if (picasso == null) {
            picasso = builder.build();
        }
        picasso.load(url.replaceAll(" ", "%20")).into(imageview);

        alertdialogbuilder.setView(dialogView);
        alertdialogbuilder.setNeutralButton("ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        alertdialogbuilder.show();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home://when back icon is pressed on the toolbar then perform the back operation

                // The up arrow follows the same path as the system back button. Returning true
                // marks the item as handled, so super is not called for it.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (picasso != null) {
            picasso.shutdown();
        }
    }
}
