/*
 * Generic contract for a database-backed model: mapping to and from table rows, copying state, and
 * create, update, delete and lookup operations.
 */
package com.tallato.texture_wallpapers.mvp.models;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public interface ModelInterface <T> {

    ContentValues getContentValues();

    T cursorToObject(Cursor cursor);

    void initialize(T object);

    void create();

    void update();

    void delete();

    ArrayList<T> getAll();

    T getById(Long id);
}
