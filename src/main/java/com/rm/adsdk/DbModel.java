/*
 * Contract for a stored row: its table, id and date column names, and conversion to and from a
 * cursor.
 */
package com.rm.adsdk;

import android.content.ContentValues;
import android.database.Cursor;

interface DbModel<T> {

    T getId();

    String getIdColumnName();

    String getCreatedDateColumnName();

    String getTableName();

    ContentValues getContentValues();

    DbModel createModel(Cursor cursor);
}
