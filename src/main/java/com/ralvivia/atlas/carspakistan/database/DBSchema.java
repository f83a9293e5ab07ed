/*
 * Defines the app's SQLite schema, table and column names for cities, destinations, vehicle
 * models, dealers, user vehicles, spare parts and the cart, and builds every table when the
 * database file is first created. Each handler subclasses it and reaches the database through
 * getInstance, which hands out one static connection shared by every subclass instance and reopens
 * it if it was closed. Several handlers read rows by column index, so the column order in onCreate
 * is part of what they rely on.
 */
package com.ralvivia.atlas.carspakistan.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import application.MainApplication;

import com.ralvivia.atlas.carspakistan.helpers.Constants;

/**
 * Each subclass instance is its own SQLiteOpenHelper on the same file name and version, yet all of
 * them share the single static connection below.
 */
abstract public class DBSchema extends SQLiteOpenHelper {

    protected final String CITIES_TABLE = "cities_table";
    protected final String CT_ID = "ct_id";
    protected final String CT_NAME = "ct_name";

    protected final String DESTINATION_TABLE = "destinations_table";
    protected final String DCT_ID = "dct_id";
    protected final String DCT_NAME = "dct_name";

    protected final String VEHICLES_MODEL_TABLE = "vehicles_models_table";
    protected final String VMT_MID = "vmt_mid";
    protected final String VMT_NAME = "vmt_name";
    protected final String VMT_TITLE = "vmt_title";
    protected final String VMT_MAIN_IMAGE = "vmt_main_image";
    protected final String VMT_PDF = "vmt_pdf";
    protected final String VMT_SPAREPART = "vmt_sparepart";
    protected final String VMT_PART_YEAR_LIST = "vmt_sparepart_year_list";
    protected final String VMT_PLINK = "vmt_plink";
    protected final String VMT_VER = "vmt_ver";
    protected final String VMT_TRANS = "vmt_trans";
    protected final String VMT_OFEATURES = "vmt_ofeatures";
    protected final String VMT_FILER = "vmt_filer";
    protected final String VMT_BACKIMAGE = "vmt_backImg";
    protected final String VMT_THUMMAGE = "vmt_thmbImg";
    protected final String VMT_SLIDERiMAGE = "vmt_sliderImg";
    protected final String VMT_BROCHUREiMAGE = "vmt_brochureImg";

    protected final String DEALERS_TABLE = "dealers_table";
    protected final String DT_ID = "dt_id";
    protected final String DT_NAME = "dt_name";
    protected final String DT_DEALER_TYPE = "dt_dealer_type";
    protected final String DT_ADDRESS = "dt_address";
    protected final String DT_PHONE = "dt_phone";
    protected final String DT_FAX = "dt_fax";
    protected final String DT_EMAIL = "dt_email";
    protected final String DT_LAT = "dt_lat";
    protected final String DT_LONG = "dt_long";
    protected final String DT_CITY_ID_FK = "dt_city_id_fk";

    protected final String USER_VEHICLE_TABLE = "user_vehicle_table";
    protected final String UVT_ID = "uvt_id";
    protected final String UVT_OWNER_NAME = "uvt_owner_name";
    protected final String UVT_VEHICLE_MODEL = "uvt_vehicle_model";
    protected final String UVT_REGISTRATION_NO = "uvt_registration_no";
    protected final String UVT_MAKE_YEAR = "uvt_make_year";
    protected final String UVT_FRAME_NO = "uvt_frame_no";
    protected final String UVT_METER_READING = "uvt_meter_reading";
    protected final String UVT_PURCHASE_DATE = "uvt_purchase_date";
    protected final String UVT_SERVER_ID = "uvt_server_id";
    protected final String UVT_IS_SYNCED = "uvt_is_synced";

    protected final String SpareParts_TABLE = "sparepart_table";
    protected final String SP_ID = "sp_id";
    protected final String SP_JSON = "sp_json";
    protected final String SP_MID = "sp_mid";

    protected final String ADD_TO_CART_TABLE = "addtocart_table";
    protected final String AC_ID = "ac_id";
    protected final String AC_NAME = "ac_name";
    protected final String AC_MODEL = "ac_model";
    protected final String AC_ONAME = "ac_oname";
    protected final String AC_PCODE = "ac_pcode";
    protected final String AC_PDESCRIPTION = "ac_pdescription";
    protected final String AC_PPRICE = "ac_pprice";
    protected final String AC_QUANTITY = "ac_quantity";
    protected final String AC_SUBTOTAL = "ac_subtotal";
    protected final String AC_UNIT_WEIGHT = "ac_unit_weight";
    protected final String AC_UNIT_WEIGHT_TOTAL = "ac_unit_weight_total";


    /**
     * Static, so the first getInstance call from any handler opens it and later calls from every
     * other handler reuse it.
     */
    private static SQLiteDatabase db;

    public DBSchema() {
        // Built on the application context, so a handler needs no Activity; file name and version
        // come from Constants.
        super(MainApplication.getAppContext(), Constants.DBName, null, Constants.DBVersion);
    }

    /**
     * SQLiteOpenHelper calls this when the file does not yet exist, and DBCore.createDB calls it
     * directly after its drops; plain CREATE TABLE means it fails if a table is already there.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // INTEGER PRIMARY KEY columns alias the SQLite row id, so the id each handler inserts
        // becomes the row id and a repeated id makes the insert fail.
        sqLiteDatabase.execSQL("CREATE TABLE " + CITIES_TABLE + " ( " +
                CT_ID + " INTEGER PRIMARY KEY, " +
                CT_NAME + " TEXT " +
                " ); ");
        sqLiteDatabase.execSQL("CREATE TABLE " + DESTINATION_TABLE + " ( " +
                DCT_ID + " INTEGER PRIMARY KEY, " +
                DCT_NAME + " TEXT " +
                " ); ");
        sqLiteDatabase.execSQL("CREATE TABLE " + SpareParts_TABLE + " ( " +
                SP_ID + " INTEGER PRIMARY KEY, " +
                SP_JSON + " TEXT, " +
                SP_MID + " INTEGER " +
                " ); ");
        sqLiteDatabase.execSQL("CREATE TABLE " + VEHICLES_MODEL_TABLE + " ( " +
                VMT_MID + " INTEGER PRIMARY KEY, " +
                VMT_NAME + " TEXT, " +
                VMT_TITLE + " TEXT, " +
                VMT_MAIN_IMAGE + " TEXT, " +
                VMT_PDF + " TEXT, " +
                VMT_SPAREPART + " INTEGER, " +
                VMT_PART_YEAR_LIST + " TEXT, " +
                VMT_PLINK + " TEXT, " +
                VMT_VER + " TEXT, " +
                VMT_TRANS + " TEXT, " +
                VMT_OFEATURES + " TEXT, " +
                VMT_FILER + " TEXT, " +
                VMT_BACKIMAGE + " TEXT, " +
                VMT_THUMMAGE + " TEXT, " +
                VMT_SLIDERiMAGE + " TEXT, " +
                VMT_BROCHUREiMAGE + " TEXT " +
                " ); ");
        // getDealers reads columns 0 to 9 in this order, so a column added in the middle shifts
        // every later index; dt_city_id_fk is TEXT yet is joined against the INTEGER ct_id and
        // read with getInt.
        sqLiteDatabase.execSQL("CREATE TABLE " + DEALERS_TABLE + " ( " +
                DT_ID + " INTEGER PRIMARY KEY, " +
                DT_NAME + " TEXT, " +
                DT_DEALER_TYPE + " TEXT, " +
                DT_ADDRESS + " TEXT, " +
                DT_PHONE + " TEXT, " +
                DT_FAX + " TEXT, " +
                DT_EMAIL + " TEXT, " +
                DT_LAT + " TEXT, " +
                DT_LONG + " TEXT, " +
                DT_CITY_ID_FK + " TEXT " +
                " ); ");
        // Rows inserted without uvt_is_synced get 0.
        sqLiteDatabase.execSQL("CREATE TABLE " + USER_VEHICLE_TABLE + " ( " +
                UVT_ID + " INTEGER PRIMARY KEY, " +
                UVT_OWNER_NAME + " TEXT, " +
                UVT_VEHICLE_MODEL + " TEXT, " +
                UVT_REGISTRATION_NO + " TEXT, " +
                UVT_MAKE_YEAR + " TEXT, " +
                UVT_FRAME_NO + " TEXT, " +
                UVT_METER_READING + " TEXT, " +
                UVT_PURCHASE_DATE + " TEXT, " +
                UVT_SERVER_ID + " TEXT, " +
                UVT_IS_SYNCED + " INTEGER DEFAULT 0 " +
                " ); ");
        // CartHandler.getAll reads this table by index (4 code, 6 price, 7 quantity, 9 unit
        // weight), so a column inserted before the end would shift those positions.
        sqLiteDatabase.execSQL("CREATE TABLE " + ADD_TO_CART_TABLE + " ( " +
                AC_ID + " INTEGER PRIMARY KEY, " +
                AC_NAME + " TEXT, " +
                AC_MODEL + " TEXT, " +
                AC_ONAME + " TEXT, " +
                AC_PCODE + " TEXT, " +
                AC_PDESCRIPTION + " TEXT, " +
                AC_PPRICE + " INTEGER, " +
                AC_QUANTITY + " INTEGER, " +
                AC_SUBTOTAL + " INTEGER, " +
                AC_UNIT_WEIGHT + " FLOAT, " +
                AC_UNIT_WEIGHT_TOTAL + " FLOAT " +
                " ); ");

    }

    /**
     * Empty: raising Constants.DBVersion runs this and leaves existing tables as they are, and
     * onCreate is not called again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public SQLiteDatabase getInstance() {
        // Reopens when the connection was closed, since a closed SQLiteDatabase can no longer run
        // queries.
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
        return db;
    }

}
