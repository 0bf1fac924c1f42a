/*
 * Lets the user filter a list of audio items by title and hand the chosen result back to the
 * screen that launched it. Layout and view ids come from a SearchEntity that callers store through
 * initActivity before starting the activity; without it, the activity finishes at once. The song
 * list is taken from the launching intent's extra, or else from the static list left by an earlier
 * launch, and an absent or empty list also finishes the activity. Tapping the search image filters
 * titles into results and rebinds the list, and tapping a row returns the filtered list with the
 * row index as the result code.
 */
package com.brabelor.automation.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brabelor.automation.entities.classes.SearchEntity;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.utils.Utilities;

import java.util.ArrayList;

public class SearchActivity extends Activity {

	/**
	 * Per-instance copy of the static entity, read by initViews and by the adapter for layout, ids
	 * and the highlight colour.
	 */
	SearchEntity				mSearchEntity;
	/**
	 * Written only by initActivity and kept for the life of the process, so it must be set before
	 * this activity is started.
	 */
	public static SearchEntity	searchEntity;

	/**
	 * Static so it outlives the activity; onCreate replaces it whenever the intent carries the
	 * song list extra.
	 */
	public static ArrayList<AudioCls> alAudioCls = new ArrayList<>();

	/**
	 * Shared by both search paths and by the adapter, which holds this same list, so clearing and
	 * refilling it changes what the list view shows once the adapter is rebound.
	 */
	private ArrayList<AudioCls> results = new ArrayList<>();

	ImageView					imgvwSearch;
	InputMethodManager			inputMethodManager;
	EditText					edtxtSearchText;
	ListView					lstvwSongs;
	SearchListAdapter			mSearchListAdapter;
	Utilities					utilities;
	/**
	 * Last query typed by the user, read by the filter loops and again by getView to find the part
	 * of each title to highlight.
	 */
	public String				text;

	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		utilities = new Utilities(this);
		// The static entity is preferred whenever it is set.
		if (searchEntity != null)
		{
			mSearchEntity = searchEntity;
		} else if (mSearchEntity == null)
		{
			mSearchEntity = searchEntity;
		}

		if (mSearchEntity != null)
		{

			setContentView(mSearchEntity.res_layout_search_screen);

			Intent intent = getIntent();
			// An intent extra takes precedence over any list kept from an earlier launch.
			if (intent.hasExtra("com.brabelor.musiclib.SONG_LIST"))
			{
				alAudioCls = intent.getExtras().getParcelableArrayList("com.brabelor.musiclib.SONG_LIST");
				if (alAudioCls != null)
				{
					if (alAudioCls.size() > 0)
					{
						initViews();
					} else
					{
						finish();
					}
				} else
				{
					finish();
				}
			} else if (alAudioCls != null)
			{
				// No extra was sent, so the list stored by an earlier launch is reused.
				if (alAudioCls.size() > 0)
				{
					initViews();
				} else
				{
					finish();
				}
			} else
			{
				finish();
			}
		} else
		{
			finish();
		}

	}

	/**
	 * Must run after setContentView, because every id is looked up in the layout taken from
	 * mSearchEntity.
	 */
	private void initViews()
	{

		edtxtSearchText = findViewById(mSearchEntity.res_id_edtxtvwSearchText);
		imgvwSearch = findViewById(mSearchEntity.res_id_imgvwSearch);
		lstvwSongs = findViewById(mSearchEntity.res_id_lstvwSongs);
		mAdView = findViewById(mSearchEntity.res_id_adViewBanner);
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		imgvwSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Stored in the field before searching, because the filter and getView both read
				// text.
				text = edtxtSearchText.getText().toString();
				searchOnUIThread();
				inputMethodManager.hideSoftInputFromWindow(edtxtSearchText.getWindowToken(), 0);
			}
		});

		// results is still empty here, so the list shows nothing until the first search.
		setAdapter();

		lstvwSongs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent resultIntent = new Intent();
				// The whole filtered list goes back, and the clicked row index is passed as the
				// result code; for example, if "love" matched three songs, tapping the second
				// returns code 1 with those three songs.
				resultIntent.putParcelableArrayListExtra("com.brabelor.musiclib.SONG_LIST", results);
				setResult(position, resultIntent);
				finish();
			}
		});
		setupAdMob();
	}
	
	/**
	 * Errors from building or loading the banner are caught and printed, so a failed ad does not
	 * stop the screen.
	 */
	private void setupAdMob() {
		try {
			AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		    .build();

			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the same filter as searchOnUIThread, but through SearchAsync.
	 */
	private void searchInAsyncTask()
	{
		new SearchAsync().execute();
	}
	
	/**
	 * Filters on the main thread, showing and hiding the progress dialog within the same call. For
	 * example, the titles "Love Song", "Glove" and "Rain" with text "LOVE" give two results,
	 * because both sides are lower-cased before contains is checked. An empty query matches every
	 * title.
	 */
	private void searchOnUIThread(){
		utilities.showProgressDialog(this);

		// Cleared first so that matches from the previous query do not remain.
		results.clear();
		for (AudioCls audioCls : alAudioCls)
		{
			if (audioCls.getStrTitle().toLowerCase().contains(text.toLowerCase()))
			{
				results.add(audioCls);
			}
		}
		

		
		utilities.hideProgressDialog();
		Toast toast=	Toast.makeText(SearchActivity.this, results.size() + " search results", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		
		// A fresh adapter is built over results so the list view redraws with the new matches.
		setAdapter();
	}

	/**
	 * Same filter as searchOnUIThread, with the loop in doInBackground and the dialog, toast and
	 * rebinding on the main thread before and after it.
	 */
	class SearchAsync extends AsyncTask<Void, Void, Void > {

		public SearchAsync()
		{
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			utilities.showProgressDialog(SearchActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			results.clear();
			for (AudioCls audioCls : alAudioCls)
			{
				if (audioCls.getStrTitle().toLowerCase().contains(text.toLowerCase()))
				{
					results.add(audioCls);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			utilities.hideProgressDialog();
			Toast toast=	Toast.makeText(SearchActivity.this, results.size() + " search results", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			
			setAdapter();

		}

	};

	public void setAdapter()
	{
		mSearchListAdapter = new SearchListAdapter(results);
		lstvwSongs.setAdapter(mSearchListAdapter);
	}

	/**
	 * Adapts whichever list it is given, which here is the activity's results list itself rather
	 * than a copy.
	 */
	class SearchListAdapter extends BaseAdapter {

		private LayoutInflater	inflater;
		ArrayList<AudioCls>		alAudioCls						= new ArrayList<>();
		

		public SearchListAdapter(ArrayList<AudioCls> alAudioCls)
		{
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.alAudioCls = alAudioCls;
		}

		@Override
		public int getCount()
		{
			// Both branches give the list size, so an empty list yields zero rows.
			return alAudioCls.size() > 0 ? alAudioCls.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			// When the list is empty, the boxed position is returned in place of an item.
			return alAudioCls.size() > 0 ? alAudioCls.get(position) : position;
		}

		@Override
		public long getItemId(int position)
		{
			// Row ids come from each item's getiId value rather than from its position.
			return alAudioCls.size() > 0 ? alAudioCls.get(position).getiId() : position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Rows are inflated only when no recycled view is given, and the holder stored in the
			// tag saves a repeat findViewById on reuse.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(mSearchEntity.res_layout_search_list_item, parent, false);
				holder.txtvwSongTitle = convertView.findViewById(mSearchEntity.res_id_txtvwSongTitle);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			String name = alAudioCls.get(position).getStrTitle();

			int startIndex = 0;
			// Finds the first match case-insensitively, so startIndex points into the original
			// title even when the case differs.
			if (name.toLowerCase().contains(text.toLowerCase()))
			{
				startIndex = name.toLowerCase().indexOf(text.toLowerCase());
			} else
			{
				startIndex = 0;
			}
			// Wrap the matched part of the title in a highlight colour
			String matchedText = name.substring(startIndex, startIndex + text.length());
			// String.replace is case-sensitive and wraps every occurrence of matchedText exactly
			// as it appears in the title. For example, the title "Love me love" with text "love"
			// gives startIndex 0 and matchedText "Love", so only "Love" is wrapped and the later
			// "love" is not.
			String highlightedName = name.replace("" + matchedText, "<font color='" + mSearchEntity.res_color_search_highlight + "'>" + matchedText + "</font>");

			// Html.fromHtml turns the font tag into a coloured span in the title view.
			holder.txtvwSongTitle.setText(Html.fromHtml(highlightedName), TextView.BufferType.SPANNABLE);

			return convertView;
		}

		public class ViewHolder {
			TextView txtvwSongTitle;
		}

	}

	/**
	 * Must be called before the activity starts, since onCreate finishes when no entity is stored.
	 */
	public static void initActivity(SearchEntity searchEntity)
	{
		SearchActivity.searchEntity = searchEntity;
	}
}
