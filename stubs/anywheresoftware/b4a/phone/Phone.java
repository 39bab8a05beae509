// Stand-in for the app runtime's Phone (outside code that can't be had here): the data connection
// state and the system settings.
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public String GetDataState() {
		TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getDataState()) {
			case TelephonyManager.DATA_CONNECTED:
				return "CONNECTED";
			case TelephonyManager.DATA_CONNECTING:
				return "CONNECTING";
			case TelephonyManager.DATA_SUSPENDED:
				return "SUSPENDED";
			default:
				return "DISCONNECTED";
		}
	}

	/** An unset setting gives "". */
	public String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String value = Settings.Global.getString(cr, name);
		if (value == null)
			value = Settings.System.getString(cr, name);
		return value == null ? "" : value;
	}

	public static class PhoneWakeState {
	}

	public static class PhoneId {
	}
}
