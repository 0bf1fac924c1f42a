/*
 * Each instance wraps one Context and serves every call through it. Preferences are looked up
 * afresh on each call, so all instances share stored values. The progress dialog belongs only to
 * the instance that showed it.
 */
package com.brabelor.automation.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Helpers shared by the screens: values kept in the default SharedPreferences, the network and
 * storage checks, toasts, a progress dialog and a dialog that closes its screen.
 */
public class Utilities {

    Context mContext;
    /**
     * Only the dialog last shown by this instance; hideProgressDialog must be called on the same
     * instance.
     */
    ProgressDialog progressDialog;

    public Utilities(Context context) {
        this.mContext = context;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public String getFromPreferencesString(String strKey, String strDefault) {
        return getPreferences().getString(strKey, strDefault);
    }

    public void saveInPreferencesString(String strKey, String strValue) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after returns the new value.
        getPreferences().edit().putString(strKey, strValue).apply();
    }

    public int getFromPreferencesInt(String strKey, int iDefault) {
        return getPreferences().getInt(strKey, iDefault);
    }

    public void saveInPreferencesInt(String strKey, int iValue) {
        getPreferences().edit().putInt(strKey, iValue).apply();
    }

    public boolean isOnline() {
        return isOnline(mContext);
    }

    /**
     * @return true when the device has a connected network
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline rather than throwing.
        if (connectivityManager == null)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active; a network that exists but is
        // still connecting also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * @return true when the external storage is mounted for reading and writing
     */
    public boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public void showToast(String strMessage) {
        Toast.makeText(mContext, strMessage, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(Context context) {
        // Closing any earlier dialog first keeps at most one showing per instance; it is not
        // cancelable, so only hideProgressDialog removes it.
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Cleared even when the dialog was not showing, so a second hide does nothing.
        progressDialog = null;
    }

    /**
     * Shows strMessage in a dialog whose OK button closes the activity.
     */
    public void showFinishingDialog(String strMessage, final Activity activity) {
        // A finishing activity gets no dialog, since its window may already be going away.
        if (activity.isFinishing())
            return;
        new AlertDialog.Builder(activity)
                .setMessage(strMessage)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }
}
