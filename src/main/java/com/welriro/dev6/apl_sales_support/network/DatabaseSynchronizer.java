/*
 * Runs the product download when the products session does not yet report a first synchronization.
 * It shows a progress dialog and starts a ProductSynchronizer. On success it records the first
 * sync, records the first login when a SyncSessionManager was given, and hides the dialog. On
 * failure it hides the dialog and shows a short toast. When the session already reports a sync,
 * the method does nothing.
 */
package com.welriro.dev6.apl_sales_support.network;

import android.content.Context;
import android.widget.Toast;

import com.welriro.dev6.apl_sales_support.sessions.ProductsSessionManager;
import com.welriro.dev6.apl_sales_support.sessions.SyncSessionManager;
import com.welriro.dev6.apl_sales_support.utils.ProgressDialogManager;

public class DatabaseSynchronizer {

    Context context;
    SyncSessionManager syncSessionManager;

    public DatabaseSynchronizer(Context context, SyncSessionManager syncSessionManager){
        this.context = context;
        this.syncSessionManager = syncSessionManager;
    }

    /**
     * Leaves syncSessionManager unset, which is why onSyncSuccess checks it for null and then
     * marks only the product sync.
     */
    public DatabaseSynchronizer(Context context){
        this.context = context;
    }

    public void synchronizeDatabase(){

        final ProgressDialogManager dialogManager = new ProgressDialogManager(context);
        final ProductsSessionManager sessionManager = new ProductsSessionManager(context);

        if(!sessionManager.isFirstTimeSynchronized()){
            ProductSynchronizer synchronizer = new ProductSynchronizer(context);
            dialogManager.showDialog();
            synchronizer.startSynchronization();
            synchronizer.setSyncCompleteListener(new ProductSynchronizer.OnSyncCompleteListener() {
                @Override
                public void onSyncSuccess() {
                    sessionManager.markFirstTimeSynchronized();
                    if(syncSessionManager!=null){
                        syncSessionManager.markFirstLogin();
                    }
                    dialogManager.hideDialog();
                }

                @Override
                public void onSyncFailure() {
                    dialogManager.hideDialog();
                    Toast.makeText(context, "There was a problem syncing database.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
