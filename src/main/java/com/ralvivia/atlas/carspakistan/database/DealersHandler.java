/*
 * Stores dealers in the dealers table and reads them back as DealersModal lists, filtered by type,
 * city or both. The merging getters call the typed queries in a fixed order, so lists come out
 * with '3S' dealers first, then '2S', then '1S' where included; dealers of any other type never
 * appear through them. All row mapping goes through one private helper that reads columns by
 * position.
 */
package com.ralvivia.atlas.carspakistan.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ralvivia.atlas.carspakistan.modals.DealersModal;

import java.util.ArrayList;

public class DealersHandler extends DBSchema {

    public boolean insert(DealersModal dm){
        ContentValues values = new ContentValues();
        values.put(DT_ID,dm.getId());
        values.put(DT_NAME,dm.getName());
        values.put(DT_CITY_ID_FK,dm.getCityID());
        values.put(DT_ADDRESS,dm.getAddress());
        values.put(DT_PHONE,dm.getPhone());
        values.put(DT_FAX,dm.getFax());
        values.put(DT_LAT,dm.getLatitude());
        values.put(DT_LONG,dm.getLongitude());
        values.put(DT_EMAIL,dm.getEmail());
        values.put(DT_DEALER_TYPE,dm.getDlrType());

        // The row id equals dt_id because it is the INTEGER PRIMARY KEY; insert returns -1 on a
        // clash with an existing id, giving false. The debug log puts the row id in its tag and
        // the dealer type in its message.
        int rowId = (int) super.getInstance().insert(DEALERS_TABLE, null, values);
        Log.d("DealerDb;" +rowId,dm.getDlrType());
        if(rowId > 0)
            return true;
        else
            return false;
    }

    public boolean hasData(){
        try (Cursor cursor = super.getInstance().rawQuery("SELECT * FROM " + DEALERS_TABLE,null)) {
            if(cursor.getCount() > 0)
                return true;
            else
                return false;
        }
    }

    public boolean delete(){
        int value = super.getInstance().delete(DEALERS_TABLE,"",null);
        if(value > 0)
            return true;
        return false;
    }

    public boolean delete(int id){
        int value = super.getInstance().delete(DEALERS_TABLE,DT_ID + "='"+id+"'",null);
        if(value > 0)
            return  true;
        return false;
    }

    private ArrayList<DealersModal> getDealers(String query, String... args){
        ArrayList<DealersModal> list = new ArrayList<>();
        // Positions 0 to 9 follow the CREATE TABLE order of dealers_table, not the order insert
        // fills fields in; the varargs become the bound ? values, so a query with no ? gets an
        // empty array.
        Cursor cursor = super.getInstance().rawQuery(query,args);
        if(cursor.moveToFirst()){
            do{
                DealersModal dealer = new DealersModal();
                dealer.setId(cursor.getInt(0));
                dealer.setName(cursor.getString(1));
                dealer.setDlrType(cursor.getString(2));
                dealer.setAddress(cursor.getString(3));
                dealer.setPhone(cursor.getString(4));
                dealer.setFax(cursor.getString(5));
                dealer.setEmail(cursor.getString(6));
                dealer.setLatitude(cursor.getString(7));
                dealer.setLongitude(cursor.getString(8));
                // dt_city_id_fk is stored as TEXT but read back as int here.
                dealer.setCityID(cursor.getInt(9));
                list.add(dealer);
                Log.d("dt",cursor.getString(2));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public ArrayList<DealersModal> getAll(){
        ArrayList<DealersModal> list = new ArrayList<>();
        ArrayList<DealersModal> listt3s = getDealearsByType("3S");
        ArrayList<DealersModal> list2s  = getDealearsByType("2S");
        list.addAll(listt3s);
        list.addAll(list2s);
        return list;
    }

    public ArrayList<DealersModal> getAllWithOneS(){
        ArrayList<DealersModal> list = new ArrayList<>();
        ArrayList<DealersModal> listt3s = getDealearsByType("3S");
        ArrayList<DealersModal> list2s  = getDealearsByType("2S");
        ArrayList<DealersModal> list1s  = getDealearsByType("1S");
        list.addAll(listt3s);
        list.addAll(list2s);
        list.addAll(list1s);
        return list;
    }

    /**
     * Same ordering per city, e.g. city 5 with one '3S' and two '2S' dealers gives three entries,
     * the '3S' one first.
     */
    public ArrayList<DealersModal> getAllByCity(int id){
        ArrayList<DealersModal> list = new ArrayList<>();
        ArrayList<DealersModal> listt3s = getDealearsByCityAndType(id,"3S");
        ArrayList<DealersModal> list2s  = getDealearsByCityAndType(id,"2S");
        list.addAll(listt3s);
        list.addAll(list2s);
        return list;
    }

    public ArrayList<DealersModal> getDealearsByType(String type){
        return getDealers("SELECT * FROM " + DEALERS_TABLE + " WHERE " + DT_DEALER_TYPE + "=?", type);
    }


    public ArrayList<DealersModal> getDealearsByCity(int city){
        // The city id is written into the SQL as a quoted literal, while the type in the next
        // query is bound through ?.
        return getDealers("SELECT * FROM " + DEALERS_TABLE + " WHERE " + DT_CITY_ID_FK + "='"+city+"'");
    }

    public ArrayList<DealersModal> getDealearsByCityAndType(int city,String type){
        return getDealers("SELECT * FROM " + DEALERS_TABLE + " WHERE " + DT_CITY_ID_FK + "='"+city+"' AND " + DT_DEALER_TYPE + "=?", type);
    }

}
