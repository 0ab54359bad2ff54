package com.welriro.dev6.apl_sales_support.utils;

import android.content.Context;

import com.welriro.dev6.apl_sales_support.pojos.Email;

/**
 * Keeps a mail that could not be sent so that the outbox can send it later.
 */
public class Outbox {

    private Context context;

    public Outbox(Context context) {
        this.context = context;
    }

    public void add(Email email) {
        new DatabaseHandler(context).addEmail(email);
    }
}
