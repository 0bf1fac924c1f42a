package com.brabelor.automation.helpers.network;

import android.content.Context;

import com.brabelor.automation.utils.Utilities;

import java.io.File;

/**
 * Knows where the app keeps its files: downloads and the cached catalogue.
 */
public class DownloadHelper {

    Context mContext;

    public DownloadHelper(Context context) {
        this.mContext = context;
    }

    /**
     * @return the absolute path of the app's external files folder, or of its internal files
     * folder when external storage is not mounted (where ParserHelper then keeps the catalogue),
     * ending with a separator
     */
    public String getStrDefaultFolder() {
        File folder = null;
        if (new Utilities(mContext).isSDCardAvailable())
            folder = mContext.getExternalFilesDir(null);
        if (folder == null)
            folder = mContext.getFilesDir();
        return folder.getAbsolutePath() + File.separator;
    }
}
