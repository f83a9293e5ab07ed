/*
 * Keeps a local shopping cart of spare parts in one SQLite table, one row per part id, on the
 * shared connection from DBSchema. insert stores the part's fields plus a precomputed line
 * subtotal and line weight; Update later rewrites quantity and both totals together from values
 * the caller supplies, while the lookup methods read single columns back by id. The SUM queries
 * give cart-wide quantity, price and weight, and getAll rebuilds part modals by column position,
 * so the schema's column order matters.
 */
package com.ralvivia.atlas.carspakistan.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;

import java.util.ArrayList;

public class CartHandler extends DBSchema{

    Gson gson;
    public void insert(SparePartsModal spm){
        ContentValues values = new ContentValues();
        values.put(AC_ID,spm.getId());
        values.put(AC_NAME,spm.getName());
        values.put(AC_MODEL,spm.getModelsDesc());
        values.put(AC_ONAME,spm.getOtherName());
        values.put(AC_PCODE,spm.getSku());
        values.put(AC_PDESCRIPTION,spm.getDescription());
        values.put(AC_PPRICE,spm.getUnitPrice());
        values.put(AC_QUANTITY,spm.getUnitDefaultCartValue());
        // Quantity and unit price arrive as strings and are parsed here, so a non-numeric value
        // throws NumberFormatException before anything is written; e.g. quantity "2" and price
        // "1500" store a subtotal of 3000.
        values.put(AC_SUBTOTAL,Integer.parseInt(spm.getUnitDefaultCartValue()) * Integer.parseInt(spm.getUnitPrice()));
        values.put(AC_UNIT_WEIGHT,spm.getUnitWeight());
        // Line weight is quantity times unit weight as a float, e.g. 2 × 0.75 gives 1.5.
        values.put(AC_UNIT_WEIGHT_TOTAL,Integer.parseInt(spm.getUnitDefaultCartValue()) * spm.getUnitWeight());

        // With no conflict algorithm, an insert that clashes with an existing ac_id returns -1 and
        // leaves the stored row unchanged; the result is not checked here, and hasPart can tell
        // beforehand whether the id is present.
        super.getInstance().insert(ADD_TO_CART_TABLE,null,values);
    }

    public boolean delete(){
        // An empty where clause removes every row; true only when at least one row went, so an
        // already empty cart gives false.
        int value = super.getInstance().delete(ADD_TO_CART_TABLE,"",null);
        if(value > 0)
            return true;
        return false;
    }

    public boolean hasData(){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT * FROM " + ADD_TO_CART_TABLE,null)) {
            if(cursor.getCount() > 0)
                return true;
            else
                return false;
        }
    }

    public ArrayList<SparePartsModal> getAll(){
        ArrayList<SparePartsModal> list = new ArrayList<>();
        // Indices follow the CREATE TABLE order: 4 is the part code, 6 the price, 7 the quantity
        // and 9 the unit weight; model, other name, subtotal and total weight are not read back.
        Cursor cursor = super.getInstance().rawQuery("SELECT * FROM " + ADD_TO_CART_TABLE,null);
        if(cursor.moveToFirst()){
            do{
                SparePartsModal spm = new SparePartsModal();
                spm.setId(cursor.getString(0));
                spm.setName(cursor.getString(1));
                spm.setSku(cursor.getString(4));
                spm.setDescription(cursor.getString(5));
                spm.setUnitPrice(cursor.getString(6));
                spm.setUnitDefaultCartValue(cursor.getString(7));
                spm.setUnitWeight(cursor.getFloat(9));
                list.add(spm);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Only the quantity changes, so the stored subtotal and weight total keep their old values;
     * Update writes all three.
     */
    public void UpdateQuantity(int id,int quantity){
        ContentValues values = new ContentValues();
        values.put(AC_QUANTITY,quantity);
        super.getInstance().update(ADD_TO_CART_TABLE,values,AC_ID + "=" + id,null);
    }


    public boolean hasPart(String id){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT * FROM " + ADD_TO_CART_TABLE + " WHERE " + AC_ID + " =?",new String[]{String.valueOf(id)})) {
            if(cursor.getCount() > 0)
                return true;
            else
                return false;
        }
    }

    /**
     * The totals are stored as given, not recomputed from the stored price and weight.
     */
    public void Update(int id,int quantity,int subtotal,float unit_weight_total){
        ContentValues values = new ContentValues();
        values.put(AC_QUANTITY,quantity);
        values.put(AC_SUBTOTAL,subtotal);
        values.put(AC_UNIT_WEIGHT_TOTAL,unit_weight_total);
        super.getInstance().update(ADD_TO_CART_TABLE,values,AC_ID + "=" + id,null);
    }

    public int getItemPrice(int id){
        // Gives 0 when no row has this id, as do the quantity and subtotal lookups below.
        try (Cursor cursor = super.getInstance().rawQuery("SELECT " + AC_PPRICE + " FROM " + ADD_TO_CART_TABLE + " WHERE " + AC_ID + " =" + id,null)) {
            if(cursor.moveToFirst()){
                return cursor.getInt(0);
            }
            return 0;
        }
    }

    public int getItemQuantity(int id){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT " + AC_QUANTITY + " FROM " + ADD_TO_CART_TABLE + " WHERE " + AC_ID + " =" + id,null)) {
            if(cursor.moveToFirst()){
                return cursor.getInt(0);
            }
            return 0;
        }
    }

    public float getItemWeight(int id){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT " + AC_UNIT_WEIGHT + " FROM " + ADD_TO_CART_TABLE + " WHERE " + AC_ID + " =" + id,null)) {
            if(cursor.moveToFirst()){
                return cursor.getFloat(0);
            }
            return 0;
        }
    }

    public int getSubTotal(int id){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT " + AC_SUBTOTAL + " FROM " + ADD_TO_CART_TABLE + " WHERE " + AC_ID + " =" + id,null)) {
            if(cursor.moveToFirst()){
                return cursor.getInt(0);
            }
            return 0;
        }
    }

    public Float getTotalWeight(int id){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT " + AC_UNIT_WEIGHT_TOTAL + " FROM " + ADD_TO_CART_TABLE + " WHERE " + AC_ID + " =" + id,null)) {
            if(cursor.moveToFirst()){
                return cursor.getFloat(0);
            }
            // Unlike the other single-row lookups, a missing id yields 0.2f rather than 0.
            return 0.2f;
        }
    }

    public int getQuantity() {
        // A SUM query yields one row even for an empty cart, so the value is read from that row
        // rather than the fallback.
        try (Cursor cursor = super.getInstance().rawQuery("SELECT SUM(" + AC_QUANTITY + ") FROM " + ADD_TO_CART_TABLE, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        }
    }

    public int getTotalPrice() {
        try (Cursor cursor = super.getInstance().rawQuery("SELECT SUM(" + AC_SUBTOTAL + ") FROM " + ADD_TO_CART_TABLE, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        }
    }


    public int getItemsCount() {
        String countQuery = "SELECT  * FROM " + ADD_TO_CART_TABLE;
        // Counts rows through a cursor on getReadableDatabase instead of the shared getInstance
        // connection.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    public int getGrandTotalWeight(){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT SUM(" + AC_UNIT_WEIGHT_TOTAL + ") FROM " + ADD_TO_CART_TABLE,null)) {
            if(cursor.moveToFirst()){
                // E.g. floats 0.3 and 0.7 summing to 0.99999 become 1.00099 and truncate to 1,
                // while a sum of 1.6 truncates down to 1.
                return (int) (cursor.getDouble(0) + 0.001); // whole kg; the float weights may sum to just under one
            }
            return 0;
        }
    }


    public boolean delete(String id){
        // The id is bound as an argument; true only when a row with that id existed.
        int value = super.getInstance().delete(ADD_TO_CART_TABLE,AC_ID + " =?",new String[]{String.valueOf(id)});
        if(value > 0)
            return true;
        return false;
    }
}
