/*
 * Holds app-wide preference keys, request codes, links and the server address as static fields.
 * Most values are fixed literals. The static block derives BASE_URL once, when the class is first
 * loaded, from the DEV_MODE flag.
 */
package com.ralvivia.atlas.carspakistan.helpers;

public class Constants {
    public static final String DBName = "HondaPakistanDB", TITLE_USER = "title",FIRST_NAME_USER = "fname",LAST_NAME_USER = "Lname" ,CNIC_USER = "cnic", CITY_USER = "city", EMAIL_USER = "email",PASSWORD_USER = "password", PHONE_USER = "phone";
    public static final int DBVersion = 1;
    /**
     * Read only by the static block below, which runs at class initialization, so assigning it
     * later does not rebuild BASE_URL.
     */
    public static boolean DEV_MODE;
    private static String IP_DEV = "https://www.carmaker.example/ws/index.php/api/v1.0/",
            IP_PROD = "127.0.0.1:8585/";
    private static String IP = "";
    public static String BASE_URL;
    public static final String SENDER_ID_FCM = "";
    public static String SERVER_ID_FCM = "";
    public static final int SPINNER_CITIES_REQUEST = 11;

    public static final int TRACKING_ORDER_REQUEST_CODE = 5;
    public static final int MY_ORDER_REQUEST = 10;
    public static final int REGISTER_REQUEST_CODE = 1;
    public static final int LOGIN_REQUEST_CODE = 2;
    public static final int MODALS_REQUEST_CODE = 3;
    public static final int CITIES_REQUEST_CODE = 4;
    /**
     * Same value as TRACKING_ORDER_REQUEST_CODE, so a result handler that switches on the code
     * alone sees the two as one case.
     */
    public static final int DELIVERY_STATUS_REQUEST_CODE = 5;
    public static final int NEWS_REQUEST_CODE = 6;
    public static final int CHECK_STATUS_REQUEST_CODE = 7;
    public static final int FORGET_PASSWORD = 8;
    public static final int CONTACT_US_REQUEST = 12;


    public static String NEWS_STRING = "news_string";




    /**
     * Same value as CHECK_STATUS_REQUEST_CODE, so the two cannot be told apart by request code
     * alone.
     */
    public static final int SAP_STATUS_REQUEST_CODE = 7;
    public static String SAP_STATUS_BACK = "sapback";
    public static String SAP_STATUS_OK = "sapchecked";
    public static Boolean SAP_STATUS_OOK;

    public static final String SAP_ID = "001";
    public static final String SAP_CELL = "002";
    public static final String SAP_CNIC = "003";
    public static final String SAP_NAME = "name";
    /**
     * Same value as CONTACT_US_REQUEST, so a handler switching on the code treats both alike.
     */
    public static final int PARENT_REQUEST = 12;


    static {
        // Runs once during class initialization, before any other code can assign DEV_MODE, so the
        // flag holds its default false here and IP_PROD is selected.
        if(DEV_MODE){
            IP = IP_DEV;
        }else {
            IP = IP_PROD;
        }
        BASE_URL = "http://"+IP;
    }

    public enum CALLS{
        IMAGE_CHANGE
    }

    public static String IS_LOGGED_IN = "isloggedin",LogintoSinup ="isLogintoSignup",SignupToken = "isSignupTrue";
    public static String USER_ID = "user_id";
    public static String PLATFORM = "android";

    public static final String LATTITUDE = "latitude";
    public static final String LONGITUTDE = "longitude";
    /**
     * Both location permissions, fine and coarse, are kept in one array so they can be requested
     * together.
     */
    public static String[] REQUIRED_PERMISSIONS =
            new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};

    public static String USER_APPOINTMENTS = "user_apoointments";
    public static String USER_COMPLAINTS = "user_complaints";
    public static String USER_TEST_DRIVES = "user_test_drives";

    public static String NEWS_LINK = "https://carmaker.example/Newsevents";
    public static String PROMOS_LINK = "https://www.carmaker.example/Promos";
    public static String VIDEOS_LINK = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/videos";
    public static String HONDA_LINK = "https://carmaker.example/aboutus";
    public static String OPULENT_CLUB_LINK = "https://opulentclub.carmaker.example/hlp/faces/login.xhtml";
    public static String FACEBOOK_URL = "https://www.facebook.com/examplecarmaker";
    public static String FACEBOOK_PAGE_ID = "Example Motors Limited";
    public static String FACEBOOK_PAGE_ID_FROM_WEB = "000000000000000";

}
