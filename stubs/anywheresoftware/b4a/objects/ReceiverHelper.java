// Stand-in for the app runtime's ReceiverHelper (outside code that can't be had here): the
// receiver module that is handling a broadcast.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
	public final BroadcastReceiver receiver;

	public ReceiverHelper(BroadcastReceiver receiver) {
		this.receiver = receiver;
	}
}
