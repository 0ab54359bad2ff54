/*
 * Builds a static three-level FAQ screen: seven sections hold questions, and each question holds
 * one answer. onCreate fills answer lists, wraps each in a question, groups the questions into
 * sections in order, and then inflates nested rows from that tree into a LinearLayout. Each
 * section row and each question row gets a click listener that shows or hides its own child
 * container and swaps its arrow icon. The two flag fields are shared by all rows: every tap writes
 * them, but they are read only while the rows are being built.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.pojos.Module;

import java.util.ArrayList;

/**
 * The whole screen is built once in onCreate, and no other lifecycle methods are overridden. A
 * recreated activity, such as after rotation, gets fresh fields and rebuilds every row collapsed.
 */
public class ExpandableFAQActivity extends AppCompatActivity {

    /**
     * This is the top container that receives one inflated section row per Module, in list order.
     * It must be looked up after setContentView, or the addView calls at the end of the build loop
     * would hit a null reference.
     */
    private LinearLayout mLinearListView;
    /**
     * These hold one question list per section, in the order the sections are added, from General
     * through Digital Locker. They are filled and consumed inside onCreate and are not read again
     * after the rows exist.
     */
    private ArrayList<Module.Questions> pSubItemArrayList, pSubItemArrayList2,
            pSubItemArrayList3, pSubItemArrayList4, pSubItemArrayList5, pSubItemArrayList6, pSubItemArrayList7;
    /**
     * This is the root of the data tree that the inflation loop walks. Its order is the on-screen
     * order of the sections.
     */
    private ArrayList<Module> pProductArrayList;
    /**
     * The last open or close at each level; each row decides by its own visible state.
     */
    boolean isFirstViewClick = false, isSecondViewClick = false;
    public static final int INT_END = 4050;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, because each lookup
        // searches this layout and returns null without it.
        setContentView(R.layout.activity_faq);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.faq_toolbar);
        // Installing the toolbar as the support action bar is what makes getSupportActionBar below
        // return it rather than a theme-provided bar or null.
        setSupportActionBar(myToolbar);
        myToolbar.setTitle("FAQs");
        // Shows the up arrow in the toolbar; the manifest names home as its parent, which AppCompat opens on a tap.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every section row is appended here, so this must be resolved before the loop at the end
        // of onCreate runs.
        mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);


        // There are 32 answer lists, one per question. The list with suffix k is passed to the
        // k-th Questions constructed below, so the numbering must stay aligned when entries are
        // inserted or removed.
        final ArrayList<Module.Questions.Answers> mArrayAnswers1 = new ArrayList<>(),
                mArrayAnswers2 = new ArrayList<>(),
                mArrayAnswers3 = new ArrayList<>(),
                mArrayAnswers4 = new ArrayList<>(),
                mArrayAnswers5 = new ArrayList<>(),
                mArrayAnswers6 = new ArrayList<>(),
                mArrayAnswers7 = new ArrayList<>(),
                mArrayAnswers8 = new ArrayList<>(),
                mArrayAnswers9 = new ArrayList<>(),
                mArrayAnswers10 = new ArrayList<>(),
                mArrayAnswers11 = new ArrayList<>(),
                mArrayAnswers12 = new ArrayList<>(),
                mArrayAnswers13 = new ArrayList<>(),
                mArrayAnswers14 = new ArrayList<>(),
                mArrayAnswers15 = new ArrayList<>(),
                mArrayAnswers16 = new ArrayList<>(),
                mArrayAnswers17 = new ArrayList<>(),
                mArrayAnswers18 = new ArrayList<>(),
                mArrayAnswers19 = new ArrayList<>(),
                mArrayAnswers20 = new ArrayList<>(),
                mArrayAnswers21 = new ArrayList<>(),
                mArrayAnswers22 = new ArrayList<>(),
                mArrayAnswers23 = new ArrayList<>(),
                mArrayAnswers24 = new ArrayList<>(),
                mArrayAnswers25 = new ArrayList<>(),
                mArrayAnswers26 = new ArrayList<>(),
                mArrayAnswers27 = new ArrayList<>(),
                mArrayAnswers28 = new ArrayList<>(),
                mArrayAnswers29 = new ArrayList<>(),
                mArrayAnswers30 = new ArrayList<>(),
                mArrayAnswers31 = new ArrayList<>(),
                mArrayAnswers32 = new ArrayList<>();

        // Each answer list receives exactly one Answers entry, so each question later expands to a
        // single answer row.
        mArrayAnswers1.add(new Module.Questions.Answers("A:  Download it directly from your Google Play store or iPhone App Store. Visit your app store & search for APL Sales App."));
        mArrayAnswers2.add(new Module.Questions.Answers("A:  After downloading the App, sign in into the Sales App with your unique User/Login ID and Pre-registered Password."));
        mArrayAnswers3.add(new Module.Questions.Answers("A:  Contact your System Administrator. They will assist you and provide your account details. "));
        mArrayAnswers4.add(new Module.Questions.Answers("A:  No."));
        mArrayAnswers5.add(new Module.Questions.Answers("A:  Contact your System Administrator.\n" +
                "They will reset your account and provide you with new Password.\n"));
        mArrayAnswers6.add(new Module.Questions.Answers("A:  The App works well offline also but the entries made will be saved in your Outbox.\n" +
                "The App needs to be connected to the Internet to function properly.\n"));
        mArrayAnswers7.add(new Module.Questions.Answers("A:  The App is Mobile based and supports all Android Phones (Android Version 4.2+ and above) and Apple iPhone (iOS Version 7+ and above)"));
        mArrayAnswers8.add(new Module.Questions.Answers("A:  Sometimes due to internet connection deviation your entries does not get synchronized in the system.\n" +
                "For the same, you can go to Settings on your Main Menu and click on synchronize.\n"));
        mArrayAnswers9.add(new Module.Questions.Answers("A:  Immediately report to your administrator so that they can change the Password of your Account," +
                " blocking the use of the App from the lost phone and avoiding any inappropriate communication. "));
        mArrayAnswers10.add(new Module.Questions.Answers("A:  Outdoor Entries is to report your daily work.\n" +
                "Also generates a copy in your mobile to review later.\n" +
                "Thus making follow up easier.\n"));
        mArrayAnswers11.add(new Module.Questions.Answers("A:  From the Main Menu list of your App.\n" +
                "Click on Outdoor Entries to go to inner page.\n" +
                "Click on the + (Plus sign) on the right hand side lower corner.\n" +
                "You will see a form to be filled for your Outdoor entries. Fill the form and Submit.\n"));
        // Double line breaks leave a blank line between fields when the answer is shown in its
        // TextView. The shorter answer for list 19 uses single breaks, so the two render with
        // different spacing.
        mArrayAnswers12.add(new Module.Questions.Answers("A:  Visited Location - Enter the location of Visit  \n\n"
                + "Date- Enter the date of the Visit \n\n"
                + "List of Expenses - From the list tick mark the appropriate \n\n"
                + "Total - Enter the total Expenses incurred \n\n"
                + "Remarks - Enter remarks if any \n"));
        mArrayAnswers13.add(new Module.Questions.Answers("A:  You will find Outdoor Entries on the Main Menu list of your App.\n" +
                "Click on it; this will navigate you to the inner page of Outdoor Entries.\n" +
                "This inner page lists down your previous entries. You can click on any entry and view details of the same.\n" +
                "Also, from your administrator, you will get an auto generated mail as per below schedule:\n" +
                "\uf0a7\tWeekly Reporting – On every Monday (Previous Week Report)\n" +
                "\uf0a7\tMonthly Report – On Every 1st of Month (Previous Month Report)\n"));
        mArrayAnswers14.add(new Module.Questions.Answers("A:  This speeds up the process of order booking of your clients;\n" +
                "as you can send it on spot of receipt of the order and need not visit the office to book the order.\n"));
        mArrayAnswers15.add(new Module.Questions.Answers("A:  Order Bookingoption is on the Main Menu of your App.\n" +
                "Click on it; to navigate you to Order Booking Form. After filling the same click on preview to view the PDF of the order.\n" +
                "You can go Back and Edit the details or you can click on Save to save the order.\n" +
                "Next, you will see Email Composer screen.\n" +
                "Enter Email ID’s in To and CC. Enter the Email Subject and Body. Click on Send to send Email to desired persons.\n"));
        mArrayAnswers16.add(new Module.Questions.Answers("A:  Select Date - Enter the Date of order\n\n"
                + "Client Name - Enter Company Name for whom to order \n\n"
                + "Billing Address - Enter the Billing Address of the Customer\n\n"
                + "Delivery Address - Enter the Delivery Address of the Customer\n\n"
                + "Select Product - From the list select the appropriate option\n\n"
                + "Add Product - Add all the details- Product Name, Quantity, Rate and any description if any\n\n"
                + "Payment - From the list select the appropriate option\n\n"
                + "Freight Charges - From the list select the appropriate option\n\n"
                + "Mode of Delivery - From the list select the appropriate option\n\n"
                + "Delivery Schedule - Enter the desired Delivery Schedule\n\n"
                + "Excise/ VAT/ CST - Enter the appropriate Tax system\n\n"
                + "Note - Add any note to be required\n"));
        mArrayAnswers17.add(new Module.Questions.Answers("A:  This helps you to claim your expenses on a daily/weekly basis as per your convenience with extreme ease."));
        mArrayAnswers18.add(new Module.Questions.Answers("A:  In the Main Menu List click on the Daily Expenses and fill the form mentioning your location of visit and expenditure details.\n" +
                "Submit the entry to register your daily expenses incurred.\n"));
        mArrayAnswers19.add(new Module.Questions.Answers("A:  Visited Location - Enter the location of Visit   \n" +
                "Date - Enter the date of the Visit\n" +
                "List of Expenses - From the list tick mark the appropriate\n" +
                "Total - Enter the total Expenses incurred\n" +
                "Remarks - Enter remarks if any\n"));
        mArrayAnswers20.add(new Module.Questions.Answers("A:  From your administrator, you will get an auto generated mail as per below schedule:\n" +
                "\uf0a7\tWeekly Reporting – On every Monday (Previous Week Report)\n" +
                "\uf0a7\tMonthly Report – On Every 1st of Month (Previous Month Report)\n"));
        mArrayAnswers21.add(new Module.Questions.Answers("A:  Complaint Log is to register any complain received from the customer.\n" +
                "It also generates a copy in your mobile to review later. Thus making follow up easier.\n"));
        mArrayAnswers22.add(new Module.Questions.Answers("A:  From the Main Menu list of your App.\n" +
                "Click on Complaint to go to inner page.\n" +
                "Click on the + (Plus sign) on the right hand side lower corner.\n" +
                "You will see a form to be filled for your Complaint. Fill the form and Submit.\n"));
        mArrayAnswers23.add(new Module.Questions.Answers("A:  Customer Name - Enter Company Name of Complaint received\n\n"
                + "Product Name - Mention the Product name of which the complaint has been received\n\n"
                + "Batch Number - Mention the Batch Number of the Product\n\n"
                + "Batch Date - Mention the Batch date as mentioned on the Packaging\n\n"
                + "Nature of Complaint - From the list select the appropriate option\n\n"
                + "Details of Complaint - Enter details of the complaint\n\n"
                + "Sample Collected - Mention yes or no\n\n"
                + "Upload Image - Upload if any image is to be attached with the complaint\n\n"
                + "Recommended Action - From the list select the appropriate option\n\n"
                + "Set Complaint Priority - Select from Normal, High and Urgent\n\n"
                + "Remark - Enter if any remarks\n"));
        mArrayAnswers24.add(new Module.Questions.Answers("A:  You will find Complaint on the Main Menu list of your App.\n" +
                "Click on it; this will navigate you to the inner page of Complaint Log.\n" +
                "This inner page lists down your previous entries.\n" +
                "You can click on any entry and view details of the same.\n"));
        mArrayAnswers25.add(new Module.Questions.Answers("A:  Product Query is to register any query related to products received from the customer.\n" +
                "It also generates a copy in your mobile to review later. Thus making follow up easier.\n"));
        mArrayAnswers26.add(new Module.Questions.Answers("A:  From the Main Menu list of your App.\n" +
                "Click on Product Query to go to inner page.\n" +
                "Click on the + (Plus sign) on the right hand side lower corner.\n" +
                "You will see a form to be filled for your query. Fill the form and Submit.\n"));
        mArrayAnswers27.add(new Module.Questions.Answers("A:  Customer Name -Enter Company Name of Complaint received \n\n"
                + "Customer Email Id - Enter the Email Id of the customer who enquired for the Product \n\n"
                + "Customer Phone Number -  Enter the contact number of the client\n\n"
                + "Details of Query - Enter details of the query\n\n"
                + "Product Application - Mention the application of the product\n\n"
                + "Upload Image - Upload if any image\n\n"
                + "Sample Collected - Mention yes or no\n\n"
                + "Quantity Required - Mention the quantity required\n\n"
                + "Current Supplier - Mention the name of current supplier\n\n"
                + "Recommended Action - From the list select the appropriate option\n\n"
                + "Set Complaint Priority - Select from Normal, High and Urgent\n\n"
                + "Remark - Enter if any remarks\n"));
        mArrayAnswers28.add(new Module.Questions.Answers("A:  You will find Product Query on the Main Menu list of your App.\n" +
                "Click on it; this will navigate you to the inner page of Product Query.\n" +
                "This inner page lists down your previous all queries.\n" +
                "You can click on any entry and view details of the same.\n"));
        mArrayAnswers29.add(new Module.Questions.Answers("A:  A Digital Locker is the space allotted to you to save your images, product list, company brochures, etc. \n" +
                "This can be a word file or an image (.jpg, .png, etc) or a presentation or a .pdf file or an audio file.\n"));
        mArrayAnswers30.add(new Module.Questions.Answers("A:  Click on the Digital Locker tag on the Main Menu List and click on the plus sign on the right hand side lower corner; then from the list shown select the type of the file you need to save.\n" +
                "The file can be an Image file (.jpg or .png), PDF file, Word file, PPT file or an Audio file.\n" +
                "This will navigate you to the place you have saved on your phone; then select the file.\n" +
                "This will automatically save the file selected.\n"));
        mArrayAnswers31.add(new Module.Questions.Answers("A:  The page on which the Main Menu List navigates you when you select Digital Locker lists down the saved files. You can select on any file to be opened. "));
        mArrayAnswers32.add(new Module.Questions.Answers("A:  In the inner page of Digital Locker where you see the List of files saved;\n" +
                "click for a moment on the file to be edit/delete/share, it will highlight your selected file.\n" +
                "Then perform your desired action.\n" +
                "For edit click on the pencil image to your top right corner;\n" +
                "for delete click on the dustbin image and for share click on the connecting link image.\n"));
        // All seven lists are created before any add call, because a question added to a list that
        // is still null would throw.
        pSubItemArrayList = new ArrayList<>();
        pSubItemArrayList2 = new ArrayList<>();
        pSubItemArrayList3 = new ArrayList<>();
        pSubItemArrayList4 = new ArrayList<>();
        pSubItemArrayList5 = new ArrayList<>();
        pSubItemArrayList6 = new ArrayList<>();
        pSubItemArrayList7 = new ArrayList<>();
        // Nine general questions go into the first list, paired in order with answer lists 1
        // through 9.
        pSubItemArrayList.add(new Module.Questions("Q. How to get the App?", mArrayAnswers1));
        pSubItemArrayList.add(new Module.Questions("Q. How to start using the App?", mArrayAnswers2));
        pSubItemArrayList.add(new Module.Questions("Q. What should I do if I forgot Login ID or Password?", mArrayAnswers3));
        pSubItemArrayList.add(new Module.Questions("Q. Can I use the same User/Login ID and Pre-registered Password if I have changed my Phone?", mArrayAnswers4));
        pSubItemArrayList.add(new Module.Questions("Q. What should I do if I changed my Phone?", mArrayAnswers5));
        pSubItemArrayList.add(new Module.Questions("Q. What is required for the app to function properly?", mArrayAnswers6));
        pSubItemArrayList.add(new Module.Questions("Q. Which devices the App supports?", mArrayAnswers7));
        pSubItemArrayList.add(new Module.Questions("Q. How to Synchronize the App?", mArrayAnswers8));
        pSubItemArrayList.add(new Module.Questions("Q. What should I do if I lost my Phone?", mArrayAnswers9));


        // The outdoor questions use answer lists 10 through 13. The later sections continue the
        // numbering: order booking uses 14 through 16, daily expenses 17 through 20, complaints 21
        // through 24, product query 25 through 28 and the digital locker 29 through 32.
        pSubItemArrayList2.add(new Module.Questions("Q. What is the function of Outdoor Entries?", mArrayAnswers10));
        pSubItemArrayList2.add(new Module.Questions("Q. How to make Outdoor Entries?", mArrayAnswers11));
        pSubItemArrayList2.add(new Module.Questions("Q. What are the fields of Outdoor Entries?", mArrayAnswers12));
        pSubItemArrayList2.add(new Module.Questions("Q. How to view the details of your previous Outdoor Entries?", mArrayAnswers13));


        pSubItemArrayList3.add(new Module.Questions("Q. What is the function of Order Booking?", mArrayAnswers14));
        pSubItemArrayList3.add(new Module.Questions("Q. How to Book an Order?", mArrayAnswers15));
        pSubItemArrayList3.add(new Module.Questions("Q. Fields in Order Booking?", mArrayAnswers16));


        pSubItemArrayList4.add(new Module.Questions("Q. What is the use of Daily Expenses?", mArrayAnswers17));
        pSubItemArrayList4.add(new Module.Questions("Q. How to register your Daily Expenses?", mArrayAnswers18));
        pSubItemArrayList4.add(new Module.Questions("Q. What are the fields of Daily Expenses?", mArrayAnswers19));
        pSubItemArrayList4.add(new Module.Questions("Q. How to view the details of your previous Daily Expenses?", mArrayAnswers20));

        pSubItemArrayList5.add(new Module.Questions("Q. What is the function of Complaint Log?", mArrayAnswers21));
        pSubItemArrayList5.add(new Module.Questions("Q. How to make Complaint Log?", mArrayAnswers22));
        pSubItemArrayList5.add(new Module.Questions("Q. What are the fields of Complaint Log?", mArrayAnswers23));
        pSubItemArrayList5.add(new Module.Questions("Q. How to view the details of your previous Complaint Log?", mArrayAnswers24));

        pSubItemArrayList6.add(new Module.Questions("Q. What is the function of Product Query?", mArrayAnswers25));
        pSubItemArrayList6.add(new Module.Questions("Q. How to make Product Query?", mArrayAnswers26));
        pSubItemArrayList6.add(new Module.Questions("Q. What are the fields of Product Query?", mArrayAnswers27));
        pSubItemArrayList6.add(new Module.Questions("Q. How to view the details of your previous Product Query?", mArrayAnswers28));

        pSubItemArrayList7.add(new Module.Questions("Q. What is the use of a Digital Locker?", mArrayAnswers29));
        pSubItemArrayList7.add(new Module.Questions("Q. How to use a Digital Locker?", mArrayAnswers30));
        pSubItemArrayList7.add(new Module.Questions("Q. How can I view files saved on the Digital Locker?", mArrayAnswers31));
        pSubItemArrayList7.add(new Module.Questions("Q. How can I edit/delete/share files from the Digital Locker?", mArrayAnswers32));

        // Each Module pairs a section title with one of the question lists above. Moving an add
        // here reorders the sections on screen, because the loop below walks this list by index.
        pProductArrayList = new ArrayList<>();
        pProductArrayList.add(new Module("General FAQ’s", pSubItemArrayList));
        pProductArrayList.add(new Module("Outdoor Entries", pSubItemArrayList2));
        pProductArrayList.add(new Module("Order Booking", pSubItemArrayList3));
        pProductArrayList.add(new Module("Daily Expenses", pSubItemArrayList4));
        pProductArrayList.add(new Module("Complaint Log", pSubItemArrayList5));
        pProductArrayList.add(new Module("Product Query", pSubItemArrayList6));
        pProductArrayList.add(new Module("Digital Locker", pSubItemArrayList7));

        // The three nested loops produce 7 section rows, 32 question rows and 32 answer rows. The
        // section sizes are 9, 4, 3, 4, 4, 4 and 4 questions, which add up to 32, and each
        // question has one answer.
        for (int n = 0; n < pProductArrayList.size(); n++) {
            // The inflater service is fetched again for every row. It is only used to inflate row
            // layouts that are not yet attached to any parent.
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the row is inflated without a parent, so layout_ attributes on the
            // row layout's root view are not applied. The LinearLayout's default layout params
            // take over when the row is added.
            final View view = inflater.inflate(R.layout.row_first, null);
            TextView mTextViewName = (TextView) view.findViewById(R.id.textViewName);
            // The tap target is the header part of the row, not the whole inflated view. Taps on
            // the expanded child container therefore do not toggle the section.
            RelativeLayout mLinearFirstLevel = (RelativeLayout) view.findViewById(R.id.linearFirst);
            final ImageView mImageArrowFirst = (ImageView) view.findViewById(R.id.imageFirstArrow);
            // Question rows for this section are added into this container. It is final so the
            // anonymous listener can capture it, which ties each listener to its own row's
            // container.
            final LinearLayout mLinearScrollSecond = (LinearLayout) view.findViewById(R.id.linear_scroll);
            // In a freshly created activity the flag is still false at this point, because no tap
            // can be handled before onCreate returns. Every section therefore starts hidden with
            // the down arrow.
            if (!isFirstViewClick) {
                mLinearScrollSecond.setVisibility(View.GONE);
                mImageArrowFirst.setBackgroundResource(R.drawable.ic_arrow_drop_down);
            } else {
                mLinearScrollSecond.setVisibility(View.VISIBLE);
                mImageArrowFirst.setBackgroundResource(R.drawable.ic_arrow_drop_up);
            }

            // The listener runs once per completed tap; a touch that turns into a scroll flips nothing.
            mLinearFirstLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each section opens or closes by its own state.
                    if (mLinearScrollSecond.getVisibility() != View.VISIBLE) {
                        // This shared flag records only the latest toggle made on any section. The
                        // open or close decision is taken from this row's visibility, so other
                        // rows are unaffected.
                        isFirstViewClick = true;
                        mImageArrowFirst.setBackgroundResource(R.drawable.ic_arrow_drop_up);
                        mLinearScrollSecond.setVisibility(View.VISIBLE);
                    } else {
                        isFirstViewClick = false;
                        mImageArrowFirst.setBackgroundResource(R.drawable.ic_arrow_drop_down);
                        mLinearScrollSecond.setVisibility(View.GONE);
                    }
                }
            });
            // The title can be set after the listener is attached. Order does not matter here,
            // because the listener reads only visibility and never the text.
            mTextViewName.setText(pProductArrayList.get(n).getpName());
            // Each pass builds one question row, fills its answers, and then nests it inside this
            // section's container.
            for (int i = 0; i < pProductArrayList.get(n).getmSubCategoryList().size(); i++) {


                LayoutInflater inflaterSecond = (LayoutInflater) getApplicationContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                // Like the section row, this one is inflated with no parent. It stays detached
                // until the addView call at the end of this iteration.
                final View viewSecond = inflaterSecond.inflate(R.layout.row_second, null);
                TextView mTextViewTitle = (TextView) viewSecond.findViewById(R.id.textViewTitle);
                RelativeLayout mLinearSecondLevel = (RelativeLayout) viewSecond.findViewById(R.id.linearSecond);
                final ImageView mImageArrowSecond = (ImageView) viewSecond.findViewById(R.id.imageSecondArrow);
                // Answer rows are placed in this container. It is captured by the question's
                // listener, so tapping a question shows or hides only its own answers.
                final LinearLayout mLinearScrollThird = (LinearLayout) viewSecond.findViewById(R.id.linear_scroll_third);
                // Just as for sections, the flag is unset while onCreate builds the rows, so every
                // question starts with its answer hidden.
                if (!isSecondViewClick) {
                    mLinearScrollThird.setVisibility(View.GONE);
                    mImageArrowSecond.setBackgroundResource(R.drawable.ic_arrow_drop_down);
                } else {
                    mLinearScrollThird.setVisibility(View.VISIBLE);
                    mImageArrowSecond.setBackgroundResource(R.drawable.ic_arrow_drop_up);
                }
                // Toggles once per completed tap, as the section listener does.
                mLinearSecondLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each question opens or closes by its own state.
                        if (mLinearScrollThird.getVisibility() != View.VISIBLE) {
                            // This shared flag is overwritten by a tap on any question in any
                            // section. Because a question expands or collapses based on its own
                            // container's visibility, questions in different sections can be open
                            // at the same time.
                            isSecondViewClick = true;
                            mImageArrowSecond.setBackgroundResource(R.drawable.ic_arrow_drop_up);
                            mLinearScrollThird.setVisibility(View.VISIBLE);
                        } else {
                            isSecondViewClick = false;
                            mImageArrowSecond.setBackgroundResource(R.drawable.ic_arrow_drop_down);
                            mLinearScrollThird.setVisibility(View.GONE);
                        }
                    }
                });
                // The question text comes from the Questions entry at index i of this section's
                // list, which is the same object whose answers the inner loop walks.
                mTextViewTitle.setText(String.valueOf(pProductArrayList.get(n).getmSubCategoryList().get(i).getpSubCatName()));
                // With one Answers entry per question, this loop runs once per question. Each pass
                // inflates one answer row.
                for (int m = 0; m < pProductArrayList.get(n).getmSubCategoryList().get(i).getmItemListArray().size(); m++) {
                    LayoutInflater inflaterThird = (LayoutInflater) getApplicationContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    // Answer rows have no listener, so they have no expandable state. Their
                    // visibility follows the question container that holds them.
                    View viewThird = inflaterThird.inflate(R.layout.row_third, null);
                    TextView mTextViewItemName = (TextView) viewThird.findViewById(R.id.textViewItemName);
                    mTextViewItemName.setText(pProductArrayList.get(n).getmSubCategoryList().get(i).getmItemListArray().get(m).getItemName());
                    // Answers are added while the question container is still hidden, so they take
                    // up no space until the question is tapped.
                    mLinearScrollThird.addView(viewThird);
                }
                // The question row is added only after its answers are inside it, and children
                // keep the order they were added in, matching the data list.
                mLinearScrollSecond.addView(viewSecond);

            }
            // The section row is attached last, with its whole subtree already built. All rows
            // exist once onCreate returns, and taps only change visibility afterward.
            mLinearListView.addView(view);
        }
    }
}
