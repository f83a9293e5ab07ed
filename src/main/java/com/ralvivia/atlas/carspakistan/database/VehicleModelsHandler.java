package com.ralvivia.atlas.carspakistan.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.ralvivia.atlas.carspakistan.modals.BrochureModal;
import com.ralvivia.atlas.carspakistan.modals.CarModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class VehicleModelsHandler extends DBSchema {

    public VehicleModelsHandler() {
        super();
    }

    public boolean insert(CarModels carModels) {
        ContentValues values = new ContentValues();
        values.put("vmt_mid", carModels.getMid());
        values.put("vmt_main_image", carModels.getMainImg());
        values.put("vmt_name", carModels.getName());
        values.put("vmt_title", carModels.getTitle());
        values.put("vmt_pdf", carModels.getUrl());
        values.put("vmt_sparepart", carModels.getSparePart());
        values.put("vmt_sparepart_year_list", carModels.getPartsYearList());
        values.put("vmt_plink", carModels.getPlink());
        values.put("vmt_ver", carModels.getVer());
        values.put("vmt_trans", carModels.getTrans());
        values.put("vmt_ofeatures", carModels.getOfeatures());
        values.put("vmt_filer", carModels.getFiler());
        values.put("vmt_backImg", carModels.getBackImg());
        values.put("vmt_thmbImg", carModels.getThmbImg());
        values.put("vmt_sliderImg", carModels.getSliderImage());
        values.put("vmt_brochureImg", carModels.getBrochureImage());
        long count = getInstance().insert("vehicles_models_table", null, values);
        return (int) count > 0;
    }

    public boolean hasData() {
        String selectQuery = "SELECT * FROM vehicles_models_table";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            return cursor.getCount() > 0;
        }
    }

    public ArrayList<CarModels> getAll() {
        ArrayList<CarModels> cars = new ArrayList<>();
        String selectQuery = "SELECT * FROM vehicles_models_table";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CarModels car = cursorToCar(cursor);
                cars.add(car);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cars;
    }

    public ArrayList<CarModels> getSelective(){
        ArrayList<CarModels> cars = new ArrayList<>();
        String selectQuery = "SELECT * FROM vehicles_models_table WHERE vmt_mid NOT BETWEEN 4 AND 7";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                CarModels car = cursorToCar(cursor);
                cars.add(car);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cars;
    }


    public CarModels cursorToCar(Cursor cursor) {
        CarModels car = new CarModels();
        car.setMid(cursor.getInt(0));
        car.setName(cursor.getString(1));
        car.setTitle(cursor.getString(2));
        car.setMainImg(cursor.getString(3));
        car.setUrl(cursor.getString(4));
        car.setSparePart(cursor.getInt(5));
        car.setPartsYearList(cursor.getString(6));
        car.setPlink(cursor.getString(7));
        car.setVer(cursor.getString(8));
        car.setTrans(cursor.getString(9));
        car.setOfeatures(cursor.getString(10));
        car.setFiler(cursor.getString(11));
        car.setBackImg(cursor.getString(12));
        car.setThmbImg(cursor.getString(13));
        car.setSliderImage(cursor.getString(14));
        car.setBrochureImage(cursor.getString(15));

        Gson gson = new Gson();
        Log.d("JSON", "" + gson.toJson(car));
        return car;
    }

    public ArrayList<CarModels> getAllWithSpareparts() {
        ArrayList<CarModels> cars = new ArrayList<>();
        String selectQuery = "SELECT * FROM vehicles_models_table WHERE vmt_sparepart=1";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                cars.add(cursorToCar(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cars;
    }

    public CarModels get(int mid) {
        CarModels carModel = null;
        String selectQuery = "SELECT * FROM vehicles_models_table WHERE vmt_mid='" + mid + "'";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {
                carModel = cursorToCar(cursor);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return carModel;
    }

    public ArrayList<BrochureModal> getBrouchers() {
        ArrayList<BrochureModal> brochureModals = new ArrayList<>();
        String selectQuery = "SELECT vmt_name,vmt_pdf FROM vehicles_models_table";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BrochureModal brochureModal = new BrochureModal();
                brochureModal.setCarName(cursor.getString(0));
                brochureModal.setUrl(cursor.getString(1));
                brochureModals.add(brochureModal);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return brochureModals;
    }

    public ArrayList<BrochureModal> getBrouchersWithUrl() {
        ArrayList<BrochureModal> brochureModals = new ArrayList<>();
        String selectQuery = "SELECT vmt_name,vmt_pdf,vmt_main_image,vmt_brochureImg FROM vehicles_models_table WHERE vmt_pdf != ''";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BrochureModal brochureModal = new BrochureModal();
                brochureModal.setCarName(cursor.getString(0));
                brochureModal.setUrl(cursor.getString(1));
                brochureModal.setCarImageUrl(cursor.getString(2));
                brochureModal.setBrochureImage(cursor.getString(3));
                brochureModals.add(brochureModal);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return brochureModals;
    }

    public boolean delete() {
        return getInstance().delete("vehicles_models_table", "", null) > 0;
    }

    public ArrayList<String> getVersions(int mid) {
        ArrayList<String> vers = new ArrayList<>();
        vers.add("Select Version");
        String selectQuery = "SELECT vmt_ver FROM vehicles_models_table WHERE vmt_mid='" + mid + "'";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String tmp = cursor.getString(0);
                vers.addAll(Arrays.asList(tmp.split(",")));
            } while (cursor.moveToNext());

            for (Iterator<String> iterator = vers.iterator(); iterator.hasNext(); ) {
                if (iterator.next().trim().length() == 0)
                    iterator.remove();
            }
        }
        cursor.close();

        if (vers.size() == 1 && vers.get(0).equalsIgnoreCase("Select Version")) {
            vers.clear();
            vers.add("No Version Available");
        }

        return vers;
    }

    public boolean isFiller(int mid) {
        String selectQuery = "SELECT vmt_filer FROM vehicles_models_table WHERE vmt_mid='" + mid + "'";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                String tmp = cursor.getString(0);
                return tmp.equalsIgnoreCase("1");
            }
            return false;
        }
    }

    public ArrayList<String> getTransformations(int mid) {
        ArrayList<String> transformations = new ArrayList<>();
        transformations.add("Select Transmission");
        String selectQuery = "SELECT vmt_trans FROM vehicles_models_table WHERE vmt_mid='" + mid + "'";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String tmp = cursor.getString(0);
                transformations.addAll(Arrays.asList(tmp.split(",")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        for (Iterator<String> iterator = transformations.iterator(); iterator.hasNext(); ) {
            if (iterator.next().trim().length() == 0)
                iterator.remove();
        }

        if (transformations.size() == 1 && transformations.get(0).equalsIgnoreCase("Select Transmission")) {
            transformations.clear();
            transformations.add("No Transmission Available");
        }
        return transformations;
    }

    public ArrayList<String> getOptionalFeatures(int mid) {
        ArrayList<String> OptionalFeatures = new ArrayList<>();
        String selectQuery = "SELECT vmt_ofeatures FROM vehicles_models_table WHERE vmt_mid='" + mid + "'";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst() && cursor.getString(0) != null && cursor.getString(0).trim().length() > 0) {
                String tmp = cursor.getString(0);
                OptionalFeatures.addAll(Arrays.asList(tmp.split(",")));
                return OptionalFeatures;
            }
            return OptionalFeatures;
        }
    }

}
