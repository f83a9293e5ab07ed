/*
 * Stores spare-part records as Gson JSON text, keyed by a model id, and turns them back into
 * SparePartsModel objects. insert serializes the whole model and takes the key from the model's
 * vehicle value. getAll and getCars read the JSON in column 1 of every row with that key. hasData
 * tells a caller beforehand whether a model has parts that also line up with a row in the vehicle
 * model table.
 */
package com.ralvivia.atlas.carspakistan.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.ralvivia.atlas.carspakistan.modals.SparePartsModel;

import java.util.ArrayList;

public class SparePartHandler extends DBSchema {

    /**
     * One Gson instance is created in the constructor and reused for every serialize and parse
     * call in this handler.
     */
    Gson gson;

    public SparePartHandler() {
        super();
        gson = new Gson();
    }

    public boolean hasData(int mid) {
        // The inner join counts only parts whose model id also exists in the vehicle model table,
        // so parts stored for an unknown model still give false.
        String selectQuery = "SELECT count(*) FROM " + SpareParts_TABLE + " INNER JOIN " + VEHICLES_MODEL_TABLE + " ON " + SpareParts_TABLE + "." + SP_MID + "=" + VEHICLES_MODEL_TABLE + "." + VMT_MID + " WHERE " + SpareParts_TABLE + "." + SP_MID + "='" + mid + "'";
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
        values.put(SP_JSON, gson.toJson(model));
        // The key column gets the model's vehicle value as an Integer, the same key that getAll,
        // getCars and hasData filter on.
        values.put(SP_MID, Integer.valueOf(model.getVehicle()));
        getInstance().insert(SpareParts_TABLE, null, values);
    }

    public ArrayList<SparePartsModel> getAll(int mid) {
        ArrayList<SparePartsModel> spareParts = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + SpareParts_TABLE + " WHERE " + SP_MID + "='" + mid + "'";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Only column 1 is read, and its JSON text is parsed back into a full
                // SparePartsModel.
                spareParts.add(gson.fromJson(cursor.getString(1), SparePartsModel.class));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return spareParts;
    }

    /**
     * Runs the same query and JSON parsing as getAll and returns an equal list for the same id.
     */
    public ArrayList<SparePartsModel> getCars(int mid) {
        ArrayList<SparePartsModel> spareParts = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + SpareParts_TABLE + " WHERE " + SP_MID + "='" + mid + "'";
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
