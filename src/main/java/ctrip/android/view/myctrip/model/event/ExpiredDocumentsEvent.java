/*
 * Event that carries whether the expired-documents request succeeded. data is not set by the
 * constructor, so it stays null until filled after construction.
 */
package ctrip.android.view.myctrip.model.event;

import java.util.ArrayList;

import ctrip.android.view.myctrip.network.GetExpiredDocuments;

/**
 * The passengers' expired or soon expiring documents, answered to
 * MyCtripAccountManager.refreshAccountData().
 */
public class ExpiredDocumentsEvent {
    public boolean success;
    public ArrayList<GetExpiredDocuments.ExpiredDocument> data;

    public ExpiredDocumentsEvent(boolean success) {
        this.success = success;
    }
}
