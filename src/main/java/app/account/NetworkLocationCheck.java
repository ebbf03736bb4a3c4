/*
 * Checks network location state: true when the network provider is enabled or the device lacks the
 * network-location feature.
 */
package app.account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.List;

class NetworkLocationCheck implements UnavailabilityCheck {

    private Context context;

    NetworkLocationCheck(Context activity) {
        this.context = activity;
    }

    @Override
    public boolean test() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return true;
        } else if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
            return true;
        } else {
            // Reached only when the feature exists but the provider is not listed; returns the
            // negation of isProviderEnabled for it.
            return !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }
}
