/*
 * Lists the documents kept in the local database and opens a tapped one from a file of the same
 * name in external storage. When the database holds none, it first syncs them from the server. The
 * list field is shared with the adapter, so show() refills it in place and notifies the adapter
 * instead of building a new one. Both sync outcomes end in show(), so the empty text reflects
 * whatever the database holds after the attempt.
 */
package com.welriro.dev6.apl_sales_support.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.R;
import com.welriro.dev6.apl_sales_support.adapters.DocumentAdapter;
import com.welriro.dev6.apl_sales_support.network.Connector;
import com.welriro.dev6.apl_sales_support.pojos.DigitalLocker;
import com.welriro.dev6.apl_sales_support.utils.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;

/**
 * The documents the company shares: fetched once, listed, and opened from their downloaded copy.
 */
public class CompanyFragment extends Fragment {

    private ListView documentList;
    private TextView emptyText;
    /**
     * This is the adapter's backing list; it is cleared and refilled, never replaced.
     */
    private final ArrayList<DigitalLocker> documents = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_company, container, false);
        documentList = (ListView) root.findViewById(R.id.documentList);
        emptyText = (TextView) root.findViewById(R.id.tvNoDocuments);
        documentList.setAdapter(new DocumentAdapter(getActivity(), R.layout.document_row, documents));
        documentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(documents.get(position));
            }
        });
        // Here the database is only checked for emptiness; show() reads its contents again.
        if (new DatabaseHandler(getActivity()).getAllDocuments().isEmpty()) {
            Connector connector = new Connector(getActivity());
            connector.setDocumentSyncFinishedListener(new Connector.DocumentSyncFinishedListener() {
                @Override
                public void onSuccess() {
                    show();
                }

                @Override
                public void onFailure() {
                    show();
                }
            });
            connector.syncCompanyDocument();
        } else {
            show();
        }
        return root;
    }

    private void show() {
        // The sync callback can arrive after the fragment has detached, when getActivity() returns
        // null and neither the database nor the views can be used.
        if (getActivity() == null) {
            return;
        }
        documents.clear();
        documents.addAll(new DatabaseHandler(getActivity()).getAllDocuments());
        ((DocumentAdapter) documentList.getAdapter()).notifyDataSetChanged();
        // The no-documents text shows only when the database returned nothing, e.g. after a failed
        // first sync.
        emptyText.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(DigitalLocker document) {
        String url = document.getImgUrl();
        // The local name is the URL's last path segment, e.g. ".../files/price.pdf" gives
        // price.pdf; with no slash, lastIndexOf returns -1 and the whole URL is used.
        File file = new File(Environment.getExternalStorageDirectory(), url.substring(url.lastIndexOf('/') + 1));
        if (!file.exists()) {
            Toast.makeText(getActivity(), R.string.document_not_ready, Toast.LENGTH_SHORT).show();
            return;
        }
        // The MIME type comes from the URL's extension and is null when MimeTypeMap knows none.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        // The file is shared as a FileProvider content URI with a read grant, so the viewing app
        // can open it.
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".my.package.name.provider", file), type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(view);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles ACTION_VIEW for this type.
            Toast.makeText(getActivity(), R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
