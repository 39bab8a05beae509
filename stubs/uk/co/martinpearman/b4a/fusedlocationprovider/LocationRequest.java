// Stand-in for the fused location provider's LocationRequest (a device service that isn't here):
// how often and how precisely fixes are wanted.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationRequest extends AbsObjectWrapper<LocationRequest> {
	public static final int PRIORITY_HIGH_ACCURACY = 100;
	public static final int PRIORITY_NO_POWER = 105;
	long interval;
	int priority;
	float smallestDisplacement;

	public void Initialize() {
		setObject(this);
	}

	public void SetInterval(long interval) {
		this.interval = interval;
	}

	public void SetPriority(int priority) {
		this.priority = priority;
	}

	public void SetSmallestDisplacement(float meters) {
		this.smallestDisplacement = meters;
	}
}
