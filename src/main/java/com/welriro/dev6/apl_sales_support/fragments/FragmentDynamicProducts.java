/*
 * Builds an order-booking screen inside a host activity. It reads the products of one type from
 * the local database into checkbox rows with hidden entry panels. It also lets the user add order
 * lines through an autocomplete product field, saves them to the database and redraws them as
 * removable rows. Most widgets are looked up on the host activity rather than on the inflated
 * layout, so onCreateView must run initializeViews before anything else touches them. Two
 * asynchronous requests run alongside: one fills client-name suggestions, the other fills static
 * back-dating day counts that bound the date picker. Spinner and radio callbacks keep the chosen
 * values in string fields, and the Preview button validates the form and hands header values and
 * order lines to PDFGenerator.
 */
package com.welriro.dev6.apl_sales_support.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.BackdateDays;
import com.welriro.dev6.apl_sales_support.pojos.OrderBookingEntity;
import com.welriro.dev6.apl_sales_support.pojos.ProductAttributes;
import com.welriro.dev6.apl_sales_support.pojos.SubProductAttributes;
import com.welriro.dev6.apl_sales_support.sessions.LoginSessionManager;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.FilterWithSpaceAdapter;
import com.welriro.dev6.apl_sales_support.utils.PDFGenerator;
import com.welriro.dev6.apl_sales_support.utils.ProgressDialogManager;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for radio groups, spinners, clicks and autocomplete picks, so each
 * shared callback tells its sources apart by comparing the view or its id.
 */
public class FragmentDynamicProducts extends Fragment implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, AdapterView.OnItemClickListener{

    private final int[] bottAgastPacketSize = {20, 20, 20, 20, 6, 6, 4, 4, 4};
    View rootView;
    /**
     * Parallel lists built in onCreateView, one entry per product row of the cursor; index i in
     * every list belongs to the same product, and each checkbox's tag is that index into
     * linearLayoutArrayList.
     */
    ArrayList<CheckBox> checkBoxArrayList = new ArrayList<>();
    ArrayList<LinearLayout> linearLayoutArrayList = new ArrayList<>();
    ArrayList<EditText> editDescriptionArrayList = new ArrayList<>();
    ArrayList<EditText> editQuantityArrayList = new ArrayList<>();
    ArrayList<EditText> editRateArrayList = new ArrayList<>();
    ArrayList<Spinner> spinnerPackateSizeArrayList = new ArrayList<>();
    LinearLayout mLinearlayoutForm;
    LinearLayout layoutTv;
    TextView tvReferenceNumber, textCts;
    EditText etDescription, etQuantity, etRate, etdeliveryAddress, mEditQuantity;
    TextView medtPackateSize;
    Spinner spinner, mSpinnerModeOfDilivery, mSpinnerExcies, freightCharges, spinnerItemName, spinnerFormType, spinnerCtsEntries, spinnerPackateSize, spinnerPayment, spPackateSize;
    EditText etAddress;
    LinearLayout layoutCps;
    /**
     * Read once when the fragment object is created; it decides the checkbox padding in
     * onCreateView.
     */
    int        currentapiVersion = Build.VERSION.SDK_INT;
    private RadioGroup formRadioGroup, mExciesRadioGroup, mVatRadioGroup, mCstRadioGroup;
    private RadioButton mRadioExciesYes, mExciesRadioNo, mRadioVatYes, mRadioVatNo, mRadioCstNo, mRadioCstYes, formhRadioButton, form1RadioButton;
    private EditText mEditPayment, mEditDeliveryShedule, etDate, mEditTextNote;
    private TextView viewProduct, addProductView;
    private Spinner spinnerProductPackateSize, spineerPackateSize;
    private EditText editQuantity, editContainer, editRate, editDescription;
    private AutoCompleteTextView mClientName;
    private LinearLayout llProductLayout;
    private ViewGroup mProductContainer, mNewProductView;
    private ImageView imgDelete;
    TextView mProductName, mLinEditQuantity, mLinEditDescription, mLinEditRate;
    /**
     * Together with the name and packet-size lists below, these are appended in step in onClick,
     * so one index refers to the same added line in each list.
     */
    ArrayList<String> strQuantityArrayList;
    ArrayList<String> strRateArrayList;
    ArrayList<String>strDescriptionArrayList;
    private String strItemName;
    ArrayList<String>strProductNameArrayList;
    ArrayList<String>strPackateSizeArrayList;
    private String strModeOfDelivery;
    /**
     * Yes/No flags and selected values copied into ProductAttributes; "-" means no selection, and
     * the radio and spinner callbacks reset them to "-" when their controls are hidden or set to
     * position 0.
     */
    String mStringExcies = "No";
    private String mStringVat = "No";
    private String mStringCst = "No";
    private String strForm = "-";
    private String strSpinnerExcies = "-";
    private String strPackateSize;
    private String strFreightCharges;
    private String stringspinnerFormType = "-";
    private String stringspinnerCts = "-";
    /**
     * product_list holds the lines added since the view was created and is what addProductForm and
     * PDFGenerator receive; databaselist mirrors the saved rows in display order, so a row's tag
     * indexes it.
     */
    ArrayList<OrderBookingEntity> product_list;
    ArrayList<OrderBookingEntity>  databaselist;
    private String stringPackateSize;
    private AutoCompleteTextView  autocompleteProduct;
    String[] packetSizeArray;
    ArrayList<String> packetSubArray;
    /**
     * productMainArray and the quantity, rate and description arrays below are filled in step per
     * cursor row, so one index gives a product's name, preset quantity, rate and description;
     * quantity and description hold null when the row has no presets.
     */
    List<String> productMainArray;
    private ArrayList<String> quantityMainArray;
    private ArrayList<String> rateMainArray;
    private ArrayList<String> descriptionMainArray;
    private ArrayAdapter<CharSequence> arrayadapter;
    private String[] titles_industrial_lubricant;
    private String[] titles_grease;
    TableRow.LayoutParams paramsTv;
    ArrayList<String>clientNames;
    private String[] titles;
    ArrayAdapter<String> adapter;
    DatabaseHandler databaseHandler;
    ArrayList<String> client_name;
    RelativeLayout.LayoutParams layoutParams;
    Button btnPreview;
    /**
     * Allowed back-dating day counts written by invokeBackDatedWebService; being static they are
     * shared by every instance and keep their last value while the process lives, and they are 0
     * until a response arrives.
     */
    static int outdoor;
    static  int orderbooking;
    static int dailyexpenses;
    static int productquery;
    static  int complaint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initializeViews creates the arrays and databaseHandler that
        // clearAllArrays, getNameSuggestions and the product query rely on.
        rootView = inflater.inflate(R.layout.fragment_product_cps, container, false);
        initializeViews();
        invokeBackDatedWebService();
        clearAllArrays();
        getNameSuggestions("");
        // The fragment tag is the product type passed to the query, and the same tag is stored as
        // each line's type in submitForm and addProductForm.
        Cursor cursor = databaseHandler.getProductsByType(getTag());
        if (mProductContainer==null){
            Toast.makeText(getActivity(),mProductContainer.getChildCount(),Toast.LENGTH_LONG).show();
        }
        // Starts empty on every view creation; saved order rows are not copied into it here.
        product_list = new ArrayList<>();

        try {

            // A null cursor leaves size at 0, so no rows are built, yet the Preview and container
            // listeners below are still attached.
            int size = 0;
            if (cursor != null) {
                size = cursor.getCount();
            }
            for (int i = 0; i < size; i++) {
                CheckBox checkBox = new CheckBox(getActivity());
                // The id is the row index, and the row's other widgets use the same index plus a
                // fixed offset, e.g. row 2 gets spinner 102, panel 202, description 303, rate 402
                // and quantity 502.
                checkBox.setId(i);
                checkBox.setTag(i);
                productMainArray.add(cursor.getString(1));
                checkBox.setText(cursor.getString(1));
                // Below JELLY_BEAN_MR2 the text is shifted 80 px right, above it only an 8 px top
                // padding is set, and on JELLY_BEAN_MR2 itself the default padding stays.
                if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    checkBox.setPadding(80, 8, 0, 0);
                } else if (currentapiVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    checkBox.setPadding(0, 8, 0, 0);
                }
                checkBox.setLayoutParams(layoutParams);
                checkBoxArrayList.add(checkBox);

                //   Create ediQuantity

                etQuantity = new EditText(getActivity());
                etQuantity.setId(i + 500);
                etQuantity.setHint(R.string.hint_quantity);
                // Column 4 doubles as a marker: when it is "-" the row has no preset quantity and
                // null is stored, so onItemClick falls back to 1; otherwise column 3 is the preset
                // quantity.
                if (!cursor.getString(4).equals("-")) {
                    etQuantity.setText(cursor.getString(3));
                    quantityMainArray.add(cursor.getString(3));
                } else {
                    quantityMainArray.add(null);
                }
                editQuantityArrayList.add(etQuantity);

               // create Description
                etDescription = new EditText(getActivity());
                etDescription.setId(i + 301);
                etDescription.setHint(R.string.hint_description);

                // The same "-" check on column 4 decides the description, so a row gets both
                // presets or neither.
                if (!cursor.getString(4).equals("-")) {
                    etDescription.setText(cursor.getString(4));
                    descriptionMainArray.add(cursor.getString(4));
                } else {
                    descriptionMainArray.add(null);
                }
                etDescription.setLayoutParams(paramsTv);
                etDescription.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                etDescription.setSingleLine(false);
                etDescription.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                editDescriptionArrayList.add(etDescription);

                etRate = new EditText(getActivity());
                etRate.setId(i + 400);
                // Column 2 is the rate and is taken with no marker check, so rateMainArray gets an
                // entry for every row.
                etRate.setText(cursor.getString(2));
                rateMainArray.add(cursor.getString(2));
                etRate.setHint(R.string.hint_rate);
                etRate.setLayoutParams(paramsTv);
                editRateArrayList.add(etRate);


                //Create packatesize
                titles = getActivity().getResources().getStringArray(R.array.packate_size_lub);

                // A new spinner per row, so each product keeps its own packet-size choice.
                spPackateSize = new Spinner(getActivity());

                // The "position" argument picks the size list: 0 uses the lubricant sizes, 1 and
                // any other value use the grease sizes. The shared spinnerProductPackateSize is
                // given the same adapter again on every row. getArguments() must be non-null here.
                if ((getArguments().getInt("position")) == 0) {

                    titles_industrial_lubricant = (getActivity().getResources().getStringArray(R.array.packate_size_lub));
                    arrayadapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, titles_industrial_lubricant);
                    spPackateSize.setAdapter(arrayadapter);
                    spinnerProductPackateSize.setAdapter(arrayadapter);
                    spPackateSize.setId(i + 100);
                    spPackateSize.setLayoutParams(paramsTv);
                    spinnerPackateSizeArrayList.add(spPackateSize);
                    // For every position except 1 the shared quantity field is also emptied on
                    // each row.
                    editQuantity.setText("");
                } else if ((getArguments().getInt("position")) == 1) {

                    titles_grease = (getActivity().getResources().getStringArray(R.array.packate_size_grease));
                    arrayadapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, titles_grease);
                    spPackateSize.setAdapter(arrayadapter);
                    spinnerProductPackateSize.setAdapter(arrayadapter);
                    spPackateSize.setId(i + 100);
                    spPackateSize.setLayoutParams(paramsTv);
                    spinnerPackateSizeArrayList.add(spPackateSize);
                } else {

                    titles_grease = (getActivity().getResources().getStringArray(R.array.packate_size_grease));
                    arrayadapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, titles_grease);
                    spPackateSize.setAdapter(arrayadapter);
                    spPackateSize.setId(i + 100);
                    spinnerProductPackateSize.setAdapter(arrayadapter);
                    spPackateSize.setLayoutParams(paramsTv);
                    spinnerPackateSizeArrayList.add(spPackateSize);
                    editQuantity.setText("");

                }

                    // Each panel stacks packet size, quantity, rate and description and starts
                    // hidden; the checkbox listener below shows it while checked, and submitForm
                    // reads only visible panels.
                    layoutTv = new LinearLayout(getActivity());
                layoutTv.setOrientation(LinearLayout.VERTICAL);
                layoutTv.setLayoutParams(paramsTv);
                layoutTv.setId(i + 200);
                layoutTv.setGravity(Gravity.CENTER);
                layoutTv.setVisibility(View.GONE);
                // Moves to the next row before the views are added, since every read for this row
                // is already done.
                cursor.moveToNext();
                layoutCps.addView(checkBox);
                layoutTv.addView(spPackateSize);
                layoutTv.addView(etQuantity);
                layoutTv.addView(etRate);
                layoutTv.addView(etDescription);
                layoutCps.addView(layoutTv);
                linearLayoutArrayList.add(layoutTv);


            }


            // The product autocomplete offers every name read above; a failure while attaching the
            // adapter is only logged so the rest of setup continues.
            try{
                FilterWithSpaceAdapter filerWithSpaceAdapter = new FilterWithSpaceAdapter(getActivity(),
                        android.R.layout.simple_list_item_1, productMainArray);
                autocompleteProduct.setAdapter(filerWithSpaceAdapter);

            }catch (Exception e){

                e.printStackTrace();

            }

            // The Preview button lives in the host activity's layout, so it is found through
            // getActivity().
            btnPreview = (Button)getActivity().findViewById(R.id.btnPreview);
            btnPreview.setPadding(0,8,0,0);
            btnPreview.setTextColor(Color.WHITE);
            btnPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Lines and header values are gathered before validation, so they reflect the
                    // form at the moment of the click.
                    ArrayList<SubProductAttributes> addedProducts = addProductForm();
                    ProductAttributes productAttributes = getProductAttributes();
                    Cursor ordercursor = databaseHandler.getorderbookingproducts();

                    // Checks run in a fixed order and only the first failure is reported; spinner
                    // position 0 counts as no choice for delivery mode, payment, excise, CST and
                    // freight, and excise and CST are required only while their Yes button is
                    // checked.
                    if (mSpinnerModeOfDilivery.getSelectedItemPosition() == 0) {

                        Toast.makeText(getActivity(), "Please select delivery mode", Toast.LENGTH_LONG).show();

                    } else if (mEditDeliveryShedule.getText().toString().isEmpty()) {

                        // Focus moves to the first empty text field so the user sees where input
                        // is missing.
                        mEditDeliveryShedule.setFocusable(true);
                        mEditDeliveryShedule.requestFocus();
                        Toast.makeText(getActivity(), "Enter Delvery schedule", Toast.LENGTH_LONG).show();
                    } else if (mClientName.getText().toString().isEmpty()) {

                        mClientName.setFocusable(true);
                        mClientName.requestFocus();
                        Toast.makeText(getActivity(), "Enter Client Name", Toast.LENGTH_LONG).show();
                    } else if (etAddress.getText().toString().isEmpty()) {

                        etAddress.setFocusable(true);
                        etAddress.requestFocus();
                        Toast.makeText(getActivity(), "Enter Billing Address", Toast.LENGTH_LONG).show();
                    } else if (etdeliveryAddress.getText().toString().isEmpty()) {

                        etdeliveryAddress.setFocusable(true);
                        etdeliveryAddress.requestFocus();
                        Toast.makeText(getActivity(), "Enter Delivery Address", Toast.LENGTH_LONG).show();
                    } else if (etDate.getText().toString().isEmpty()) {

                        etDate.setFocusable(true);
                        etDate.requestFocus();
                        Toast.makeText(getActivity(), "Please Select Date", Toast.LENGTH_LONG).show();

                    } else if (spinnerPayment.getSelectedItemPosition() == 0) {

                        Toast.makeText(getActivity(), "Please enter payment details", Toast.LENGTH_LONG).show();

                    } else if (mRadioExciesYes.isChecked() && mSpinnerExcies.getSelectedItemPosition() == 0) {

                        Toast.makeText(getActivity(), "Please select excies", Toast.LENGTH_LONG).show();

                    } else if (mRadioCstYes.isChecked() && spinnerCtsEntries.getSelectedItemPosition() == 0) {

                        Toast.makeText(getActivity(), "Please select Cts", Toast.LENGTH_LONG).show();
                    } else if (freightCharges.getSelectedItemPosition() == 0) {

                        Toast.makeText(getActivity(), "Please select freight Charges", Toast.LENGTH_LONG).show();

                    }else if (ordercursor.getCount()==0){
                        Toast.makeText(getActivity(), "Please Add products", Toast.LENGTH_LONG).show();
                    } else {

                        // Reached only when every check passes; the PDF gets the header values,
                        // the lines from product_list, the selected product type and the payment
                        // choice.
                        new PDFGenerator(getActivity(),productAttributes,addedProducts, spinner.getSelectedItem().toString(), spinnerPayment.getSelectedItem().toString(),product_list);
                    }

                }
            });

            for (final CheckBox checkBox : checkBoxArrayList) {

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The tag set at creation is the row index, so it selects the matching
                        // panel in linearLayoutArrayList.
                        int tag = (int) checkBox.getTag();

                        if (isChecked) {
                            linearLayoutArrayList.get(tag).setVisibility(View.VISIBLE);

                        } else {
                            linearLayoutArrayList.get(tag).setVisibility(View.GONE);
                        }
                    }
                });
            }

            // Closed once every row has been read and the listeners attached.
            if (cursor != null)
                cursor.close();

        }catch (Exception e){
            // Any failure while building the rows, for example an unexpected cursor layout, is
            // logged and reported to the user as a request to synchronize the database.
            e.printStackTrace();
            Toast.makeText(getActivity(),"Please Synchronize Database from Settings.",Toast.LENGTH_LONG).show();
        }


        // Quantity is the container count multiplied by the selected packet size
        editContainer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0 containers, so clearing it sets the quantity to 0.0.
                String containersize = s.toString();
                float multiplayer = 0;
                // The automotive branch uses stringPackateSize, the text last saved from the size
                // spinner, and takes the part before the first space; e.g. "20 Ltr" with 3
                // containers gives 20 × 3 = 60.0.
                String[] splited  = stringPackateSize.split(" ");
                if (containersize.equals("")){
                    containersize = "0";
                }

                String spinnerSelectedItem = (String) spinnerProductPackateSize.getSelectedItem();

                // The product-type spinner text picks the branch by a case-insensitive substring
                // match on "automotive" or "industrial".
                if (spinner.getSelectedItem().toString().toLowerCase().contains("Automotive".toLowerCase())){
                    multiplayer = Float.parseFloat(splited[0]);
                    float floatValueOfTextView = Float.parseFloat(containersize);
                    float result  = multiplayer*floatValueOfTextView;
                    editQuantity.setText(String.valueOf(result));
                }
                else if(spinner.getSelectedItem().toString().toLowerCase().contains("Industrial".toLowerCase())) {
                    // Reads the spinner's current item and drops everything from the last space
                    // on, e.g. "7.5 Kg" becomes 7.5, and 2 containers give 15.0; the item must
                    // contain a space with a number before it, else substring or parseFloat
                    // throws.
                    spinnerSelectedItem = spinnerSelectedItem.substring(0,spinnerSelectedItem.lastIndexOf(' '));
                    multiplayer = Float.parseFloat(spinnerSelectedItem);
                    float floatValueOfTextView = Float.parseFloat(containersize);
                    float result  = multiplayer*floatValueOfTextView;
                    editQuantity.setText(String.valueOf(result));

                }else{
                    // Same computation as the industrial branch; the two differ only in the type
                    // text they match.
                    spinnerSelectedItem = spinnerSelectedItem.substring(0,spinnerSelectedItem.lastIndexOf(' '));
                    multiplayer = Float.parseFloat(spinnerSelectedItem);
                    float floatValueOfTextView = Float.parseFloat(containersize);
                    float result  = multiplayer*floatValueOfTextView;
                    editQuantity.setText(String.valueOf(result));
                }

            }
        });

        return rootView;
    }

    /**
     * Empties the four parallel product arrays so that the rows built next in onCreateView start
     * again at index 0 and stay aligned.
     */
    private void clearAllArrays() {
        productMainArray.clear();
        descriptionMainArray.clear();
        quantityMainArray.clear();
        rateMainArray.clear();
    }

    /**
     * Each isNotNull call shows its own toast on a blank value and && stops at the first one; the
     * else branch also shows the wait message whenever the reference text contains "Loading", even
     * when another field failed first.
     */
    private boolean checkAttributes(ProductAttributes productAttributes) {

        if (isNotNull(productAttributes.getAddress())
                && isNotNull(productAttributes.getDeliveryAddress())
                && isNotNull(productAttributes.getDeliveryMode())
                && isNotNull(productAttributes.getPaymentMode())
                && isNotNull(productAttributes.getCst())
                && !productAttributes.getReferenceNumber().contains("Loading")) {

            return true;

        } else {

            if (productAttributes.getReferenceNumber().contains("Loading"))
                Toast.makeText(getActivity(), "Please wait till the reference number is loaded.", Toast.LENGTH_SHORT).show();

            return false;
        }
    }

    /**
     * Copies current widget text and the callback-held strings into a new ProductAttributes;
     * callback-held values keep their last selection or their "-" default, and the payment spinner
     * text is used for rate, payment mode and payment alike.
     */
    private ProductAttributes getProductAttributes() {
        ProductAttributes productAttributes = new ProductAttributes();
        productAttributes.setToName(mClientName.getText().toString());
        productAttributes.setAddress(etAddress.getText().toString());
        productAttributes.setDeliveryAddress(etdeliveryAddress.getText().toString());
        productAttributes.setPackateSize(strPackateSize);
        productAttributes.setItem(strItemName);
        productAttributes.setRate(spinnerPayment.getSelectedItem().toString());
        productAttributes.setFreightCharges(strFreightCharges);
        productAttributes.setDeliveryOn(mEditDeliveryShedule.getText().toString());
        productAttributes.setReferenceNumber(tvReferenceNumber.getText().toString());
        productAttributes.setDeliveryMode(strModeOfDelivery);
        productAttributes.setPaymentMode(spinnerPayment.getSelectedItem().toString());
        productAttributes.setProductIndex(spinner.getSelectedItemPosition());
        productAttributes.setPayment(spinnerPayment.getSelectedItem().toString());
        productAttributes.setExcise(strSpinnerExcies);
        productAttributes.setCst(mStringCst);
        productAttributes.setCstPercent(stringspinnerCts);
        productAttributes.setVat(mStringVat);
        productAttributes.setNote(mEditTextNote.getText().toString());
        productAttributes.setIsExcise(mStringExcies);
        productAttributes.setFormType(stringspinnerFormType);
        productAttributes.setDate(etDate.getText().toString());
        return productAttributes;
    }

    /**
     * Builds one line per product row whose panel is VISIBLE, which the checkbox listener sets
     * while checked; blank fields become a single space via putSpaceIfNull, and the result is
     * empty when nothing is checked.
     */
    public ArrayList<SubProductAttributes> submitForm() {

        ArrayList<SubProductAttributes> addedProductForms = new ArrayList<>();

        for (int i = 0; i < checkBoxArrayList.size(); i++) {

            SubProductAttributes subProductAttributes = new SubProductAttributes();
            if ((linearLayoutArrayList.get(i).getVisibility()) == View.VISIBLE) {

                String quantity = putSpaceIfNull(editQuantityArrayList.get(i).getText().toString());
                String rate = putSpaceIfNull(editRateArrayList.get(i).getText().toString());
                String dsecription = putSpaceIfNull(editDescriptionArrayList.get(i).getText().toString());
                String packetSize = putSpaceIfNull(spinnerPackateSizeArrayList.get(i).getSelectedItem().toString());


                subProductAttributes.setName(checkBoxArrayList.get(i).getText().toString());
                subProductAttributes.setType(getTag());
                subProductAttributes.setQuantity(quantity);
                subProductAttributes.setPrice(rate);
                subProductAttributes.setDescription(dsecription);
                subProductAttributes.setPackateSize(packetSize);
                addedProductForms.add(subProductAttributes);
            }
        }
        return addedProductForms;

    }

    /**
     * Converts every OrderBookingEntity in product_list into a SubProductAttributes with the
     * fragment tag as type and blank values replaced by a single space; container and the
     * automotive flag are not carried over.
     */
    public ArrayList<SubProductAttributes> addProductForm() {

        ArrayList<SubProductAttributes> addedProductForm = new ArrayList<>();

        for (int i = 0; i < product_list.size(); i++) {

            SubProductAttributes subProductAttributes = new SubProductAttributes();

            String quantityadd = putSpaceIfNull(product_list.get(i).getQuantity());
            String rateadd = putSpaceIfNull(product_list.get(i).getRate());
            String dsecriptionadd = putSpaceIfNull(product_list.get(i).getDescription());
            String packetSizeadd = putSpaceIfNull(product_list.get(i).getPacketsize());

            subProductAttributes.setName(product_list.get(i).getProductname());
            subProductAttributes.setType(getTag());
            subProductAttributes.setQuantity(quantityadd);
            subProductAttributes.setPrice(rateadd);
            subProductAttributes.setDescription(dsecriptionadd);
            subProductAttributes.setPackateSize(packetSizeadd);

            addedProductForm.add(subProductAttributes);

        }

        return addedProductForm;

    }

    /**
     * Blank means empty or whitespace only, e.g. "  " becomes " "; any other text is returned
     * unchanged. value must be non-null.
     */
    private String putSpaceIfNull(String value) {

        if (value.isEmpty() || value.trim().length() <= 0) {
            return " ";

        } else {
            return value;
        }
    }

    /**
     * Treats empty or whitespace-only text as missing and shows the compulsory-fields toast on
     * each such call; value must be non-null.
     */
    private boolean isNotNull(String value) {

        if (value.isEmpty() || value.trim().length() <= 0) {

            Toast.makeText(getActivity(), "Fields marked with * are compulsory.", Toast.LENGTH_SHORT).show();
            return false;

        } else {

            return true;
        }
    }

    private void initializeViews() {
        // Nearly every view comes from the host activity's layout via getActivity(), so this needs
        // the activity's content view in place; only layoutCps is taken from this fragment's
        // rootView.
        editQuantity = (EditText) getActivity().findViewById(R.id.editQuantity);
        editContainer = (EditText) getActivity().findViewById(R.id.editContainer);
        spinnerProductPackateSize = (Spinner) getActivity().findViewById(R.id.spineerProductPackateSize);
        packetSizeArray = getResources().getStringArray(R.array.packate_size_lub);
        // Keeps the first nine lubricant sizes; if the resource array is shorter, copyOfRange pads
        // the copy with null.
        packetSubArray = new ArrayList<>(Arrays.asList(Arrays.copyOfRange(packetSizeArray, 0, 9)));
        productMainArray = new ArrayList<>();
        client_name = new ArrayList<>();
        quantityMainArray = new ArrayList<>();
        rateMainArray = new ArrayList<>();
        descriptionMainArray = new ArrayList<>();
        clientNames = new ArrayList<>();
        autocompleteProduct = (AutoCompleteTextView) getActivity().findViewById(R.id.autocompletProduct);
        mClientName = (AutoCompleteTextView) getActivity().findViewById(R.id.mClientName);
        // The adapter wraps clientNames itself, so names appended by getNameSuggestions show up
        // once the adapter is set on mClientName.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, clientNames);
        mEditDeliveryShedule = (EditText) getActivity().findViewById(R.id.mEditDeliveryShedule);
        mEditTextNote = (EditText) getActivity().findViewById(R.id.mEditTextNote);
        mLinearlayoutForm = (LinearLayout) getActivity().findViewById(R.id.mLinearlayoutForm);
        textCts = (TextView) getActivity().findViewById(R.id.textCts);
        formRadioGroup = (RadioGroup) getActivity().findViewById(R.id.formRadioGroup);
        mExciesRadioGroup = (RadioGroup) getActivity().findViewById(R.id.mTextExciesRadioGroup);
        mVatRadioGroup = (RadioGroup) getActivity().findViewById(R.id.mTextVaRaditoGroup);
        mCstRadioGroup = (RadioGroup) getActivity().findViewById(R.id.mTextCstGroup);
        mRadioExciesYes = (RadioButton) getActivity().findViewById(R.id.mRadioExciesYes);
        mExciesRadioNo = (RadioButton) getActivity().findViewById(R.id.mExciesRadioNo);
        mRadioVatYes = (RadioButton) getActivity().findViewById(R.id.mRadioVatYes);
        mRadioVatNo = (RadioButton) getActivity().findViewById(R.id.mRadioVatNo);
        mRadioCstNo = (RadioButton) getActivity().findViewById(R.id.mRadioCstNo);
        mRadioCstYes = (RadioButton) getActivity().findViewById(R.id.mRadioCstYes);
        formhRadioButton = (RadioButton) getActivity().findViewById(R.id.formhRadioButton);
        form1RadioButton = (RadioButton) getActivity().findViewById(R.id.form1RadioButton);
        etDate = (EditText) getActivity().findViewById(R.id.etDate);
        mEditQuantity = (EditText) getActivity().findViewById(R.id.mEditQuantity);
        etAddress = (EditText) getActivity().findViewById(R.id.etAddress);
        etdeliveryAddress = (EditText) getActivity().findViewById(R.id.etdeliveryAddress);
        tvReferenceNumber = (TextView) getActivity().findViewById(R.id.tvReferenceId);
        mEditPayment = (EditText) getActivity().findViewById(R.id.mEditPayment);
        spinner = (Spinner) getActivity().findViewById(R.id.spinnerProductList);
        spinnerPayment = (Spinner) getActivity().findViewById(R.id.spinnerPayment);
        mSpinnerExcies = (Spinner) getActivity().findViewById(R.id.mSpinnerExcies);
        mSpinnerModeOfDilivery = (Spinner) getActivity().findViewById(R.id.mSpinnerModeOfDilivery);
        spinnerItemName = (Spinner) getActivity().findViewById(R.id.spinnerItemName);
        freightCharges = (Spinner) getActivity().findViewById(R.id.freightCharges);
        spinnerFormType = (Spinner) getActivity().findViewById(R.id.spinnerFormType);
        spinnerCtsEntries = (Spinner) getActivity().findViewById(R.id.spinnerCtsEntries);
        strQuantityArrayList = new ArrayList<>();
        strRateArrayList = new ArrayList<>();
        strDescriptionArrayList = new ArrayList<>();
        strProductNameArrayList = new ArrayList<>();
        strPackateSizeArrayList = new ArrayList<>();
        spinnerPackateSize = (Spinner) getActivity().findViewById(R.id.spinnerPackateSize);
        mProductContainer = (ViewGroup)getActivity(). findViewById(R.id.mProductContainer);
        editQuantity = (EditText)getActivity(). findViewById(R.id.editQuantity);
        editContainer = (EditText) getActivity().findViewById(R.id.editContainer);
        editRate = (EditText)getActivity(). findViewById(R.id.editRate);
        editDescription = (EditText)getActivity(). findViewById(R.id.editDescription);
        addProductView = (TextView)getActivity(). findViewById(R.id.addProductView);
        viewProduct = (TextView)getActivity(). findViewById(R.id.viewProduct);
        // This fragment is the listener for all of these; onClick, onItemSelected, onItemClick and
        // onCheckedChanged tell the sources apart.
        addProductView.setOnClickListener(this);
        viewProduct.setOnClickListener(this);
        autocompleteProduct.setOnItemClickListener(this);
        mSpinnerModeOfDilivery.setOnItemSelectedListener(this);
        freightCharges.setOnItemSelectedListener(this);
        spinnerPackateSize.setOnItemSelectedListener(this);
        spinnerProductPackateSize.setOnItemSelectedListener(this);
        spinnerItemName.setOnItemSelectedListener(this);
        mSpinnerExcies.setOnItemSelectedListener(this);
        spinnerFormType.setOnItemSelectedListener(this);
        spinnerCtsEntries.setOnItemSelectedListener(this);
        etDate.setOnClickListener(this);
        layoutCps = (LinearLayout) rootView.findViewById(R.id.cps_root_layout);
        mExciesRadioGroup.setOnCheckedChangeListener(this);
        formRadioGroup.setOnCheckedChangeListener(this);
        mVatRadioGroup.setOnCheckedChangeListener(this);
        mCstRadioGroup.setOnCheckedChangeListener(this);
        // layoutParams sizes the checkboxes, and paramsTv, with 8 px margins on each side, sizes
        // each panel and its fields.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsTv = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTv.setMargins(8, 8, 8, 8);
        // Created last, yet onCreateView needs it right after this method returns.
        databaseHandler =new DatabaseHandler(getActivity());



    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Radio choices update the Yes/No strings and visibility. Checking a button from code fires
     * this callback again: VAT Yes checks CST No, which sets CST to "No", hides the CST spinner
     * and, as VAT is Yes, hides the form layout; VAT No checks CST Yes, which shows the CST
     * spinner.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.mRadioExciesYes) {
            mStringExcies = "Yes";
            mSpinnerExcies.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.mExciesRadioNo) {
            mSpinnerExcies.setVisibility(View.GONE);
            mStringExcies = "No";
            strSpinnerExcies = "-";
        } else if (checkedId == R.id.mRadioVatYes) {
            mStringVat = "Yes";
            strForm = "-";
            mRadioCstNo.setChecked(true);
            mLinearlayoutForm.setVisibility(View.GONE);

        } else if (checkedId == R.id.mRadioVatNo) {
            mStringVat = "No";
            mRadioCstYes.setChecked(true);
        } else if (checkedId == R.id.mRadioCstYes) {

            mStringCst = "Yes";
            // Form type goes back to "-" because the form layout is hidden whenever CST is Yes.
            stringspinnerFormType = "-";
            spinnerCtsEntries.setVisibility(View.VISIBLE);
            mLinearlayoutForm.setVisibility(View.GONE);
        } else if (checkedId == R.id.mRadioCstNo) {
            mStringCst = "No";
            stringspinnerCts="-";
            spinnerCtsEntries.setVisibility(View.GONE);

            // The form layout is shown only when both VAT and CST are No.
            if (mRadioVatNo.isChecked() && mRadioCstNo.isChecked()) {
                mLinearlayoutForm.setVisibility(View.VISIBLE);
            } else {
                mLinearlayoutForm.setVisibility(View.GONE);

            }

        } else if (checkedId == R.id.formhRadioButton) {
            strForm = "Form-H";

        } else if (checkedId == R.id.form1RadioButton) {
            strForm = "Form-1";
        }

    }

    public  void  desabelAll(){
    }
    /**
     * Stores the text of the new selection in the field that belongs to the spinner;
     * getProductAttributes and the container watcher read these fields later.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mSpinnerModeOfDilivery) {

            strModeOfDelivery = parent.getSelectedItem().toString();
        } else if (parent == mSpinnerExcies) {


            // Position 0 of the excise spinner counts as no choice and is stored as "-".
            if (parent.getSelectedItemPosition() == 0) {

                strSpinnerExcies = "-";
            } else {
                strSpinnerExcies = parent.getSelectedItem().toString();
            }


        } else if (parent == freightCharges) {

            strFreightCharges = parent.getSelectedItem().toString();

        } else if (parent == spinnerItemName) {

            strItemName = parent.getSelectedItem().toString();

        } else if (parent == spinnerPackateSize) {

            strPackateSize = parent.getSelectedItem().toString();

        }
        else if (parent == spinnerProductPackateSize) {

            stringPackateSize = parent.getSelectedItem().toString();
            // Clearing the container count fires the TextWatcher with empty text, so quantity
            // becomes 0.0 until a new count is typed.
            editContainer.setText("");

        }
        else if (parent == spinnerFormType) {

            stringspinnerFormType = parent.getSelectedItem().toString();
        }
        else if (parent == spinnerCtsEntries) {

            stringspinnerCts = parent.getSelectedItem().toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles the add-line button and the date field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addProductView:{
                // Rebuilt on every add click; showProductViewView below refills it in cursor
                // order, so its indexes match the row tags.
                databaselist = new ArrayList<>();
                OrderBookingEntity orderBookingEntity = new OrderBookingEntity();
                // Product type position 1 also requires a container count and marks the line as
                // automotive; every other position skips the container check.
                if (spinner.getSelectedItemPosition()==1){

                        if (checkEmpty(autocompleteProduct.getText().toString()) || checkEmpty(editQuantity.getText().toString())
                                || checkEmpty(editRate.getText().toString()) || checkEmpty(editDescription.getText().toString())
                                || checkEmpty(editContainer.getText().toString()) ) {
                            Toast.makeText(getContext(), "Please fill all details", Toast.LENGTH_LONG).show();

                        } else {
                            strProductNameArrayList.add(autocompleteProduct.getText().toString());
                            strQuantityArrayList.add(editQuantity.getText().toString());
                            strRateArrayList.add(editRate.getText().toString());
                            strDescriptionArrayList.add(editDescription.getText().toString());
                            strPackateSizeArrayList.add(stringPackateSize);
                            mProductContainer.removeAllViews();
                            orderBookingEntity.setProductname(autocompleteProduct.getText().toString());
                            orderBookingEntity.setQuantity(editQuantity.getText().toString());
                            orderBookingEntity.setRate(editRate.getText().toString());
                            orderBookingEntity.setDescription(editDescription.getText().toString());
                            orderBookingEntity.setPacketsize(stringPackateSize);
                            orderBookingEntity.setContainer(editContainer.getText().toString());
                            orderBookingEntity.setIsautomotive(true);
                            orderBookingEntity.setProducttype(spinner.getSelectedItem().toString());
                            product_list.add(orderBookingEntity);

                            // The whole product_list is passed for insertion, not just the new
                            // entry.
                            databaseHandler.insertorderentryProducts(product_list);

                        }

                }
                else {

                        if (checkEmpty(autocompleteProduct.getText().toString()) || checkEmpty(editQuantity.getText().toString())
                                || checkEmpty(editRate.getText().toString()) || checkEmpty(editDescription.getText().toString())) {

                            Toast.makeText(getContext(), "Please fill all details", Toast.LENGTH_LONG).show();

                        } else {

                            strProductNameArrayList.add(autocompleteProduct.getText().toString());
                            strQuantityArrayList.add(editQuantity.getText().toString());
                            strRateArrayList.add(editRate.getText().toString());
                            strDescriptionArrayList.add(editDescription.getText().toString());
                            strPackateSizeArrayList.add(stringPackateSize);
                            mProductContainer.removeAllViews();
                            orderBookingEntity.setProductname(autocompleteProduct.getText().toString());
                            orderBookingEntity.setQuantity(editQuantity.getText().toString());
                            orderBookingEntity.setRate(editRate.getText().toString());
                            orderBookingEntity.setDescription(editDescription.getText().toString());
                            orderBookingEntity.setPacketsize(stringPackateSize);
                            orderBookingEntity.setIsautomotive(false);
                            orderBookingEntity.setProducttype(spinner.getSelectedItem().toString());
                            orderBookingEntity.setContainer(editContainer.getText().toString());
                            product_list.add(orderBookingEntity);

                            databaseHandler.insertorderentryProducts(product_list);
                        }

                    }

                // All rows are redrawn from the saved order rows, each at its cursor index, which
                // becomes that row's tag.
                mProductContainer.removeAllViews();
                Cursor cursor = databaseHandler.getorderbookingproducts();
                for (int j = 0; j < cursor.getCount(); j++){

                    showProductViewView(j,cursor);
                    cursor.moveToNext();
                }
                // Runs on every add click, whether or not a line was saved.
                cleareEditText();

            }break;

            case  R.id.etDate:{
                // Supplies today's date as the picker's starting value.
                final Calendar newCalendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Calendar newDate = Calendar.getInstance();

                                newDate.set(year, monthOfYear, dayOfMonth);
                                String dateC1 = dayOfMonth + "-"+monthOfYear + "-"+year;
                                String dateC2 = (newCalendar.get(Calendar.DAY_OF_MONTH)-7) + "-"+newCalendar.get(Calendar.MONTH) + "-"+newCalendar.get(Calendar.YEAR);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                                try{
                                    long dateInMillis1 = sdf.parse(dateC1).getTime();
                                    System.out.println("Date in milli :: " + dateInMillis1);

                                    long dateInMillis2 = sdf.parse(dateC2).getTime();
                                    System.out.println("Date in milli :: " + dateInMillis2);
                                }catch (ParseException e){
                                    e.printStackTrace();
                                }



                                // newDate uses the same zero-based month as the picker, so the
                                // formatter prints the usual one-based month, e.g. monthOfYear 2
                                // and day 5 give "05-03-" followed by the year.
                                etDate.setText(new SimpleDateFormat("dd-MM-yyyy").format(newDate.getTime()));

                            }

                        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                DatePicker datePicker = datePickerDialog.getDatePicker();
                final Calendar calendar = Calendar.getInstance();
                // The earliest allowed date is today minus orderbooking days; e.g. 3 allows going
                // back three days, and while the value is still 0 only today can be picked. The
                // latest allowed date is now.
                calendar.add(Calendar.DATE, 0-orderbooking);

                datePicker.setMinDate(calendar.getTimeInMillis());
                datePicker.setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();

            }break;
        }
    }

    /**
     * Empties the add-line inputs; the container field is cleared only for type position 1, the
     * one that requires it.
     */
    private void cleareEditText() {
        editDescription.setText("");
        autocompleteProduct.setText("");
        editRate.setText("");
        editQuantity.setText("");
        if (spinner.getSelectedItemPosition() == 1) {
            editContainer.setText("");
        }

    }

    private boolean checkEmpty(String text) {
        return text.isEmpty();
    }

    private void showProductViewView(int count, Cursor cursor) {

        // Inflates one saved line into mProductContainer; count is the cursor position and becomes
        // the tag of both the row and its delete icon.
        mNewProductView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_product_row, mProductContainer, false);
        llProductLayout = (LinearLayout) mNewProductView.findViewById(R.id.llProductLayout);
        mProductName = (TextView) mNewProductView.findViewById(R.id.mProductName);
        medtPackateSize = (TextView) mNewProductView.findViewById(R.id.medtPackateSize);
        mLinEditQuantity = (TextView) mNewProductView.findViewById(R.id.mLinEditQuantity);
        mLinEditRate = (TextView) mNewProductView.findViewById(R.id.mLinEditRate);
        mLinEditDescription = (TextView) mNewProductView.findViewById(R.id.mLinEditDescription);
        imgDelete = (ImageView) mNewProductView.findViewById(R.id.imgDelete);


        llProductLayout.setTag(count);
        imgDelete.setTag(count);

        product_list.clear();


        // Order rows use columns 0 type, 1 name, 2 packet size, 3 container, 4 quantity, 5 rate
        // and 6 description; the row displays all but type and container.
        mProductName.setText(cursor.getString(1));
        medtPackateSize.setText(cursor.getString(2));
        mLinEditQuantity.setText(cursor.getString(4));
        mLinEditRate.setText(cursor.getString(5));
        mLinEditDescription.setText(cursor.getString(6));

        OrderBookingEntity orderBookingEntity = new OrderBookingEntity();
        orderBookingEntity.setProducttype(cursor.getString(0));
        orderBookingEntity.setProductname(cursor.getString(1));
        orderBookingEntity.setPacketsize(cursor.getString(2));
        orderBookingEntity.setContainer(cursor.getString(3));
        orderBookingEntity.setQuantity(cursor.getString(4));
        orderBookingEntity.setRate(cursor.getString(5));
        orderBookingEntity.setDescription(cursor.getString(6));

        databaselist.add(orderBookingEntity);
        // Inserting at count keeps rows in cursor order; count must not exceed the container's
        // current child count.
        mProductContainer.addView(mNewProductView,count);

        // Tapping the row and tapping its delete icon both lead to the same confirmation dialog.
        llProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int viewPos = (int) v.getTag();
                showAlertDialog(viewPos);


            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewPos = (int) v.getTag();
                showAlertDialog(viewPos);

            }
        });


    }

    /**
     * Asks for confirmation and, on Ok, removes the line whose tag is viewPos; Cancel only closes
     * the dialog.
     */
    public void showAlertDialog(final int viewPos) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Remove View");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

               // With more than one saved line, only the tapped row is removed and the database
               // delete is keyed by its product name from databaselist; with one or none left,
               // every row and every saved line is cleared.
               if (databaseHandler.getorderbookingproducts().getCount()>1){
                   // Rows keep the tag of their first position, so the row is found by it.
                   mProductContainer.removeView(mProductContainer.findViewWithTag(viewPos));
                   String productId = databaselist.get(viewPos).getProductname();

                   databaseHandler.deleteOrderbookingproduct(productId);
               }else {
                   mProductContainer.removeAllViews();
                   databaseHandler.deleteorderbookingproducts();
               }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Fills the add-line inputs from the preset arrays: the first name in productMainArray equal
     * to the chosen suggestion gives the index, a null quantity becomes "1", and rate and
     * description are copied as stored, so a null description leaves the field empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int position_main = -1;
        String value = (String) parent.getItemAtPosition(position);
        for (int i = 0; i < productMainArray.size(); i++) {
            if (productMainArray.get(i).equals(value)) {
                position_main = i;
                break;
            }
        }

        // Relies on the suggestion being one of the names read in onCreateView; without a match
        // position_main stays -1.
        if (quantityMainArray.get(position_main) == null){

            editQuantity.setText("1");
        }else{

            editQuantity.setText(quantityMainArray.get(position_main));
        }

        editRate.setText(rateMainArray.get(position_main));
        editDescription.setText(descriptionMainArray.get(position_main));
    }

    /**
     * Requests client names for the logged-in sales person; the progress dialog is hidden on
     * success and in both failure callbacks. Names are appended to clientNames without clearing it
     * first.
     */
    private void getNameSuggestions(String s) {

        final ProgressDialogManager pdm = new ProgressDialogManager(getActivity());
        pdm.showDialog();
        LoginSessionManager lsm = new LoginSessionManager(getActivity());
        String userId = lsm.getUserId();

        RequestParams params = new RequestParams();
        params.put("sales_person_id", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        // 30000 ms, that is a 30-second timeout.
        client.setTimeout(30000);
        client.post("https://orders.example/admin/client/webservice/get_customer_names.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // Hidden before parsing, so a JSON error still leaves the dialog closed.
                pdm.hideDialog();
                try {
                    String returnCode = response.getString("return_code");
                    // Only return_code "2" is read as data; any other code leaves the suggestions
                    // as they were.
                    if (returnCode.equals("2")) {


                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject responseObject = jsonArray.getJSONObject(i);
                            clientNames.add(responseObject.getString("company_name"));
                        }
                        // Setting the adapter after the loop makes the downloaded names available
                        // as suggestions.
                        mClientName.setAdapter(adapter);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                pdm.hideDialog();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                pdm.hideDialog();

            }
        });
    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null){
            // getString returns null when the key is absent, so a bundle saved without a size
            // leaves stringPackateSize null.
            stringPackateSize = savedInstanceState.getString("stringPackateSize");
        }


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the packet-size text together with a flag telling whether it was set.
        if (stringPackateSize!=null){
            outState.putBoolean("ISstringPackateSize",true);
            outState.putString("stringPackateSize",stringPackateSize);
        }else {
            outState.putBoolean("ISstringPackateSize",false);
        }
    }

    /**
     * Static and tied to no instance: fetches the allowed back-dating day counts and writes them
     * to the static fields, which keep their previous values if the request fails or a key is
     * missing.
     */
    public static  void invokeBackDatedWebService(){

        RequestParams params = new RequestParams();
        params.put("", "");

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.get("https://orders.example/admin/client/webservice/AllowedBackdatedDays.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    BackdateDays backdateDays = new BackdateDays();
                    backdateDays.setComplaint(response.getString("complaint"));
                    backdateDays.setDailyExpenses(response.getString("dailyexpenses"));
                    backdateDays.setOutdoor(response.getString("outdoor"));
                    backdateDays.setOrderBooking(response.getString("orderbooking"));
                    backdateDays.setProductQuery(response.getString("productquery"));
                    backdateDays.setBackdateDays(backdateDays);

                    // Each count arrives as JSON text and is parsed to an int, so the service must
                    // send numeric strings; orderbooking later sets the earliest date in the date
                    // picker.
                    outdoor  = Integer.parseInt(backdateDays.getOutdoor());
                    orderbooking = Integer.parseInt(backdateDays.getOrderBooking());
                    dailyexpenses = Integer.parseInt(backdateDays.getDailyExpenses());
                    productquery = Integer.parseInt(backdateDays.getProductQuery());
                    complaint =  Integer.parseInt(backdateDays.getComplaint());


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }
        });




    }

}
