// Plain stand-in for Google Play services' fused location provider (a device service that isn't
// here), handing on to android.location.LocationManager and raising the provider's events:
// <prefix>_connectionsuccess, _connectionfailed(code), _connectionsuspended(cause) and
// _locationchanged(location).
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class FusedLocationProviderWrapper {
	/** ConnectionResult.SERVICE_MISSING and ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED. */
	static final int SERVICE_MISSING = 1, CAUSE_SERVICE_DISCONNECTED = 1;
	private BA ba;
	private String prefix;
	private LocationManager manager;
	private boolean connected;

	private final LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			ba.raiseEvent(FusedLocationProviderWrapper.this, prefix + "_locationchanged",
					AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), location));
		}

		public void onProviderDisabled(String provider) {
			// Turning a single location provider off or on here suspends or restores the
			// connection, which Google Play services ties only to its service link.
			connected = false;
			ba.raiseEvent(FusedLocationProviderWrapper.this, prefix + "_connectionsuspended", CAUSE_SERVICE_DISCONNECTED);
		}

		public void onProviderEnabled(String provider) {
			connected = true;
			ba.raiseEvent(FusedLocationProviderWrapper.this, prefix + "_connectionsuccess");
		}

	};

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.prefix = eventName.toLowerCase(BA.cul);
	}

	public boolean IsConnected() {
		return connected;
	}

	public void Connect() {
		manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
		// Connection succeeds here whenever the device has a location service, whereas Google Play
		// services connects to its own service asynchronously and may report failure.
		connected = manager != null;
		if (connected)
			ba.raiseEventFromUI(this, prefix + "_connectionsuccess");
		else
			ba.raiseEventFromUI(this, prefix + "_connectionfailed", SERVICE_MISSING);
	}

	/** Priority 100 uses GPS, 105 only what others ask for, the rest the network provider. */
	public void RequestLocationUpdates(LocationRequest request) {
		String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER
				: request.priority == LocationRequest.PRIORITY_NO_POWER ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER;
		manager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, listener, Looper.getMainLooper());
	}
}
