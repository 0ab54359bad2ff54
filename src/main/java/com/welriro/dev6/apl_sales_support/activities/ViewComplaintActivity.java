/*
 * Shows one stored complaint, read-only. onCreate takes the id from the launching Intent, loads
 * the Complaint through DatabaseHandler and passes it to displayComplaint. displayComplaint fills
 * the data-bound layout, putting fallback text where optional fields are missing. It also loads up
 * to five comma-separated image URLs as 50x50 thumbnails. Tapping a thumbnail calls enlargeImage,
 * which shows the full image in a dialog.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.databinding.ActivityViewComplaintBinding;
import com.welriro.dev6.apl_sales_support.pojos.Complaint;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class ViewComplaintActivity extends AppCompatActivity {
    /** Loads enlarged images; built on the first tap, shut down with the screen. */
    private Picasso picasso;


    /**
     * Formats every date on screen as two-digit day, short month name and four-digit year, joined
     * by dashes; the month name follows the device's default locale.
     */
    private SimpleDateFormat displayDateFormat;
    private Complaint complaint;
    private Context mContext;
    private ActivityViewComplaintBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the Context for DatabaseHandler, the Picasso loads and the enlarge dialog.
        mContext = this;

        // Inflates the layout and makes it the content view; every field below is reached through
        // this binding instead of findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_complaint);

        displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy");


        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbarComplaints);
        setSupportActionBar(toolbar);
        // The action bar can be absent, so the up arrow is only enabled when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();

        // The complaint is loaded only when a COMPLAINT_ID string extra is present. Otherwise the
        // layout keeps its default contents and the complaint field stays null.
        if (intent != null && intent.getExtras() != null && intent.getStringExtra("COMPLAINT_ID")!=null) {

            complaint = new DatabaseHandler(mContext).getParticularComplaint(intent.getStringExtra("COMPLAINT_ID"));

            displayComplaint(complaint);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //this event fires when back button is pressed on the toolbar
        if (item.getItemId() == android.R.id.home) {
            // Closes this screen on the toolbar up arrow; super is still called afterwards and its
            // result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /*
    * Displays the details of the given complaint
    * */
    private void displayComplaint(Complaint complaint) {

        /*Displays Complaint Id*/
        binding.complaintIdTv.setText(complaint.getComplaintId());

        /*Displays Customer Name*/
        binding.customerNameTv.setText(complaint.getCustName());

        /*Displays Product Name*/
        binding.productNameTv.setText(complaint.getProductName());

        /*Displays Product Batch Number*/
        binding.batchNoTv.setText(complaint.getProductBatchNo());

        /*Displays Product Batch Date*/
        if (complaint.getProductBatchDate()!=null) {
            // A missing batch date shows "N/A" rather than being passed to the formatter.
            binding.batchDateTv.setText(displayDateFormat.format(complaint.getProductBatchDate()));
        } else {
            binding.batchDateTv.setText("N/A");
        }

        /*Displays Complaint Nature*/
        binding.natureOfComplaintTv.setText(complaint.getComplaintNature());

        /*Displays Complaint Detail*/
        binding.complaintDetailsTv.setText(complaint.getComplaintDetails());

        /*Displays Date Created*/
        binding.complaintDateTv.setText(displayDateFormat.format(complaint.getDateCreated()));

        /*Displays Sample Collected*/
        binding.sampleCollectedTv.setText(complaint.getSampleCollected()?"Yes":"No");

        /*Displays Images*/
        if(complaint.getImageUrl()!=null && !complaint.getImageUrl().equalsIgnoreCase("")) {
            // The image field holds comma-separated URLs. For example, "a.jpg,b.jpg" splits into
            // two entries, filling the first two thumbnail slots.
            final String[] imageUri = complaint.getImageUrl().split(",");

            for (int i = 0; i < imageUri.length; i++) {
                // The click listeners are anonymous classes and cannot capture the changing loop
                // variable, so each iteration copies it into its own final.
                final int index = i;

                // Indexes 0 to 3 each go to their own center-cropped thumbnail view, imagesTv
                // through imagesTv3.
                if (i == 0) {
                    Picasso.with(mContext).load(imageUri[i]).resize(50, 50).centerCrop().into(binding.imagesTv);
                    binding.imagesTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enlargeImage(imageUri[index]);
                        }
                    });
                }
                else if (i == 1) {
                    Picasso.with(mContext).load(imageUri[i]).resize(50, 50).centerCrop().into(binding.imagesTv1);
                    binding.imagesTv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enlargeImage(imageUri[index]);
                        }
                    });
                }
                else if (i== 2){
                    Picasso.with(mContext).load(imageUri[i]).resize(50, 50).centerCrop().into(binding.imagesTv2);
                    binding.imagesTv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enlargeImage(imageUri[index]);
                        }
                    });
                }
                else if(i==3){
                    Picasso.with(mContext).load(imageUri[i]).resize(50, 50).centerCrop().into(binding.imagesTv3);
                    binding.imagesTv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enlargeImage(imageUri[index]);
                        }
                    });
                }
                else {
                    // Every index from 4 upward targets imagesTv4, without centerCrop. With six
                    // URLs, indexes 4 and 5 both load into it, and its click listener ends up
                    // opening index 5.
                    Picasso.with(mContext).load(imageUri[i]).resize(50, 50).into(binding.imagesTv4);
                    binding.imagesTv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enlargeImage(imageUri[index]);
                        }
                    });
                }
            }
        }
        else {
            // With no image URLs, only the first thumbnail shows the no-preview drawable.
            binding.imagesTv.setImageResource(R.drawable.ic_no_preview);
        }

        /*Displays Recommended Action*/
        binding.recommendedActionTv.setText(complaint.getRecommendedAction());

        /*Displays Priority*/
        binding.priorityTv.setText(complaint.getPriority());

        /*Displays Remarks*/
        binding.remarksTv.setText(complaint.getRemarks());

        /*Displays Date Modified*/
        if (complaint.getDateUpdated() != null) {
            // Same null guard as the batch date: no update date shows "N/A".
            binding.updateDateTv.setText(displayDateFormat.format(complaint.getDateUpdated()));
        } else {
            binding.updateDateTv.setText("N/A");
        }

        /*Displays Complaint Status*/
        binding.statusTv.setText(complaint.getComplaintStatus() == 1 ? "Closed" : "Pending");

        /*Displays Attachment*/
        if (complaint.getAttachment() != null) {
            // A null attachment shows "N/A"; any other value, including an empty string, is shown
            // as-is.
            binding.attachmentTv.setText(complaint.getAttachment());
        } else {
            binding.attachmentTv.setText("N/A");
        }

        /*Displays Action Taken*/
        if(complaint.getActionTaken()!=null) {
            // A null action shows a fixed message instead of an empty field.
            binding.actionTv.setText(complaint.getActionTaken());
        }
        else {
            binding.actionTv.setText("No action taken yet!");
        }
    }

    /**
     * Shows the image at the given URL in a dialog, using the custom layout's imageView. The
     * dialog opens at once, and the image appears when the load finishes.
     */
    public void enlargeImage(String url) {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(mContext);

        final LayoutInflater layoutinflater = LayoutInflater.from(mContext);
        final View dialogView = layoutinflater.inflate(R.layout.custom, null);
        final ImageView imageview = (ImageView) dialogView
                .findViewById(R.id.imageView);

        // A Picasso instance of the screen's own is built on the first tap so a failure listener
        // can be attached; it serves later taps and is shut down with the screen. A failed
        // load shows a short toast and prints the stack trace, leaving the dialog's image empty.
        Picasso.Builder builder=new Picasso.Builder(this);
        builder.listener(new Picasso.Listener()
        {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception)
            {
                Toast.makeText(mContext,"Image Not Avaliable",Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        });
        // Spaces are encoded before loading, so "my photo.jpg" becomes "my%20photo.jpg"; other
        // characters are left unchanged.
        if (picasso == null) {
            picasso = builder.build();
        }
        picasso.load(url.replaceAll(" ", "%20")).into(imageview);

        alertdialogbuilder.setView(dialogView);
        // The handler is empty; pressing the button only dismisses the dialog.
        alertdialogbuilder.setNeutralButton("ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        alertdialogbuilder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (picasso != null) {
            picasso.shutdown();
        }
    }
}
