package com.welriro.dev6.apl_sales_support.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.MessageListingAdapter;
import com.welriro.dev6.apl_sales_support.databinding.ActivityMessageListBinding;
import com.welriro.dev6.apl_sales_support.pojos.Notifications;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.util.ArrayList;

/**
 * The pushed messages kept on the device, newest first; unread ones are tinted.
 */
public class MessageListingActivity extends AppCompatActivity {

    /** The list on display, for update() calls from the adapter and the push service. */
    private static MessageListingActivity current;

    private ActivityMessageListBinding binding;
    private final ArrayList<Notifications> messages = new ArrayList<>();
    private MessageListingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_list);
        binding.toolbar.setTitle(R.string.messages);
        setSupportActionBar(binding.toolbar);
        adapter = new MessageListingAdapter(this, messages);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        current = this;
        reload();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Reloads the list on display from the stored messages. */
    public static void update() {
        if (current != null) {
            current.reload();
        }
    }

    private void reload() {
        messages.clear();
        messages.addAll(new DatabaseHandler(this).getAllNotification());
        adapter.notifyDataSetChanged();
        int empty = messages.isEmpty() ? View.VISIBLE : View.GONE;
        binding.noComplaintsText.setVisibility(empty);
        binding.emptyImage.setVisibility(empty);
    }
}
