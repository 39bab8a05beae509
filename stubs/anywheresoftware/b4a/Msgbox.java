// Stand-in for the app runtime's Msgbox (outside code that can't be had here): keeps the message
// boxes that are showing so that a pausing activity can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	public static final ArrayList<Dialog> showing = new ArrayList<Dialog>();

	public static void dismiss(boolean onlyDismiss) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(showing))
			d.dismiss();
		showing.clear();
	}
}
