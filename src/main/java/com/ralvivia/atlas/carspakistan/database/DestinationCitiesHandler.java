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
        values.put("dct_id", cityModel.getId());
        values.put("dct_name", cityModel.getName());
        long count = getInstance().insert("destinations_table", null, values);
        return (int) count > 0;
    }

    public ArrayList<CityModel> getAll() {
        ArrayList<CityModel> cars = new ArrayList<>();
        String selectQuery = "SELECT * FROM destinations_table";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CityModel cityModel = new CityModel();
                cityModel.setId(cursor.getInt(0));
                cityModel.setName(cursor.getString(1));
                cars.add(cityModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cars;
    }


    public boolean delete() {
        return getInstance().delete("destinations_table", "", null) > 0;
    }

    public boolean hasData() {
        String selectQuery = "SELECT * FROM destinations_table";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            return cursor.getCount() > 0;
        }
    }

    public String getCity(Integer cityID) {
        String selectQuery = "SELECT * FROM destinations_table WHERE dct_id='" + cityID + "'";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(1);
            }
            return "N/A";
        }
    }

}
