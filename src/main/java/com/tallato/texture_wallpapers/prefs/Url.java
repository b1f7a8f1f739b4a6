/*
 * Holds the file name of the server script that creates suggestions.
 */
package com.tallato.texture_wallpapers.prefs;

public class Url {

    public static final String CREATE_SUGGESTION = "createSuggestion.php";

}
