// The map stand-in: no Play services map renderer exists here, so this Robolectric shadow of
// SupportMapFragment plays its part. The app's own getMapAsync(callback) leads, on the main looper, to its
// own onMapReady(GoogleMap) with a real GoogleMap (play-services-maps 17.0.0) built on a stand-in
// IGoogleMapDelegate that keeps the markers, polylines, camera moves, listeners and info-window adapter it
// is given; CameraUpdateFactory and BitmapDescriptorFactory get stand-in delegates too. The fragment shows a
// plain blank view where the renderer would draw. A test plays the user's taps on the map through
// tapMarker / infoWindow / tapInfoWindow. Only what the app calls is kept.
// Registered for all tests in src/test/resources/robolectric.properties.
package host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(SupportMapFragment.class)
public class MapStandIn {

    /** The map last handed to the app. */
    public static Renderer last;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    protected void getMapAsync(final OnMapReadyCallback callback) {
        // a camera update is kept as its factory call, e.g. "newLatLng[lat/lng: (30.3753,69.3451)]"; an icon likewise
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate.class, (m, a) -> ObjectWrapper.wrap(m.getName() + Arrays.toString(a))));
        BitmapDescriptorFactory.zza(stub(zze.class, (m, a) -> ObjectWrapper.wrap(m.getName() + Arrays.toString(a))));
        final Renderer renderer = new Renderer();
        last = renderer;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(renderer.delegate)));
    }

    /** What the map shows: the app's markers, polylines and camera moves, and its listeners. */
    public static class Renderer {
        public final List<Shape> markers = new ArrayList<>();
        public final List<Shape> polylines = new ArrayList<>();
        public final List<String> cameraMoves = new ArrayList<>();
        public final Map<String, Object> listeners = new HashMap<>();
        /**
         * Calls not listed give null, zero or false and change nothing: clear() or a marker's
         * remove() keep it in the lists, and getCameraPosition gives null.
         */
        final IGoogleMapDelegate delegate = stub(IGoogleMapDelegate.class, (m, a) -> {
            switch (m.getName()) {
                case "addMarker": return add(markers, new Shape(a[0], zzt.class));
                case "addPolyline": return add(polylines, new Shape(a[0], zzz.class));
                case "getUiSettings": return stub(IUiSettingsDelegate.class, (m2, a2) -> null);
                case "moveCamera": case "animateCameraWithDurationAndCallback":
                    cameraMoves.add((String) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                    return null;
                default:
                    if (m.getName().startsWith("set") && m.getName().endsWith("Listener") || m.getName().equals("setInfoWindowAdapter")) {
                        listeners.put(m.getName(), a[0]);
                    }
                    return null;
            }
        });

        private static Object add(List<Shape> list, Shape shape) {
            list.add(shape);
            return shape.delegate;
        }

        /** A tap on a marker; true when the app handled it. */
        public boolean tapMarker(int i) throws Exception {
            return ((zzar) listeners.get("setOnMarkerClickListener")).zza((zzt) markers.get(i).delegate);
        }

        /** The info window the renderer would show for a marker: the adapter's window, else its contents. */
        public View infoWindow(int i) throws Exception {
            zzh adapter = (zzh) listeners.get("setInfoWindowAdapter");
            View window = ObjectWrapper.unwrap(adapter.zzh((zzt) markers.get(i).delegate));
            // Where the adapter gives neither view this returns null; the real map would draw its
            // default window with title and snippet.
            return window != null ? window : (View) ObjectWrapper.unwrap(adapter.zzi((zzt) markers.get(i).delegate));
        }

        /** A tap on a marker's info window. */
        public void tapInfoWindow(int i) throws Exception {
            ((zzab) listeners.get("setOnInfoWindowClickListener")).zze((zzt) markers.get(i).delegate);
        }
    }

    /** A marker or a polyline: the options the app gave, its tag, and a polyline's points. */
    public static class Shape {
        public final Object options;
        public Object tag;
        public List<LatLng> points;
        final Object delegate;

        Shape(Object options, Class<?> type) {
            this.options = options;
            this.points = options instanceof PolylineOptions ? ((PolylineOptions) options).getPoints() : null;
            this.delegate = stub(type, (m, a) -> {
                switch (m.getName()) {
                    case "zze": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null; // setTag
                    case "zzk": return ObjectWrapper.wrap(tag); // getTag
                    case "setPoints": points = new ArrayList<>((List<LatLng>) a[0]); return null;
                    default: return null;
                }
            });
        }

        public MarkerOptions marker() {
            return (MarkerOptions) options;
        }

        public PolylineOptions polyline() {
            return (PolylineOptions) options;
        }
    }

    interface Call {
        Object call(Method method, Object[] args) throws Exception;
    }

    /** An implementation of a Play services interface that answers the calls it knows and ignores the rest. */
    static <T> T stub(Class<T> type, Call answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            Object result = answer.call(m, a);
            if (result == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class) {
                return m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == float.class ? (Object) 0f : (Object) 0;
            }
            return result;
        }));
    }
}
