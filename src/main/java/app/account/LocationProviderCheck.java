/*
 * Checks GPS location state: true when the GPS or passive provider is among the enabled providers,
 * or when the device lacks the GPS feature.
 */
package app.account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.List;

class LocationProviderCheck implements UnavailabilityCheck {

    private Context context;

    LocationProviderCheck(Context activity) {
        this.context = activity;
    }

    @Override
    public boolean test() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER) || providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            return true;
        } else if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            return true;
        } else {
            // Reached only when GPS hardware exists but neither provider is listed as enabled; the
            // result is the negation of isProviderEnabled for GPS.
            return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
    }
}
