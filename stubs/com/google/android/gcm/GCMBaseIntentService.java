// Stand-in for the old GCM client library's GCMBaseIntentService: an IntentService that hands each
// intent it is given to the subclass's handlers by the intent's action (no GCM connection here).
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.Context;
import android.util.Log;

public abstract class GCMBaseIntentService extends IntentService {

    /** A message from the server: extras are the message's data. */
    public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
    /** A registration result: extra "registration_id", "unregistered" or "error". */
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    private static final String TAG = "GCMBaseIntentService";

    protected GCMBaseIntentService(String strSenderId) {
        super("GCMIntentService-" + strSenderId);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = this;
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            // A "deleted_messages" message tells how many pending messages the server dropped.
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                String strTotal = intent.getStringExtra("total_deleted");
                onDeletedMessages(context, strTotal == null ? 0 : Integer.parseInt(strTotal));
            } else {
                onMessage(context, intent);
            }
        } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String strError = intent.getStringExtra("error");
            if (strError != null) {
                onError(context, strError);
            } else if (intent.getStringExtra("unregistered") != null) {
                onUnregistered(context, intent.getStringExtra("unregistered"));
            } else {
                onRegistered(context, intent.getStringExtra("registration_id"));
            }
        } else {
            Log.w(TAG, "Unknown action " + intent.getAction());
        }
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected void onDeletedMessages(Context context, int iTotal) {
    }

    protected abstract void onError(Context context, String strErrorId);

    /** Returns whether to retry; the default retries. */
    protected boolean onRecoverableError(Context context, String strErrorId) {
        return true;
    }

    protected abstract void onRegistered(Context context, String strRegistrationId);

    protected abstract void onUnregistered(Context context, String strRegistrationId);
}
