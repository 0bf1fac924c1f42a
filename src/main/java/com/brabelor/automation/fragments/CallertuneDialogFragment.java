/*
 * Shows a dialog where the user picks a carrier for a song's caller tune and activates it. The
 * layout and view ids come from a static CallerTuneEnt, so initFragment must run before the dialog
 * builds its view. The carrier list comes from the arguments. iSelected is shared state: the popup
 * list sets it and activate reads it. Without an entity or with an empty list, the dialog closes
 * itself and builds no view.
 */
package com.brabelor.automation.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabelor.automation.entities.classes.CallerTuneEnt;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.helpers.analytics.AnalyticsHelper;

import java.util.ArrayList;

/**
 * The caller tunes of one song: its title, the carriers to choose from in a popup list under the
 * carrier row, and Activate, which sends the chosen carrier's SMS code to its number through the
 * SMS app. Arguments: "song_title" and "com.brabelor.musiclib.CALLER_TUNE".
 */
public class CallertuneDialogFragment extends DialogFragment {
    /**
     * Category name for the analytics event sent on Activate.
     */
    public static final String TAG = "Callertune Screen";

    /** Set by initFragment before the dialog is shown. */
    private static CallerTuneEnt callerTuneEnt;
    private ArrayList<CallerTuneCls> alCallerTuneCls;
    /**
     * Index into alCallerTuneCls; 0 means the first carrier is shown and used until the user picks
     * another from the popup.
     */
    private int iSelected = 0;
    private TextView tvCarrier;

    /**
     * The value lives in a static field, so every instance of this dialog shares the last entity
     * passed here.
     */
    public static void initFragment(CallerTuneEnt callerTuneEnt) {
        CallertuneDialogFragment.callerTuneEnt = callerTuneEnt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The arguments must be set; getArguments() returning null here throws before the empty
        // checks run.
        alCallerTuneCls = getArguments().getParcelableArrayList("com.brabelor.musiclib.CALLER_TUNE");
        // With no entity or no carriers there is nothing to pick, so the dialog closes without
        // building a view; dismissAllowingStateLoss works even after the state is saved.
        if (callerTuneEnt == null || alCallerTuneCls == null || alCallerTuneCls.size() == 0) {
            dismissAllowingStateLoss();
            return null;
        }
        // Must run before the view is returned and set as the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(callerTuneEnt.res_layout_callertune, container, false);
        ((TextView) view.findViewById(callerTuneEnt.res_id_txtvwSongTitle))
                .setText(getArguments().getString("song_title"));
        tvCarrier = view.findViewById(callerTuneEnt.res_id_txtvwCarrier);
        tvCarrier.setText(alCallerTuneCls.get(iSelected).getStrNP_Name());
        final View vCarrierRow = view.findViewById(callerTuneEnt.res_id_linlayCallerTuneParent);
        vCarrierRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarriers(vCarrierRow);
            }
        });
        view.findViewById(callerTuneEnt.res_id_btnActivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });
        return view;
    }

    /** Opens the carriers' names in a popup list under the carrier row; a tap chooses one. */
    private void showCarriers(View vAnchor) {
        ArrayList<String> alNames = new ArrayList<String>();
        for (CallerTuneCls callerTuneCls : alCallerTuneCls) {
            alNames.add(callerTuneCls.getStrNP_Name());
        }
        View vPopup = LayoutInflater.from(getActivity())
                .inflate(callerTuneEnt.res_layout_callertune_custom_popup_screen, null);
        // The popup is as wide as the carrier row and as tall as its list; true makes it
        // focusable.
        final PopupWindow popupWindow = new PopupWindow(vPopup, vAnchor.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView lvCarriers = vPopup.findViewById(callerTuneEnt.res_id_lstvwDropDown);
        lvCarriers.setAdapter(new ArrayAdapter<String>(getActivity(), callerTuneEnt.res_layout_popup_list_item,
                callerTuneEnt.res_id_txtvwCarrierItem, alNames));
        lvCarriers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // alNames was built in the order of alCallerTuneCls, so a tap on row 2 picks
                // carrier 2.
                iSelected = position;
                tvCarrier.setText(alCallerTuneCls.get(position).getStrNP_Name());
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(vAnchor);
    }

    /** Sends the chosen carrier's code to its number through the SMS app. */
    private void activate() {
        CallerTuneCls callerTuneCls = alCallerTuneCls.get(iSelected);
        // The smsto URI addresses the message to the carrier's number, and sms_body prefills the
        // code; the SMS app opens with both, and the user sends the message there.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + callerTuneCls.getStrSmsNo()));
        intent.putExtra("sms_body", callerTuneCls.getStrSmsCode());
        startActivity(intent);
        AnalyticsHelper.getInstance(getActivity()).TrackEvent(TAG, "Callertune Activate Clicked",
                "Callertune Activate Clicked - " + callerTuneCls.getStrNP_Name(), null);
        // Closes only after the SMS app has been started and the event logged.
        dismiss();
    }
}
