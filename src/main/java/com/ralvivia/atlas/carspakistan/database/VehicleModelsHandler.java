/*
 * Caches car model data in the vehicle model table and provides the lookups the UI uses. insert
 * writes sixteen fields by column name, while cursorToCar reads them back by position 0 to 15.
 * Every full-row query therefore depends on the table's column order. Other methods read single
 * columns for one model id: comma-separated version and transmission values become dropdown
 * entries headed by a prompt, optional features become a plain list, and the filer column becomes
 * a boolean. The brochure queries return name and PDF link pairs, and one of them also returns
 * images.
 */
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
        values.put(VMT_MID, carModels.getMid());
        values.put(VMT_MAIN_IMAGE, carModels.getMainImg());
        values.put(VMT_NAME, carModels.getName());
        values.put(VMT_TITLE, carModels.getTitle());
        values.put(VMT_PDF, carModels.getUrl());
        values.put(VMT_SPAREPART, carModels.getSparePart());
        values.put(VMT_PART_YEAR_LIST, carModels.getPartsYearList());
        values.put(VMT_PLINK, carModels.getPlink());
        values.put(VMT_VER, carModels.getVer());
        values.put(VMT_TRANS, carModels.getTrans());
        values.put(VMT_OFEATURES, carModels.getOfeatures());
        values.put(VMT_FILER, carModels.getFiler());
        values.put(VMT_BACKIMAGE, carModels.getBackImg());
        values.put(VMT_THUMMAGE, carModels.getThmbImg());
        values.put(VMT_SLIDERiMAGE, carModels.getSliderImage());
        values.put(VMT_BROCHUREiMAGE, carModels.getBrochureImage());
        long rowId = getInstance().insert(VEHICLES_MODEL_TABLE, null, values);
        // A failed insert returns -1, so only a positive row id counts as success.
        return (int) rowId > 0;
    }

    public boolean hasData() {
        String selectQuery = "SELECT * FROM " + VEHICLES_MODEL_TABLE;
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            // True as soon as any model row exists.
            return cursor.getCount() > 0;
        }
    }

    public ArrayList<CarModels> getAll() {
        ArrayList<CarModels> cars = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + VEHICLES_MODEL_TABLE;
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

    public ArrayList<CarModels> getSelective(){
        ArrayList<CarModels> cars = new ArrayList<>();
        // NOT BETWEEN excludes both ends, so model ids 4, 5, 6 and 7 are all left out, while ids 3
        // and 8 are kept.
        String selectQuery = "SELECT * FROM " + VEHICLES_MODEL_TABLE + " WHERE " + VMT_MID + " NOT BETWEEN 4 AND 7";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                cars.add(cursorToCar(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cars;
    }


    /**
     * Expects a cursor from a SELECT * on the vehicle model table, already positioned on a row.
     * Values are read by index, so mid must sit in column 0 and the brochure image in column 15.
     * Each mapped car is also logged as JSON under the tag JSON.
     */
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
        Log.d("JSON", gson.toJson(car));
        return car;
    }

    public ArrayList<CarModels> getAllWithSpareparts() {
        ArrayList<CarModels> cars = new ArrayList<>();
        // Keeps only models whose spare-part column equals 1, the same value cursorToCar reads as
        // an int from column 5.
        String selectQuery = "SELECT * FROM " + VEHICLES_MODEL_TABLE + " WHERE " + VMT_SPAREPART + "=1";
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
        // Stays null when no row has the id, so callers get null for an unknown model.
        CarModels carModel = null;
        String selectQuery = "SELECT * FROM " + VEHICLES_MODEL_TABLE + " WHERE " + VMT_MID + "='" + mid + "'";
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
        // Only the name and PDF columns are selected, so indexes 0 and 1 below refer to this
        // select list and not to the table layout.
        String selectQuery = "SELECT " + VMT_NAME + "," + VMT_PDF + " FROM " + VEHICLES_MODEL_TABLE;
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
        // Rows with an empty PDF string are skipped. Under SQL comparison rules, a NULL PDF does
        // not satisfy != '' either, so those rows are left out too.
        String selectQuery = "SELECT " + VMT_NAME + "," + VMT_PDF + "," + VMT_MAIN_IMAGE + "," + VMT_BROCHUREiMAGE + " FROM " + VEHICLES_MODEL_TABLE + " WHERE " + VMT_PDF + " != ''";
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
        // True only when at least one row was removed.
        return getInstance().delete(VEHICLES_MODEL_TABLE, "", null) > 0;
    }

    public ArrayList<String> getVersions(int mid) {
        ArrayList<String> vers = new ArrayList<>();
        // The prompt is added first so it heads the list that is returned.
        vers.add("Select Version");
        String selectQuery = "SELECT " + VMT_VER + " FROM " + VEHICLES_MODEL_TABLE + " WHERE " + VMT_MID + "='" + mid + "'";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String tmp = cursor.getString(0);
                // Each row's value is split on commas without trimming. For example, "1.3,,1.6"
                // gives "1.3", "" and "1.6", and " 1.6" would keep its leading space.
                vers.addAll(Arrays.asList(tmp.split(",")));
            } while (cursor.moveToNext());

            // Drops blank pieces such as the empty middle entry above. This runs only when a row
            // matched, and the prompt itself is never blank, so it always survives.
            for (Iterator<String> iterator = vers.iterator(); iterator.hasNext(); ) {
                if (iterator.next().trim().length() == 0)
                    iterator.remove();
            }
        }
        cursor.close();

        // When only the prompt is left, because no row matched or the versions were blank, the
        // list becomes the single entry "No Version Available".
        if (vers.size() == 1 && vers.get(0).equalsIgnoreCase("Select Version")) {
            vers.clear();
            vers.add("No Version Available");
        }

        return vers;
    }

    public boolean isFiller(int mid) {
        String selectQuery = "SELECT " + VMT_FILER + " FROM " + VEHICLES_MODEL_TABLE + " WHERE " + VMT_MID + "='" + mid + "'";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                // The filer flag is true only when the stored text is "1". If no row matches, the
                // method returns false.
                return cursor.getString(0).equalsIgnoreCase("1");
            }
            return false;
        }
    }

    public ArrayList<String> getTransformations(int mid) {
        ArrayList<String> transformations = new ArrayList<>();
        // Works like getVersions, with a transmission prompt at the head of the list.
        transformations.add("Select Transmission");
        String selectQuery = "SELECT " + VMT_TRANS + " FROM " + VEHICLES_MODEL_TABLE + " WHERE " + VMT_MID + "='" + mid + "'";
        Cursor cursor = getInstance().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String tmp = cursor.getString(0);
                transformations.addAll(Arrays.asList(tmp.split(",")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Unlike getVersions, blank pieces are filtered even when no row matched; the outcome is
        // the same, because only the prompt is then present.
        for (Iterator<String> iterator = transformations.iterator(); iterator.hasNext(); ) {
            if (iterator.next().trim().length() == 0)
                iterator.remove();
        }

        // A list holding only the prompt becomes the single entry "No Transmission Available".
        if (transformations.size() == 1 && transformations.get(0).equalsIgnoreCase("Select Transmission")) {
            transformations.clear();
            transformations.add("No Transmission Available");
        }
        return transformations;
    }

    public ArrayList<String> getOptionalFeatures(int mid) {
        ArrayList<String> OptionalFeatures = new ArrayList<>();
        String selectQuery = "SELECT " + VMT_OFEATURES + " FROM " + VEHICLES_MODEL_TABLE + " WHERE " + VMT_MID + "='" + mid + "'";
        try (Cursor cursor = getInstance().rawQuery(selectQuery, null)) {
            // Only the first matching row is read. A null, empty or whitespace-only value gives an
            // empty list with no prompt. Pieces are neither trimmed nor filtered, so
            // "ABS,,Sunroof" keeps an empty middle entry.
            if (cursor.moveToFirst() && cursor.getString(0) != null && cursor.getString(0).trim().length() > 0) {
                String tmp = cursor.getString(0);
                OptionalFeatures.addAll(Arrays.asList(tmp.split(",")));
                return OptionalFeatures;
            }
            return OptionalFeatures;
        }
    }

}
