// Stand-in for the app runtime's PhoneEvents (outside code that can't be had here): raises
// <prefix>_phonestatechanged and <prefix>_batterychanged for the subs that the module has.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BroadcastReceiver receiver;

	public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
		final String prefix = eventName.toLowerCase(BA.cul);
		// Only the two events below are wired in this stub; the runtime's PhoneEvents also raises
		// others, such as _screenoff and _connectivitychanged, which never fire here.
		IntentFilter filter = new IntentFilter();
		if (ba.subExists(prefix + "_phonestatechanged"))
			filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		if (ba.subExists(prefix + "_batterychanged"))
			filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
					String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
					ba.raiseEvent(PhoneEvents.this, prefix + "_phonestatechanged", intent.getStringExtra(TelephonyManager.EXTRA_STATE), number == null ? "" : number, iw);
				} else {
					ba.raiseEvent(PhoneEvents.this, prefix + "_batterychanged", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
							intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0), intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, iw);
				}
			}
		};
		ba.context.registerReceiver(receiver, filter);
	}
}
