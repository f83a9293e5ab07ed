package com.ralvivia.atlas.carspakistan.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.ralvivia.atlas.carspakistan.modals.SparePartsModel;

import java.util.ArrayList;

public class SparePartHandler extends DBSchema {

    Gson gson;

    public SparePartHandler() {
        super();
        gson = new Gson();
    }

    public boolean hasData(int mid) {
        String selectQuery = "SELECT count(*) FROM sparepart_table INNER JOIN vehicles_models_table ON sparepart_table.sp_mid=vehicles_models_table.vmt_mid WHERE sparepart_table.sp_mid='" + mid + "'";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0) > 0;
                }
            }
            return false;
        }
    }

    public void insert(SparePartsModel model) {
        ContentValues values = new ContentValues();
        values.put("sp_json", gson.toJson(model));
        values.put("sp_mid", Integer.valueOf(model.getVehicle()));
        getInstance().insert("sparepart_table", null, values);
    }

    public ArrayList<SparePartsModel> getAll(int mid) {
        ArrayList<SparePartsModel> spareParts = new ArrayList<>();
        String selectQuery = "SELECT * FROM sparepart_table WHERE sp_mid='" + mid + "'";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                spareParts.add(gson.fromJson(cursor.getString(1), SparePartsModel.class));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return spareParts;
    }

    public ArrayList<SparePartsModel> getCars(int mid) {
        ArrayList<SparePartsModel> spareParts = new ArrayList<>();
        String selectQuery = "SELECT * FROM sparepart_table WHERE sp_mid='" + mid + "'";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                spareParts.add(gson.fromJson(cursor.getString(1), SparePartsModel.class));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return spareParts;
    }

}
