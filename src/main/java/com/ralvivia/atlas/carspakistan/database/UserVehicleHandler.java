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
        values.put("uvt_owner_name", carsModal.getOwnerName());
        values.put("uvt_vehicle_model", carsModal.getVehicalModel());
        values.put("uvt_registration_no", carsModal.getRegistrationNo());
        values.put("uvt_make_year", carsModal.getMakeYear());
        values.put("uvt_frame_no", carsModal.getFrameNo());
        values.put("uvt_meter_reading", carsModal.getMeterReading());
        values.put("uvt_purchase_date", carsModal.getPurchaseDate());
        values.put("uvt_server_id", carsModal.getServerID());
        values.put("uvt_is_synced", carsModal.getIsSynced());
        return (int) getInstance().insert("user_vehicle_table", null, values);

    }

    public boolean synced(int localID, int serverID) {
        ContentValues values = new ContentValues();
        values.put("uvt_is_synced", 1);
        values.put("uvt_server_id", serverID);
        return getInstance().update("user_vehicle_table", values, "uvt_id='" + localID + "'", null) > 0;
    }

    public boolean hasData() {
        String selectQuery = "SELECT * FROM user_vehicle_table";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            return cursor.getCount() > 0;
        }
    }

    public ArrayList<MyCarsModal> getAll() {
        ArrayList<MyCarsModal> cars = new ArrayList<>();
        String selectQuery = "SELECT * FROM user_vehicle_table";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MyCarsModal carsModal = new MyCarsModal();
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
        values.put("uvt_owner_name", car.getOwner());
        values.put("uvt_vehicle_model", car.getModel());
        values.put("uvt_registration_no", car.getRegNb());
        values.put("uvt_make_year", car.getMakeYear());
        values.put("uvt_frame_no", car.getFrameNb());
        values.put("uvt_meter_reading", car.getMeterReading());
        values.put("uvt_purchase_date", Utils.convertDateFromServerFormateToUser(car.getPurchaseDate()));
        values.put("uvt_server_id", car.getCarID());
        values.put("uvt_is_synced", 1);
        return (int) getInstance().insert("user_vehicle_table", null, values);
    }

    public void update(MyCarsModal carsModal) {
        ContentValues values = new ContentValues();
        values.put("uvt_owner_name", carsModal.getOwnerName());
        values.put("uvt_vehicle_model", carsModal.getVehicalModel());
        values.put("uvt_registration_no", carsModal.getRegistrationNo());
        values.put("uvt_make_year", carsModal.getMakeYear());
        values.put("uvt_frame_no", carsModal.getFrameNo());
        values.put("uvt_meter_reading", carsModal.getMeterReading());
        values.put("uvt_purchase_date", carsModal.getPurchaseDate());
        values.put("uvt_server_id", carsModal.getServerID());
        values.put("uvt_is_synced", 1);
        getInstance().update("user_vehicle_table", values, "uvt_id='" + carsModal.getID() + "'", null);
    }

    public void delete(Integer carID) {
        getInstance().delete("user_vehicle_table", "uvt_server_id='" + carID + "'", null);
    }
}
