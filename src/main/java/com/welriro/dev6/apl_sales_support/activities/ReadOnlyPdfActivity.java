/*
 * Shows a PDF whose path arrives in the "path" intent extra, and offers a button that passes the
 * same file to EmailActivity. A missing file, or any exception while reading the extra and opening
 * the file, shows a "File not found." dialog and finishes the activity.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.fragments.ShowInfoDialog;

import java.io.File;

@SuppressWarnings("ALL")
public class ReadOnlyPdfActivity extends AppCompatActivity
{
    ShowInfoDialog infoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_only_pdf);

        infoDialog = new ShowInfoDialog();

        PDFView pdfView = (PDFView) findViewById(R.id.pdfview2);
        Button btnSend  = (Button)  findViewById(R.id.btnSendEmail);

        try
        {
            // A missing extra gives null here, and new File(null) throws NullPointerException,
            // which the catch below reports as file not found.
            String path = getIntent().getStringExtra("path");
            final File file = new File(path);
            if(file.exists())
            {
                // Opens at page 1 with swiping on and the minimap off. The load and page-change
                // listeners run with empty bodies.
                pdfView.fromFile(file)
                        .defaultPage(1)
                        .showMinimap(false)
                        .enableSwipe(true)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {

                            }
                        })
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {

                            }
                        })
                        .load();
            }
            else
            {
                showInfoDialog("Error", "File not found.");
                finish();
            }
            btnSend.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Sends the file path, a "Readonlypdf" source marker and the file name. This
                    // activity finishes afterwards so it does not stay under the email screen.
                    startActivity(new Intent(ReadOnlyPdfActivity.this, EmailActivity.class)
                                    .putExtra("file", file.getPath())
                                    .putExtra("from", "Readonlypdf")
                                    .putExtra("fileName", file.getName()));
                    finish();
                }
            });
        }
        catch (Exception e) {
            showInfoDialog("Error", "File not found.");
            finish();
        }
    }

    /**
     * Reuses the single dialog created in onCreate, giving it new arguments on each call.
     */
    private void showInfoDialog(String title, String message)
    {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        infoDialog.setArguments(data);
        infoDialog.show(getSupportFragmentManager(), "complaint");
    }
}
