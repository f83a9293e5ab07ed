/*
 * Reads and writes city rows in the destination table through the shared database handle from
 * DBSchema's getInstance. Each row maps to a CityModel, with the id in column 0 and the name in
 * column 1. Callers can use hasData to decide whether the table needs filling, clear it with
 * delete, and look up one city name by id with getCity.
 */
package com.ralvivia.atlas.carspakistan.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvivia.atlas.carspakistan.modals.CityModel;

import java.util.ArrayList;

public class DestinationCitiesHandler extends DBSchema {

    public DestinationCitiesHandler() {
        super();
    }

    public boolean insert(CityModel cityModel) {
        ContentValues values = new ContentValues();
        values.put(DCT_ID, cityModel.getId());
        values.put(DCT_NAME, cityModel.getName());
        long rowId = getInstance().insert(DESTINATION_TABLE, null, values);
        // The database insert returns -1 when the row could not be written, so only a positive row
        // id is reported as success.
        return (int) rowId > 0;
    }

    public ArrayList<CityModel> getAll() {
        ArrayList<CityModel> cities = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + DESTINATION_TABLE;
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CityModel cityModel = new CityModel();
                cityModel.setId(cursor.getInt(0));
                cityModel.setName(cursor.getString(1));
                cities.add(cityModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cities;
    }


    public boolean delete() {
        // The result is true only when at least one row was removed, so clearing an already empty
        // table gives false.
        return getInstance().delete(DESTINATION_TABLE, "", null) > 0;
    }

    public boolean hasData() {
        String selectQuery = "SELECT * FROM " + DESTINATION_TABLE;
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            // Counts the rows without reading them; try-with-resources closes the cursor after the
            // count is returned.
            return cursor.getCount() > 0;
        }
    }

    public String getCity(Integer cityID) {
        String selectQuery = "SELECT * FROM " + DESTINATION_TABLE + " WHERE " + DCT_ID + "='" + cityID + "'";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(1);
            }
            // Fallback text when no row has the id, for example getCity(99) on a table without id
            // 99.
            return "N/A";
        }
    }

}
