/*
 * Displays one outdoor visit entry read-only, taking every value from the launching intent's
 * extras and loading the visiting card image with Picasso. onCreate sets up the toolbar, binds the
 * views through initializeViews, and only then copies the extras into them, because the view
 * fields are null until bound. Tapping the card calls enlargeImage, which shows the same image in
 * a dialog through a second loader kept across taps. onDestroy shuts down whichever loaders were
 * created, and the back key first restores the normal form when the full-screen flag is set.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.OrderBookingEntity;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The screen only shows data: every field is a TextView or ImageView filled from extras, and
 * nothing is written back.
 */
public class OutdoorEntryDisplayActivity extends AppCompatActivity {
    /** The loaders of the visiting card and, from the first tap on, of its enlarged view; shut down with the screen. */
    private Picasso cardLoader, enlargeLoader;

    ArrayAdapter<String> adapter;
    ArrayList<String> arr;
    Button btnClear, btnSubmit;
    Connector connector;
    DatabaseHandler handler;
    File imageFile;
    ImageView img_go, ivVisitingCard, fullScreenImage;
    RelativeLayout rl_top;
    ScrollView scrollView;
    LatLng queriedLocation;
    LoginSessionManager loginSessionManager;
    private Context mContext;
    EditText[] editTexts;
    TextView et_userId, etDate, etDesignation;
    TextView spinnerBusinessType, spinnerQuantity, spinnerEntryStatus, spinnerPayment;
    TextView etMom, tvNewEntryId;
    final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1001;
    public ArrayList<OutdoorEntry> outdoorEntries = new ArrayList<>();
    TextView etContactPersonNumber, etProductRecommended, etCompanyName, etContactPerson, etContactPersonEmail;
    TextView etExpectedVolume, etPotentialVolume, etLocation, tv_image;
    /**
     * Marks full-screen image mode. onBackPressed reads it and toggleViews clears it, so while it
     * is true a back press restores the form instead of closing the screen.
     */
    Boolean visible = false;
    String str;
    private static final String TAG = "MyTag";
    String gPlaceId = null;
    String initials = "", customer_id = "";
    ArrayList<OrderBookingEntity> name_list;
    private GoogleApiClient googleApiClient;
    Uri uri = null;
    private String uploadedImgPath;
    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
    CheckBox cbImage;
    Toolbar toolbar;
    private int PICK_IMAGE_REQUEST = 1, REQUEST_IMAGE_CAPTURE = 2;
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    // TODO: Fill in with your API key.
    private static final String API_KEY = "YOUR_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outdoor_entry_display);
        mContext = this;

        toolbar = (Toolbar) findViewById(R.id.toolbarComplaints);
        setSupportActionBar(toolbar);
        // The up and home buttons are enabled only when the toolbar has actually become the action
        // bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // This must run before the extras are applied below, since every setText call needs the
        // field it targets to be bound already.
        initializeViews();

        Bundle extras = getIntent().getExtras();
        // The entry_id key gates all filling. Without it the views keep their layout defaults, and
        // the card gets no click listener.
        if (extras != null && extras.containsKey("entry_id"))
        {
            tvNewEntryId.setText(extras.getString("entry_id"));
            etCompanyName.setText(extras.getString("company_name"));
            etLocation.setText(extras.getString("location"));
            etContactPerson.setText(extras.getString("contact_person"));
            etContactPersonEmail.setText(extras.getString("cp_email"));
            etDesignation.setText(extras.getString("designation"));
            etContactPersonNumber.setText(extras.getString("cp_number"));
            etProductRecommended.setText(extras.getString("product_recommended"));
            etExpectedVolume.setText(extras.getString("expected_volume"));
            etPotentialVolume.setText(extras.getString("potential_volume"));
            etDate.setText(extras.getString("date"));
            etMom.setText(extras.getString("mom"));
            spinnerQuantity.setText(extras.getString("category"));
            spinnerBusinessType.setText(extras.getString("type_of_business"));
            spinnerPayment.setText(extras.getString("payment_category"));
            spinnerEntryStatus.setText(extras.getString("entry_status"));
            etDate.setText(extras.getString("date"));
            // Both id views show the same entry_id value.
            et_userId.setText(extras.getString("entry_id"));

            // The literal text "null" in file_path means the entry has no card image, so the card
            // and its label are hidden. Any other value is treated as a loadable path or URL.
            if (!extras.getString("file_path").equals("null"))
            {
                // This loader's listener hides the card again on failure. The views are made
                // visible first, so a failed load ends with them hidden rather than showing an
                // empty frame.
                Picasso.Builder builder = new Picasso.Builder(this);
                builder.listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                        // Hide the visiting card and its label when the image can't be loaded
                        ivVisitingCard.setVisibility(View.GONE);
                        tv_image.setVisibility(View.GONE);
                        exception.printStackTrace();
                    }
                });
                ivVisitingCard.setVisibility(View.VISIBLE);
                tv_image.setVisibility(View.VISIBLE);
                cardLoader = builder.build();
                // Spaces are escaped so the path forms a valid URL; for example "cards/my
                // card.jpg" is loaded as "cards/my%20card.jpg".
                cardLoader.load(extras.getString("file_path").replaceAll(" ", "%20")).into(ivVisitingCard);
            }
            else
            {
                ivVisitingCard.setVisibility(View.GONE);
                tv_image.setVisibility(View.GONE);
            }

            // The path is copied into a final local so the anonymous click listener can capture
            // it.
            final String imgLink = extras.getString("file_path");

            ivVisitingCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enlargeImage(imgLink);
                }
            });
        }
    }

    /**
     * Inflates the custom layout, loads the image into its ImageView, and shows it in a dialog.
     * The same space escaping as the card load is applied to the link.
     */
    public void enlargeImage(String imgLink) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.custom, null);
        ImageView imageView = (ImageView) mView.findViewById(R.id.imageView);
        // A builder is made on every call, but only the first one is built and kept. Its toast
        // listener still fits later taps because it uses only mContext and not the link.
        Picasso.Builder builder = new Picasso.Builder(this);
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                Toast.makeText(mContext, "Image Not Avaliable", Toast.LENGTH_SHORT).show();
                exception.printStackTrace();
            }
        });
        // The loader is created lazily on the first tap and then reused, so repeated taps do not
        // create new Picasso instances. onDestroy shuts it down.
        if (enlargeLoader == null) {
            enlargeLoader = builder.build();
        }
        enlargeLoader.load(imgLink.replaceAll(" ", "%20")).into(imageView);
        mBuilder.setView(mView);
        // The handler is empty because the AlertDialog closes itself when the button is tapped,
        // which is all "ok" needs to do.
        mBuilder.setNeutralButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        mBuilder.show();
    }

    @Override
    public void onBackPressed() {

        // When full-screen mode is on, the first back press only restores the form; the next one,
        // with the flag now false, leaves the screen.
        if (visible == true) {
            toggleViews();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the top bar, the scrolling form and the toolbar again, hides the full-screen image,
     * and clears the flag so the views and the back behaviour stay in step.
     */
    private void toggleViews() {

        rl_top.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        fullScreenImage.setVisibility(View.GONE);

        visible = false;
    }


    /**
     * Binds each view field by its layout id and creates fresh lists. The spinner fields are plain
     * TextViews here because the values are only displayed, not chosen.
     */
    private void initializeViews() {

        arr = new ArrayList<String>();
        name_list = new ArrayList<OrderBookingEntity>();

        etCompanyName = (TextView) findViewById(R.id.etCompanyName);
        et_userId = (TextView) findViewById(R.id.et_userId);
        etLocation = (TextView) findViewById(R.id.etLocation);
        etDate = (TextView) findViewById(R.id.etDate);

        etContactPerson = (TextView) findViewById(R.id.etContactPerson);
        etContactPersonEmail = (TextView) findViewById(R.id.etContactPersonEmail);
        etDesignation = (TextView) findViewById(R.id.etDesignation);
        etContactPersonNumber = (TextView) findViewById(R.id.etContactPersonNumber);

        etProductRecommended = (TextView) findViewById(R.id.etProductRecommended);
        etMom = (TextView) findViewById(R.id.etMom);
        etExpectedVolume = (TextView) findViewById(R.id.etExpectedVolume);
        etPotentialVolume = (TextView) findViewById(R.id.etPotentialVolume);


        tvNewEntryId = (TextView) findViewById(R.id.tvNewEntryId);


        spinnerBusinessType = (TextView) findViewById(R.id.spinnerBusinessTypes);
        spinnerQuantity = (TextView) findViewById(R.id.spinnerQuantity);
        spinnerPayment = (TextView) findViewById(R.id.spinnerPayment);
        spinnerEntryStatus = (TextView) findViewById(R.id.spinnerEntryStatus);
        ivVisitingCard = (ImageView) findViewById(R.id.ivVisitingCard);
        fullScreenImage = (ImageView) findViewById(R.id.fullScreenImage);

        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_image = (TextView) findViewById(R.id.tv_image);

    }

    /**
     * Each loader is shut down to release its threads and cache once the screen is gone. The null
     * checks are needed because cardLoader exists only when a path other than "null" was given,
     * and enlargeLoader only after the first tap on the card.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cardLoader != null) {
            cardLoader.shutdown();
        }
        if (enlargeLoader != null) {
            enlargeLoader.shutdown();
        }
    }
}
