/*
 * Picks where an AudioContainer's JSON comes from, trying the encrypted copy in the download
 * folder, then the bundled asset, then the service URL, and moves that text between assets, two
 * storage locations and the network. Both public entry points branch on whether the cached file
 * exists and whether external storage is mounted. They then hand off to a reader for the download
 * folder, for app internal storage or for the URL. Each reader builds its own Gson with the same
 * date pattern. The EncryptionHelper obtained in the constructor serves every encrypt and decrypt
 * step except one in parseVersion.
 */
package com.brabelor.code.parser;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.automation.utils.Utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Loads the AudioContainer from a cached file, from the bundled asset or from the service URL.
 * Cached copies are always written encrypted, so each read path decrypts before Gson parsing.
 */
public class ParserHelper {
	/**
	 * Supplies the string resource, the asset manager, the internal files directory and the online
	 * check.
	 */
	Context context;
	private DownloadHelper downloadHelper;
	Utilities mUtilities;
	EncryptionHelper encryptionHelper;
	
	private static final String TAG = "Helper";

	/**
	 * If EncryptionHelper.getInstance throws, the error is only printed and encryptionHelper stays
	 * null for the life of this object.
	 */
	public ParserHelper (Context context){
		this.context = context;
		downloadHelper = new DownloadHelper(context);
		mUtilities = new Utilities(context);
		try {
			encryptionHelper = EncryptionHelper.getInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * Reads the file named by the Json_name_in_assets string resource, not a parameter. A missing
	 * file gives an empty AudioContainer rather than null, while read and decrypt errors propagate
	 * to the caller.
	 */
	public AudioContainer parseArticlesOffline() throws Exception{
		AudioContainer audioContainer = new AudioContainer();
		GsonBuilder gsonb = new GsonBuilder();
		gsonb.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonb.create();

		String jsonFileName = context.getResources().getString(R.string.Json_name_in_assets);	/** json file name*/
        // Folder and name are joined with no separator, whereas copyJsonFileFromServer inserts "/"
        // between them.
        File  localFile = new File(downloadHelper.getStrDefaultFolder() + jsonFileName);

        if(localFile.exists()) {
			InputStream stream = new FileInputStream(localFile);
			String jsonString =  convertStreamToString(stream);
			jsonString = encryptionHelper.decryptString(jsonString);
			audioContainer = gson.fromJson(jsonString, AudioContainer.class);
			
		}
        else{
        	MyLog.e("parseArticlesOffline : ", "File Not Found");
        }
		return audioContainer;
	}

	/**
	 * Same steps as parseArticlesOffline, but for a caller-given file name in the download folder.
	 */
	public AudioContainer parseVersionOffline(String fileName) throws Exception{
		AudioContainer audioContainer = new AudioContainer();
		GsonBuilder gsonb = new GsonBuilder();
		gsonb.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonb.create();

        File  localFile = new File(downloadHelper.getStrDefaultFolder() + fileName);

        if(localFile.exists()) {
			InputStream stream = new FileInputStream(localFile);
			String jsonString =  convertStreamToString(stream);
			jsonString = encryptionHelper.decryptString(jsonString);
			audioContainer = gson.fromJson(jsonString, AudioContainer.class);

		}
        else{
        	MyLog.e("parseArticlesOffline : ", "File Not Found");
        }
		return audioContainer;
	}

	/**
	 * Returns null only when a step throws, since the catch below leaves the initial null in
	 * place. For example, with no cached file and external storage mounted, the asset is encrypted
	 * into the download folder and read back; if that copy returns false, the URL is fetched
	 * instead.
	 */
	public AudioContainer parseOffLineArticleJson(String serviceUrl, String jsonFileName){
		AudioContainer audioContainer = null;
		try {
			File  localFile = new File(downloadHelper.getStrDefaultFolder() + jsonFileName);
			// The existence check uses jsonFileName, but parseArticlesOffline reads the
			// resource-named file, so the two agree only when the caller passes that resource
			// value.
			if(localFile.exists())
				audioContainer = parseArticlesOffline();
			else{
				// When storage is not mounted, the asset goes to getFilesDir and is read from
				// there instead of the download folder.
				boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				if(!isSDPresent){
					
					if(copyFileFromAssetsToInternalStorage(jsonFileName)){
						audioContainer = parseArticleFromInternalMemory(jsonFileName);
					}else{
						audioContainer = parseArticles(serviceUrl, jsonFileName);
					}
				}
				else{
	            	if(copyFileFromAssets(jsonFileName)){
	            		audioContainer = parseArticlesOffline();
	            	}
	            	else{
	            		audioContainer = parseArticles(serviceUrl, jsonFileName);
	            	}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return audioContainer;
	}

	/**
	 * Same branching as parseOffLineArticleJson for the version file, except parseVersionOffline
	 * reads jsonFileName itself. Null can also come back from parseVersion when the device is
	 * offline.
	 */
	public AudioContainer parseOfflineVersionJson(String serviceUrl, String jsonFileName){
		AudioContainer audioContainer = null;
		try {
			File  localFile = new File(downloadHelper.getStrDefaultFolder() + jsonFileName);
			if(localFile.exists())
				audioContainer = parseVersionOffline(jsonFileName);
			else{
				boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				if(!isSDPresent){
					
					if(copyFileFromAssetsToInternalStorage(jsonFileName)){
						audioContainer = parseVersionFromInternalMemory(jsonFileName);
					}else{
						audioContainer = parseVersion(serviceUrl, jsonFileName);
					}
				}
				else{
	            	if(copyFileFromAssets(jsonFileName)){
	            		audioContainer = parseVersionOffline(jsonFileName);
	            	}
	            	else{
	            		audioContainer = parseVersion(serviceUrl, jsonFileName);
	            	}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return audioContainer;
	}


	/**
	 * readLine strips line terminators and nothing is put back between lines, so "{\n\"a\":1\n}"
	 * becomes "{\"a\":1}". Closing the reader also closes the caller's stream. On an IOException,
	 * whatever text was read before it is returned.
	 */
	public String convertStreamToString(InputStream inputStream) {

		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		String str;

		try {
			reader = new BufferedReader( new InputStreamReader(inputStream));
			while ((str = reader.readLine()) != null) {
				sb.append(str);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	/*
	 * Method to get InputStream from String
	 */
	public InputStream getStreamFromString(String jsonString) {
		ByteArrayInputStream byteArrayInputStream = null;
		try {
			// If the UTF-8 encoding call throws, the method returns null.
			byteArrayInputStream = new ByteArrayInputStream(jsonString.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return byteArrayInputStream;
	}

	/**
	 * Writes the stream to the download folder under sourceFile, deleting any existing file of
	 * that name first. Returns false after closing both streams if any step throws.
	 */
	public boolean copyJsonFileFromServer(String sourceFile, InputStream jsonStream)
	{
		MyLog.w("writing file", sourceFile + ":" + sourceFile );
		OutputStream targetStream = null;
		try
		{
			// Open the returned file as a local output stream
			File folder = new File(new DownloadHelper(context).getStrDefaultFolder()) ;
			// The folder must exist before FileOutputStream can create the target inside it.
			if(!folder.exists()){
                folder.mkdirs();
            }
            File targetFile = new File(new DownloadHelper(context).getStrDefaultFolder()
                    + "/" + sourceFile);
	        MyLog.d("DOWNOAD HELPER", "to " + targetFile.getPath());
	        if(targetFile.exists())
	        	targetFile.delete();
	            
			targetStream = new FileOutputStream(targetFile);
			// The caller's stream is closed here on success, and in the catch below on failure.
			copyFile( jsonStream, targetStream );
			jsonStream.close();
			targetStream.flush();
			targetStream.close();
			return true;
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
			try {
				if (jsonStream != null)
					jsonStream.close();
				if (targetStream != null)
					targetStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		
			return false;
		}
		
	}

	/**
	 * Online, the response is encrypted and cached before Gson parses the plain text, so the cache
	 * is written even if parsing then fails. Any online failure is printed, and an empty
	 * AudioContainer is returned.
	 */
	public AudioContainer parseArticles(String serviceUrl, String fileName) throws Exception{
		AudioContainer audioContainer = new AudioContainer();
		GsonBuilder gsonb = new GsonBuilder();
		gsonb.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonb.create();

		if(mUtilities.isOnline(context)){
			try {
				URL url = new URL(serviceUrl);
				URLConnection httpCon = url.openConnection();
				// This is a process-wide system property, not a setting on this one connection.
				System.setProperty("http.keepAlive", "false");
				httpCon.connect();

				InputStream stream = httpCon.getInputStream();
				String jsonString =  convertStreamToString(stream);
				// The copy's boolean result is ignored, so a failed cache write does not stop
				// parsing.
				copyJsonFileFromServer(fileName, getStreamFromString(encryptionHelper.encryptString(jsonString)));

				audioContainer = gson.fromJson(jsonString, AudioContainer.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			// Offline, the cached copy is read like every other cached read: decrypted first.
			File  localFile = new File(downloadHelper.getStrDefaultFolder() + fileName);
			// Errors on this offline path are not caught here and reach the caller.
			if(localFile.exists()) {
				InputStream stream = new FileInputStream(localFile);
				String jsonString = encryptionHelper.decryptString(convertStreamToString(stream));
				audioContainer = gson.fromJson(jsonString, AudioContainer.class);
			}
			else{
				MyLog.e("parseArticles : ", "File Not Found");
			}
		}

		return audioContainer;
	}

	/**Get articles from internal memory if sd card is not there
	 */
	public AudioContainer parseArticleFromInternalMemory(String jsonFileName)
			throws Exception {

		AudioContainer audioContainer = new AudioContainer();
		String jsonString = "";

		GsonBuilder gsonb = new GsonBuilder();
		gsonb.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonb.create();

		// Reads from getFilesDir, the same place copyFileFromAssetsToInternalStorage writes to.
		File localFile = new File(context.getFilesDir() + File.separator
				+ jsonFileName);

		if (localFile.exists()) {
			InputStream stream = new FileInputStream(localFile);
			jsonString = convertStreamToString(stream);
			try {
				// If decryption throws, the undecrypted text is passed to Gson as it is.
				jsonString = encryptionHelper.decryptString(jsonString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			audioContainer = gson.fromJson(jsonString, AudioContainer.class);
		} else {
			MyLog.e("parseArticlesOffline : ", "File Not Found");
		}

		return audioContainer;
	}
	
	/**
	 * Same steps as parseArticleFromInternalMemory, kept separate for the version file.
	 */
	public AudioContainer parseVersionFromInternalMemory(String jsonFileName)
			throws Exception {

		AudioContainer audioContainer = new AudioContainer();
		String jsonString = "";

		GsonBuilder gsonb = new GsonBuilder();
		gsonb.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonb.create();

		File localFile = new File(context.getFilesDir() + File.separator
				+ jsonFileName);

		if (localFile.exists()) {
			InputStream stream = new FileInputStream(localFile);
			jsonString = convertStreamToString(stream);
			try {
				jsonString = encryptionHelper.decryptString(jsonString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			audioContainer = gson.fromJson(jsonString, AudioContainer.class);
		} else {
			MyLog.e("parseArticlesOffline : ", "File Not Found");
		}

		return audioContainer;
	}

	/**
	 * Unlike parseArticles, returns null when offline or when download or parsing fails. It parses
	 * before caching, so text Gson rejects is never written to the cache.
	 */
	public AudioContainer parseVersion(String serviceUrl, String fileName) throws Exception{
		AudioContainer versionContainer = null;

		GsonBuilder gsonb = new GsonBuilder();
		gsonb.setDateFormat("M/d/yy hh:mm a");
		Gson gson = gsonb.create();

		if(mUtilities.isOnline(context)){
			try {
				URL url = new URL(serviceUrl);
				URLConnection httpCon = url.openConnection();
				System.setProperty("http.keepAlive", "false");
				httpCon.connect();

				InputStream stream = httpCon.getInputStream();
				String jsonString =  convertStreamToString(stream);

				versionContainer = gson.fromJson(jsonString, AudioContainer.class);
				// Takes a fresh EncryptionHelper instance here rather than the field set in the
				// constructor.
				copyJsonFileFromServer(fileName, getStreamFromString(EncryptionHelper.getInstance(context).encryptString(jsonString)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return  versionContainer;
	}

	/**
	 * copying file from assets to sd card
	 */
	public boolean copyFileFromAssets(String jsonFileName) {
		MyLog.d("ParserCls", "started copying file from assets");
		AssetManager assetManager = context.getAssets();

		InputStream in = null;
		OutputStream out = null;

		// Built without a separator, while the folder check below appends "/".
		String output = downloadHelper.getStrDefaultFolder() + jsonFileName;
		File folder = new File(downloadHelper.getStrDefaultFolder() + "/");
		if (!folder.exists()) {
			folder.mkdirs();
		}

		try {
			File outFile = new File(output);

			in = assetManager.open(jsonFileName);
			String jsonStr = convertStreamToString(in);
			try {
				in = getStreamFromString(encryptionHelper.encryptString(jsonStr));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Opening FileOutputStream replaces any existing file at this path.
			out = new FileOutputStream(outFile);
			copyFile(in, out);
			in.close();
			in = null;
			out.flush();
			out.close();
			out = null;

			MyLog.d("ParserCls", "success copying file from assets");

			return true;
		} catch (IOException e) {
			MyLog.d("ParserCls", "failure copying file from assets");
			e.printStackTrace();
			return false;
		} finally {
			// Set to null once closed above, so only what a failed copy left open is closed here.
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Copies until read returns -1 and leaves both streams open for the caller. A 2500-byte input
	 * read in full chunks gives writes of 1024, 1024 and 452 bytes, though read may return fewer
	 * bytes per call.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Copies the json file from assets, encrypted, into internal storage
	 */
	public boolean copyFileFromAssetsToInternalStorage(String jsonFileName)
	{
		MyLog.d("TAG", "copyFileFromAssetsToInternalStorage started copying file from assets");
		BufferedWriter out = null;
		try{
			// FileWriter encodes with the platform default charset.
			out = new BufferedWriter(new FileWriter(new File(context.getFilesDir()
					+ File.separator + jsonFileName)));
			InputStream assetsFile = context.getAssets().open(jsonFileName);

			String jsonStr = convertStreamToString(assetsFile);
			try {
				// If encryption throws, jsonStr keeps the plain asset text, and that plain text is
				// what gets written below.
				jsonStr = encryptionHelper.encryptString(jsonStr);
				// The stream returned here is discarded.
				getStreamFromString(jsonStr);
			} catch (Exception e) {
				e.printStackTrace();
			}

			out.write(jsonStr);
			out.close();

			// openFileOutput targets the same path under getFilesDir, in MODE_PRIVATE. It
			// overwrites the FileWriter's output with the same text encoded by getBytes.
			FileOutputStream outputStream = context.openFileOutput(jsonFileName,Context.MODE_PRIVATE);
			outputStream.write(jsonStr.getBytes());
			outputStream.close();
			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage finished copying file from assets");
			return true;
		}catch (FileNotFoundException e) {
			e.printStackTrace();
			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");
			return false;
		} finally {
			// Closes the writer when a later step fails; after a success a second close does nothing.
			try {
				if (out != null)
					out.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

}
