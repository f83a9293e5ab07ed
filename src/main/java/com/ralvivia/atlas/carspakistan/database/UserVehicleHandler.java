/*
 * Keeps the user's own vehicles in a local table and tracks, through a server id and an is-synced
 * flag, which of them the server already has. A car entered in the app goes in through
 * insert(MyCarsModal) with whatever flag the model carries. Once the server accepts it,
 * synced(localID, serverID) sets the flag to 1 and records the server id. Cars from a login
 * response go in through insert(RetroLoginPOJO.Car), already marked synced. getAll reads rows by
 * position, columns 0 to 9, so the table's column order decides which field each value lands in.
 */
package com.ralvivia.atlas.carspakistan.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvivia.atlas.carspakistan.helpers.Utils;
import com.ralvivia.atlas.carspakistan.modals.MyCarsModal;
import com.ralvivia.atlas.carspakistan.pojo.RetroLoginPOJO;

import java.util.ArrayList;

public class UserVehicleHandler extends DBSchema {

    public UserVehicleHandler() {
        super();
    }

    public int insert(MyCarsModal carsModal) {
        ContentValues values = new ContentValues();
        values.put(UVT_OWNER_NAME, carsModal.getOwnerName());
        values.put(UVT_VEHICLE_MODEL, carsModal.getVehicalModel());
        values.put(UVT_REGISTRATION_NO, carsModal.getRegistrationNo());
        values.put(UVT_MAKE_YEAR, carsModal.getMakeYear());
        values.put(UVT_FRAME_NO, carsModal.getFrameNo());
        values.put(UVT_METER_READING, carsModal.getMeterReading());
        values.put(UVT_PURCHASE_DATE, carsModal.getPurchaseDate());
        values.put(UVT_SERVER_ID, carsModal.getServerID());
        values.put(UVT_IS_SYNCED, carsModal.getIsSynced());
        // Returns the new local row id, which the caller later hands to synced to find this row; a
        // failed insert returns -1.
        return (int) getInstance().insert(USER_VEHICLE_TABLE, null, values);

    }

    public boolean synced(int localID, int serverID) {
        ContentValues values = new ContentValues();
        values.put(UVT_IS_SYNCED, 1);
        values.put(UVT_SERVER_ID, serverID);
        // Matches the row by its local id, so the row keeps that id and only gains the server id.
        // For example, synced(3, 57) marks local row 3 as synced with server id 57; the result is
        // true only if a row matched.
        return getInstance().update(USER_VEHICLE_TABLE, values, UVT_ID + "='" + localID + "'", null) > 0;
    }

    public boolean hasData() {
        String selectQuery = "SELECT * FROM " + USER_VEHICLE_TABLE;
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            // True as soon as any vehicle row exists.
            return cursor.getCount() > 0;
        }
    }

    public ArrayList<MyCarsModal> getAll() {
        ArrayList<MyCarsModal> cars = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + USER_VEHICLE_TABLE;
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MyCarsModal carsModal = new MyCarsModal();
                // Positional reads: column 0 is the local id, column 8 the server id and column 9
                // the synced flag.
                carsModal.setID(cursor.getInt(0));
                carsModal.setOwnerName(cursor.getString(1));
                carsModal.setVehicalModel(cursor.getInt(2));
                carsModal.setRegistrationNo(cursor.getString(3));
                carsModal.setMakeYear(cursor.getString(4));
                carsModal.setFrameNo(cursor.getString(5));
                carsModal.setMeterReading(cursor.getString(6));
                carsModal.setPurchaseDate(cursor.getString(7));
                carsModal.setServerID(cursor.getInt(8));
                carsModal.setIsSynced(cursor.getInt(9));
                cars.add(carsModal);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cars;
    }

    public Integer insert(RetroLoginPOJO.Car car) {
        ContentValues values = new ContentValues();
        values.put(UVT_OWNER_NAME, car.getOwner());
        values.put(UVT_VEHICLE_MODEL, car.getModel());
        values.put(UVT_REGISTRATION_NO, car.getRegNb());
        values.put(UVT_MAKE_YEAR, car.getMakeYear());
        values.put(UVT_FRAME_NO, car.getFrameNb());
        values.put(UVT_METER_READING, car.getMeterReading());
        // The server's purchase date string is converted with Utils before storing, whereas
        // insert(MyCarsModal) stores the model's date unchanged.
        values.put(UVT_PURCHASE_DATE, Utils.convertDateFromServerFormateToUser(car.getPurchaseDate()));
        values.put(UVT_SERVER_ID, car.getCarID());
        // These cars came from the server, so they are flagged as synced right away and their
        // server car id is stored.
        values.put(UVT_IS_SYNCED, 1);
        return (int) getInstance().insert(USER_VEHICLE_TABLE, null, values);
    }

    public void update(MyCarsModal carsModal) {
        ContentValues values = new ContentValues();
        values.put(UVT_OWNER_NAME, carsModal.getOwnerName());
        values.put(UVT_VEHICLE_MODEL, carsModal.getVehicalModel());
        values.put(UVT_REGISTRATION_NO, carsModal.getRegistrationNo());
        values.put(UVT_MAKE_YEAR, carsModal.getMakeYear());
        values.put(UVT_FRAME_NO, carsModal.getFrameNo());
        values.put(UVT_METER_READING, carsModal.getMeterReading());
        values.put(UVT_PURCHASE_DATE, carsModal.getPurchaseDate());
        values.put(UVT_SERVER_ID, carsModal.getServerID());
        // The synced flag is forced to 1 whatever the model holds, and the row is chosen by the
        // model's local id.
        values.put(UVT_IS_SYNCED, 1);
        getInstance().update(USER_VEHICLE_TABLE, values, UVT_ID + "='" + carsModal.getID() + "'", null);
    }

    public void delete(Integer carID) {
        // Deletes by the stored server id, not by the local row id.
        getInstance().delete(USER_VEHICLE_TABLE, UVT_SERVER_ID + "='" + carID + "'", null);
    }
}
