/*
 * Stores login state, user details and an FCM token in one private SharedPreferences file. The
 * SharedPreferences object and its Editor are static fields, which both the constructor and
 * getSharedInstance reassign, so every PrefManager writes through the same editor. Writers put
 * values and then call apply, which updates memory at once and writes to disk in the background.
 * Readers query pref with null or false defaults.
 */
package com.ralvivia.atlas.carspakistan.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager {
    private static PrefManager sharedInstance = null;

    private static final String Tag = PrefManager.class.getSimpleName();
    private static int PRIVATE_MODE = 0;
    private static SharedPreferences.Editor  editor;
    private static SharedPreferences pref ;

    private Context mContext;
    private static final String PREF_NAME = "HondaApp" ;
    public static final String IS_LOGIN = "login" ;
    public static final String KEY_USER_NAME = "name";
    public static final String KEY_USER_EMAIL = "email";
    private static final String KEY_USER_PHONE = "phone";
    public static final String KEY_FCM_TOKEN = "token";

    private static final String KEY_USER_ID_SERVER = "userIdServer";
    private static final String KEY_USER_PLATFORM = "platform";

    public PrefManager(Context mContext) {
        this.mContext = mContext;
        pref = this.mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }
    public static PrefManager getSharedInstance(Context context) {

        // Rebinds the static pref and editor on every call, even after the single instance exists,
        // using the context passed in most recently.
        pref =  context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        if (sharedInstance == null) {
            sharedInstance = new PrefManager(context);
        }
        return sharedInstance;
    }
    public void clearData() {
        // Removes every key in the file, including the FCM token, not just the login fields.
        editor.clear();
        editor.apply();
    }

    //////////////////////////  USER DATA   ////////////////////////////

    public void createUserSession(String name, String email, String phone, String platform, String userIdServer) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USER_NAME, name);
        editor.putString(KEY_USER_EMAIL, email);
        editor.putString(KEY_USER_PHONE, phone);
        // Platform is written here, but getUserData returns only the other four values.
        editor.putString(KEY_USER_PLATFORM, platform);
        editor.putString(KEY_USER_ID_SERVER, userIdServer);

        editor.apply();
    }
    public HashMap<String, String> getUserData() {
        HashMap<String, String> user = new HashMap<>();
        // A key absent from the file maps to null, as before createUserSession has run.
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));
        user.put(KEY_USER_EMAIL, pref.getString(KEY_USER_EMAIL, null));
        user.put(KEY_USER_PHONE, pref.getString(KEY_USER_PHONE, null));

        user.put(KEY_USER_ID_SERVER, pref.getString(KEY_USER_ID_SERVER, null));

        return user;
    }
    public Boolean isLoggedIn(){
        // False until createUserSession or setLogin(true) runs, and false again after clearData.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void setLogin(Boolean login){
        editor.putBoolean(IS_LOGIN, login);
        editor.apply();
    }

    ////////////////////////// USER FCM TOKEN  ////////////////////////////
    public void setFcmToken(String fcmToken){
        editor.putString(KEY_FCM_TOKEN, fcmToken);
        editor.apply();
    }
    public String getFcmToken(){
        return  pref.getString(KEY_FCM_TOKEN, null);
    }
}
