/*
 * Builds and runs two dialogs for the settings screen. One dialog collects an email and a message
 * and sends them as a suggestion. The other dialog lists applications and passes the chosen
 * package name to Utils.goToMarketApp. Both dialogs are built from the context given at
 * construction, shown at once and wired with click listeners, and every finishing action dismisses
 * the dialog. The suggestion is sent only when a connection test passes and neither field is
 * empty; otherwise a short toast says what is missing.
 */
package com.tallato.texture_wallpapers.mvp.presenters;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.view.SettingsPreferenceFragmentView;
import com.tallato.texture_wallpapers.rest.RestSuggestion;
import com.tallato.texture_wallpapers.utils.Connection;
import com.tallato.texture_wallpapers.utils.GUIUtils;
import com.tallato.texture_wallpapers.utils.Utils;

import java.util.ArrayList;

public class SettingsPreferenceFragmentPresenter {

    /** Fields. */
    private SettingsPreferenceFragmentView view;
    /**
     * Used to build the dialogs, read strings, show toasts, test the connection and create the
     * REST client.
     */
    private Context context;
    /**
     * Package names handed to Utils.goToMarketApp, one for each row in the more applications
     * dialog.
     */
    public static final String APP_JOKES = "com.example.vicevi";
    public static final String APP_QUOTES_AND_STATUS = "com.example.citati";
    public static final String APP_THINGS_YOU_CAN_SAY = "com.example.manm";
    public static final String APP_NATURE_WALLPAPERS = "com.example.wallpapers";
    public static final String APP_LOVE_WALLPAPERS = "com.example.love_wallpapers";
    public static final String APP_DOG_WALLPAPERS = "com.example.dog_wallpapers";

    /** Constructors. */
    public SettingsPreferenceFragmentPresenter(SettingsPreferenceFragmentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /** Settings implementation. */

    /** Method that implements improve my application. */
    public void improveMyApplication() {
        // initialize dialog
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        // The layout must be set before the findViewById calls below, which search the dialog's
        // content for the fields and buttons.
        dialog.setContentView(R.layout.improve_my_application_dialog);
        dialog.setTitle(context.getString(R.string.improvements));
        dialog.show();

        // Kept final so the submit listener below can read their text when it is clicked.
        final EditText email = dialog.findViewById(R.id.etEmail);
        final EditText message = dialog.findViewById(R.id.etMessage);

        Button btnOk = dialog.findViewById(R.id.btnSubmit);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

    /*/////////////
    Button click event.
    /////////////////////*/
        // submit button
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is tested on each click, so its state at the moment of submitting
                // decides whether anything is sent.
                Connection connection = new Connection(context);

                if (connection.testConnection()) {

                    // check if edit texts has value
                    ArrayList<Integer> editTextsIds = new ArrayList<>();
                    // Ids of the fields checked for text; both the email and the message are
                    // required.
                    editTextsIds.add(R.id.etEmail);
                    editTextsIds.add(R.id.etMessage);

                    // Sending happens only when no field is empty; empty fields are marked.
                    if (!GUIUtils.isAnyEditViewEmpty(context, dialog.getWindow().getDecorView(), true, editTextsIds)) {

                        // Values are read from the two fields only after the check found none of
                        // them empty.
                        String emailValue = email.getText().toString();
                        String messageValue = message.getText().toString();

                        // send info
                        RestSuggestion restSuggestion = new RestSuggestion(context);
                        // Hands both values to RestSuggestion; the dialog is dismissed as soon as
                        // this call returns.
                        restSuggestion.createSuggestion(emailValue, messageValue);

                        dialog.dismiss();

                    } else {
                        // The dialog stays open, so the user can fill the marked fields and submit
                        // again.
                        Toast.makeText(context, context.getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Without a connection the fields are not checked, and the dialog stays open.
                    Toast.makeText(context, context.getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // cancel button
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending anything.
                dialog.dismiss();
            }
        });
    }

    /** Method that implements more applications. */
    public void moreApplications() {
        // initialize dialog
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        // Same pattern as above: the layout is set first so each row below can be found by id.
        dialog.setContentView(R.layout.more_applications_dialog);
        dialog.setTitle(context.getString(R.string.more_apps));
        dialog.show();

        // jokes
        LinearLayout llVicevi = dialog.findViewById(R.id.llVicevi);
        llVicevi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the entry for this package and closes the dialog; each row below does the
                // same with its own package.
                Utils.goToMarketApp(context, APP_JOKES);
                dialog.dismiss();
            }
        });

        // quotes and status
        LinearLayout llCitati = dialog.findViewById(R.id.llCitatiIStatusi);
        llCitati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToMarketApp(context, APP_QUOTES_AND_STATUS);
                dialog.dismiss();
            }
        });

        // things you can say
        LinearLayout llThingsYouCanSay = dialog.findViewById(R.id.llMozesANeMozes);
        llThingsYouCanSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToMarketApp(context, APP_THINGS_YOU_CAN_SAY);
                dialog.dismiss();
            }
        });

        // nature texture wallpapers
        LinearLayout llNatureWallpapers = dialog.findViewById(R.id.llNatureWallpapers);
        llNatureWallpapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToMarketApp(context, APP_NATURE_WALLPAPERS);
                dialog.dismiss();
            }
        });

        // love texture wallpapers
        LinearLayout llLoveWallpapers = dialog.findViewById(R.id.llLoveWallpapers);
        llLoveWallpapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToMarketApp(context, APP_LOVE_WALLPAPERS);
                dialog.dismiss();
            }
        });

        // dog texture wallpapers
        LinearLayout llDogWallpapers = dialog.findViewById(R.id.llDogWallpapers);
        llDogWallpapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToMarketApp(context, APP_DOG_WALLPAPERS);
                dialog.dismiss();
            }
        });

        // ok button
        Button btnOk = dialog.findViewById(R.id.btnOk);
        // Closes the dialog without opening any application.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
