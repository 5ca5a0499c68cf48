// A stand-in for ReactiveLocation (pl.charmas.android.reactivelocation.ReactiveLocationProvider), which no registry serves here.
// It reads Android's LocationManager directly.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import rx.Observable;
import rx.functions.Func0;

public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * On subscription, emits the most recent last known fix of the enabled providers and completes;
     * completes without a value when no provider has one. Without location permission the
     * LocationManager's SecurityException arrives as an error.
     */
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(new Func0<Observable<Location>>() {
            @Override
            public Observable<Location> call() {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Location best = null;
                for (String provider : locationManager.getProviders(true)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
                return best != null ? Observable.just(best) : Observable.<Location>empty();
            }
        });
    }
}
