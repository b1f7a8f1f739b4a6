package com.tallato.texture_wallpapers.utils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.tallato.texture_wallpapers.R;

import java.util.List;

/**
 * Helpers for the app's forms.
 */
public class GUIUtils {

    /**
     * True when any of the EditTexts with these ids under root is empty; with markEmpty set, each
     * empty one is marked with an error.
     */
    public static boolean isAnyEditViewEmpty(Context context, View root, boolean markEmpty, List<Integer> ids) {
        boolean anyEmpty = false;
        for (int id : ids) {
            EditText editText = root.findViewById(id);
            if (editText.getText().toString().trim().isEmpty()) {
                anyEmpty = true;
                if (markEmpty) {
                    editText.setError(context.getString(R.string.field_required));
                }
            }
        }
        return anyEmpty;
    }
}
