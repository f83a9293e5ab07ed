/*
 * Stores the city list in its own table and reads it back as CityModel objects through the shared
 * DBSchema connection. Besides the full list and a name lookup by id, it can list only the cities
 * that have at least one dealer of type '3S', by joining with the dealers table.
 */
package com.ralvivia.atlas.carspakistan.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvivia.atlas.carspakistan.modals.CityModel;

import java.util.ArrayList;

public class CitiesHandler extends DBSchema {

    public boolean insert(CityModel cityModel){
        ContentValues values = new ContentValues();
        values.put(CT_ID,cityModel.getId());
        values.put(CT_NAME,cityModel.getName());
        // For an INTEGER PRIMARY KEY table the returned row id is the ct_id itself, and insert
        // gives -1 on failure such as a duplicate id, so false covers both a failed insert and a
        // stored id of 0 or below.
        int value = (int) super.getInstance().insert(CITIES_TABLE,null,values);
        if(value > 0)
            return true;
        else
            return false;
    }


    public ArrayList<CityModel> getAll(){
        ArrayList<CityModel> list = new ArrayList<>();
        Cursor cursor = super.getInstance().rawQuery("SELECT * FROM " + CITIES_TABLE,null);
        if(cursor.moveToFirst()){
            do{
                CityModel cm = new CityModel();
                cm.setId(cursor.getInt(0));
                cm.setName(cursor.getString(1));
                list.add(cm);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    public ArrayList<CityModel> getCityByDealerType(){
        ArrayList<CityModel> list = new ArrayList<>();
        // Grouping by the dealer's city id keeps one row per city even when it has several '3S'
        // dealers.
        Cursor cursor = super.getInstance().rawQuery("SELECT "+CITIES_TABLE+"." + CT_ID + "," + CITIES_TABLE + "."+CT_NAME+" FROM "+CITIES_TABLE+" INNER JOIN "+DEALERS_TABLE+" ON "+CITIES_TABLE+"."+CT_ID+"="+DEALERS_TABLE+"."+DT_CITY_ID_FK+" WHERE "+DEALERS_TABLE+"."+DT_DEALER_TYPE+"='3S' GROUP BY "+DEALERS_TABLE+"."+DT_CITY_ID_FK,null);
        if(cursor.moveToFirst()){
            do{
                CityModel cm = new CityModel();
                cm.setId(cursor.getInt(0));
                cm.setName(cursor.getString(1));
                list.add(cm);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public boolean delete(){
        // An empty where clause clears the whole table; false when it was already empty.
        int value = super.getInstance().delete(CITIES_TABLE,"",null);
        if(value > 0)
            return true;
        return false;
    }

    public boolean hasData(){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT * FROM " + CITIES_TABLE,null)) {
            if(cursor.getCount() > 0)
                return true;
            else
                return false;
        }
    }

    public String getCity(Integer id){
        // Column 1 is ct_name; an unknown id yields the text "N/A" instead of null.
        try (Cursor cursor = super.getInstance().rawQuery("SELECT * FROM " + CITIES_TABLE + " WHERE " + CT_ID +"='"+ id +"'",null)) {
            if(cursor.moveToFirst()){
                return cursor.getString(1);
            }
            else
                return "N/A";
        }
    }

}
