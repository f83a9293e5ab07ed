// The Play services connection stand-in: no Play services exist here, so a GoogleApiClient (play-services-base
// 17.x, whose built client is the internal zaaw) never connects. This Robolectric shadow of that client's
// connect() does what the real client does once it is connected: on the main looper it tells the connection
// callbacks that the app registered with the builder (kept by the client's GmsClientEventManager) onConnected.
// Registered for all tests in src/test/resources/robolectric.properties.
package host;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.GmsClientEventManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "com.google.android.gms.common.api.internal.zaaw")
public class ApiClientStandIn {

    @RealObject
    private GoogleApiClient client;

    @Implementation
    protected void connect() {
        GmsClientEventManager events = ReflectionHelpers.getField(client, "zags");
        final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>(ReflectionHelpers.<List<GoogleApiClient.ConnectionCallbacks>>getField(events, "zaom"));
        // Every connect() posts success with a null Bundle; no failure or suspension ever comes.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (GoogleApiClient.ConnectionCallbacks callback : callbacks) {
                callback.onConnected(null);
            }
        });
    }
}
