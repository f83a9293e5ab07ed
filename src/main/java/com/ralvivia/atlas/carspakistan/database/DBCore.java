/*
 * Offers whole-database maintenance on the shared connection: emptying all or chosen tables while
 * keeping their schema, or dropping every table and rebuilding the empty schema through
 * DBSchema.onCreate.
 */
package com.ralvivia.atlas.carspakistan.database;

public class DBCore extends DBSchema {

    /**
     * Private, so reached here only through createDB.
     */
    private void deleteDataBase(){
        super.getInstance().execSQL("DROP TABLE IF EXISTS " + CITIES_TABLE);
        super.getInstance().execSQL("DROP TABLE IF EXISTS " + DESTINATION_TABLE);
        super.getInstance().execSQL("DROP TABLE IF EXISTS " + VEHICLES_MODEL_TABLE);
        super.getInstance().execSQL("DROP TABLE IF EXISTS " + DEALERS_TABLE);
        super.getInstance().execSQL("DROP TABLE IF EXISTS " + USER_VEHICLE_TABLE);
        super.getInstance().execSQL("DROP TABLE IF EXISTS " + ADD_TO_CART_TABLE);
        super.getInstance().execSQL("DROP TABLE IF EXISTS " + SpareParts_TABLE);
    }

    public void clearDataBase(){
        // Row deletes keep the tables and their columns, unlike the drops above.
        super.getInstance().execSQL("delete from " + CITIES_TABLE);
        super.getInstance().execSQL("delete from " + DESTINATION_TABLE);
        super.getInstance().execSQL("delete from " + VEHICLES_MODEL_TABLE);
        super.getInstance().execSQL("delete from " + DEALERS_TABLE);
        super.getInstance().execSQL("delete from " + USER_VEHICLE_TABLE);
        super.getInstance().execSQL("delete from " + ADD_TO_CART_TABLE);
        super.getInstance().execSQL("delete from " + SpareParts_TABLE);
    }

    public void clearMyCars(){
        super.getInstance().execSQL("delete from " + USER_VEHICLE_TABLE);
    }

    public void clearCarsList(){
        super.getInstance().execSQL("delete from " + VEHICLES_MODEL_TABLE);
    }

    public void clearCartList(){
        super.getInstance().execSQL("delete from " + ADD_TO_CART_TABLE);
    }

    public void createDB(){
        // The drops must come first: onCreate uses plain CREATE TABLE, which fails on a table that
        // still exists; afterwards all seven tables exist again, empty.
        deleteDataBase();
        super.onCreate(super.getInstance());
    }

}
