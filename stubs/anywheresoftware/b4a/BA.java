// Stand-in for the app runtime's BA (outside code that can't be had here): the process or activity
// context through which a generated module raises its subs, parks its Wait For subs and keeps its
// last exception.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public final Context context;
	public final BALayout vg;
	public final android.app.Activity activity;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Object service;

	public static class SharedProcessBA {
		public enum ModuleType { ACTIVITY, SERVICE, RECEIVER }
		public WeakReference<BA> activityBA;
		boolean activityPaused = true;
		Exception lastException;
		final ArrayList<Object[]> waitingSubs = new ArrayList<Object[]>();
	}

	/** A sub that stops at a Wait For and goes on in resume when the awaited event comes. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public Object returnValue;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** A BA made with a parent raises into the parent's module and shares its state. */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.activity = context instanceof android.app.Activity ? (android.app.Activity) context : null;
		this.className = className;
		applicationContext = context.getApplicationContext();
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		htSubs = processBA == null ? null : processBA.htSubs;
	}

	public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
		this(context, vg, processBA, context.getPackageName(), className);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/** Every static method named _x of the module becomes sub x. */
	public void loadHtSubs(Class<?> module) {
		htSubs = new HashMap<String, Method>();
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** A sub parked on this event and sender resumes instead of the module's sub. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		try {
			ResumableSub waiting = takeWaiting(event, sender);
			if (waiting != null) {
				waiting.resume(this, params);
				return null;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	public void waitFor(String event, ResumableSub rsub, Object sender) {
		sharedProcessBA.waitingSubs.add(new Object[] {event.toLowerCase(cul), sender, rsub});
	}

	private ResumableSub takeWaiting(String event, Object sender) {
		for (Iterator<Object[]> it = sharedProcessBA.waitingSubs.iterator(); it.hasNext();) {
			Object[] w = it.next();
			if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
				it.remove();
				return (ResumableSub) w[2];
			}
		}
		return null;
	}

	/** A hook is a sub of that name; the result tells whether it handled the call. */
	public boolean runHook(String hook, Object target, Object[] args) {
		if (!subExists(hook))
			return false;
		return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.activityPaused = paused;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	/** Results come back through the activity's own callbacks; no module here asks for one. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogInfo("activity result " + requestCode + ": " + resultCode);
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(double value) {
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}
}
