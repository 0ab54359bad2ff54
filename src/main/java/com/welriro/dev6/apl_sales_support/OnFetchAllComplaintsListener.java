/*
 * Callbacks for complaint, query and notification fetch results, and failure.
 */
package com.welriro.dev6.apl_sales_support;

public interface OnFetchAllComplaintsListener {

    void onAllComplaintsFetched();
    void onAllQueriesFetched();
    void onAllNotificationsFetched();
    void onFailure();
}
