/*
 * Holds two process-wide statics: the application context, stored in onCreate, and one RestClient,
 * built on the first getRestClient() call and returned to every later caller.
 */
package application;

import android.app.Application;
import android.content.Context;

import com.ralvivia.atlas.carspakistan.retrofit.RestClient;

public class MainApplication extends Application {

    private static Context context;
    private static RestClient restClient;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static RestClient getRestClient() {
        if (restClient == null) {
            restClient = new RestClient();
        }
        return restClient;
    }
}
