/*
 * Shows the outdoor entries stored on the device, grouped under one header per date. onCreate
 * reads the date list and the full entry list from DatabaseHandler. For each date it picks out the
 * matching entries with getEntryData and adds them as a HeaderRecyclerViewSection to a
 * SectionedRecyclerViewAdapter on the add_header RecyclerView. The floating button opens
 * OutdoorEntryActivity only while NetworkHelper reports a connection, and the Up button closes the
 * screen.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.EntryListAdapter;
import com.welriro.dev6.apl_sales_support.adapters.HeaderRecyclerViewSection;
import com.welriro.dev6.apl_sales_support.pojos.OutdoorEntry;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;
import com.welriro.dev6.apl_sales_support.utils.NetworkHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

public class AllEntriesActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    ArrayList<String> dates = new ArrayList<>();
    DatabaseHandler handler;
    EntryListAdapter adapter;
    RecyclerView recyclerView;
    private SectionedRecyclerViewAdapter sectionAdapter;
    ArrayList<OutdoorEntry> outdoorEntryList = new ArrayList<>();
    private RecyclerView sectionHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_entries);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        /*
         * Check if the network is connected and do the needful.
         */
        final NetworkHelper networkHelper = new NetworkHelper(AllEntriesActivity.this);
        // Without a connection the click only shows a short toast and the user stays on this
        // screen.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkHelper.isConnected())
                    startActivity(new Intent(AllEntriesActivity.this,
                            com.welriro.dev6.apl_sales_support.activities.OutdoorEntryActivity.class));
                else
                    Toast.makeText(AllEntriesActivity.this, R.string.no_network_error, Toast.LENGTH_SHORT).show();
            }
        });


        // Both lists are read only here, in onCreate, and the sections are built once from them,
        // so nothing here rebuilds the list on resume.
        handler = new DatabaseHandler(AllEntriesActivity.this);
        dates = handler.getAllOutdoorEntriesDates();

        Log.e("Size", Integer.toString(dates.size()));

        outdoorEntryList = handler.getAllOutdoorEntries();

        sectionAdapter = new SectionedRecyclerViewAdapter();
        sectionHeader = (RecyclerView) findViewById(R.id.add_header);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllEntriesActivity.this);
        sectionHeader.setLayoutManager(linearLayoutManager);
        sectionHeader.setHasFixedSize(true);

        // Sections follow the order of the dates list. For example, two dates and five entries
        // give two sections, and each one scans all five entries to find its own.
        for (int i = 0; i < dates.size(); i++) {
            String date = dates.get(i);
            HeaderRecyclerViewSection section = new HeaderRecyclerViewSection(date, getEntryData(date, outdoorEntryList), AllEntriesActivity.this);
            sectionAdapter.addSection(section);
        }
        sectionHeader.setAdapter(sectionAdapter);
    }

    /**
     * Get all the entries for a particular date.
     *
     * @param date entries of which we need to get.
     * @return list of all entries of particular date.
     */
    private ArrayList<OutdoorEntry> getEntryData(String date,
                                                 ArrayList<OutdoorEntry> outdoorEntries) {
        // Matching uses exact string equality against the date passed in, so that date must be
        // non-null. An entry whose date is null never matches, and a date with no entries yields
        // an empty list rather than null.
        ArrayList<OutdoorEntry> outdoorEntryArrayList = new ArrayList<>();
        for (int i = 0; i < outdoorEntries.size(); i++) {
            OutdoorEntry outdoorEntry = outdoorEntries.get(i);
            if (date.equals(outdoorEntry.getDate())) {
                outdoorEntryArrayList.add(outdoorEntry);
            }
        }

        return outdoorEntryArrayList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes the activity; true is returned for every item, so each selection counts as
        // handled here.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
