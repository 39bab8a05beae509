// Stand-in for the app runtime's ServiceHelper (outside code that can't be had here): the service
// module's helper, and StarterHelper, which holds back every other component's start until the
// starter service has run its service_create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	public final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Called once per module; the services here need no process-wide setup. */
	public static void init() {
		BA.LogInfo("service helper ready");
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waitingForStarter = new ArrayList<Runnable>();
		private static boolean starterCreated;

		/** The starter has run service_create: the held-back starts run now. */
		public static boolean runWaitForLayouts() {
			starterCreated = true;
			for (Runnable r : new ArrayList<Runnable>(waitingForStarter))
				r.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitingForStarter.add(r);
		}

		/** Each held-back start removes itself once it has run. */
		public static void removeWaitForLayout() {
			if (!waitingForStarter.isEmpty())
				waitingForStarter.remove(0);
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		/** True when the starter is ready; else the starter is started and the caller waits. */
		public static boolean startFromServiceCreate(BA ba, boolean dontWait) {
			if (!starterCreated)
				startStarter(ba.context);
			return starterCreated;
		}

		public static boolean startFromActivity(Activity activity, BA ba, Runnable afterStarter, boolean dontWait) {
			if (starterCreated)
				return true;
			addWaitForLayout(new Runnable() {
				public void run() {
					removeWaitForLayout();
					BA.handler.post(afterStarter);
				}
			});
			startStarter(activity);
			return false;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
			context.startService(intent);
		}

		/** The broadcast that started a service through its receiver is handed on in its place. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(inner != null ? inner : intent);
			return iw;
		}

		private static void startStarter(Context context) {
			try {
				context.startService(new Intent(context, Class.forName(context.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
