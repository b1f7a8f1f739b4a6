/*
 * Sends a user suggestion to the server's suggestion path as a URL-encoded form POST of an email
 * and a message. The request runs on an AsyncTask worker, and the main thread then shows a toast.
 * post returns true only on HTTP 200. Any IOException, from encoding, connecting or writing, is
 * printed and gives false.
 */
package com.tallato.texture_wallpapers.rest;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.prefs.AppProperties;
import com.tallato.texture_wallpapers.prefs.PrefShared;
import com.tallato.texture_wallpapers.prefs.Url;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the user's suggestions to the server.
 */
public class RestSuggestion {

    /**
     * Used only in onPostExecute, on the main thread, to read strings and show the toast.
     */
    private final Context context;

    public RestSuggestion(Context context) {
        this.context = context;
    }

    /** Posts the suggestion off the main thread, then tells the user whether it was sent. */
    public void createSuggestion(final String email, final String message) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Runs on the background thread, since Android refuses network calls on the main
                // thread.
                return post(email, message);
            }

            @Override
            protected void onPostExecute(Boolean sent) {
                // Runs on the main thread with post's result.
                Toast.makeText(context, context.getString(sent ? R.string.suggestion_sent : R.string.suggestion_not_sent),
                        Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    private static boolean post(String email, String message) {
        try {
            // Encoding keeps an '&' or '=' typed by the user from splitting the form, so "a&b" is
            // sent as "a%26b".
            byte[] body = (PrefShared.EMAIL + "=" + URLEncoder.encode(email, "UTF-8") + "&"
                    + PrefShared.MESSAGE + "=" + URLEncoder.encode(message, "UTF-8")).getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(AppProperties.BASE_URL + Url.CREATE_SUGGESTION).openConnection();
            try {
                connection.setRequestMethod("POST");
                // Without doOutput the connection would not accept the request body.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body is fully written and the stream closed before the response code is
                // read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                // Any other status, such as 201 or 500, counts as not sent.
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                // Runs on every path, including a thrown IOException.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
