// Stand-in for the app runtime's Common keywords (outside code that can't be had here): the
// built-in subs and constants that generated modules call.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Arrays;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final File File = new File();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();

	public static class Colors {
		public static final int Red = android.graphics.Color.RED;
		public static final int White = android.graphics.Color.WHITE;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		int width = ba.vg != null ? ba.vg.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
		return (int) (width * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		int height = ba.vg != null ? ba.vg.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
		return (int) (height * percent / 100);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static String SmartStringFormatter(String format, Object value) {
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		nf.setMinimumFractionDigits(minimumFractions);
		nf.setGroupingUsed(groupingUsed);
		return nf.format(number);
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(items)));
		return l;
	}

	public static void LogImpl(String code, String message, int color) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/** Parks the sub until the event is raised on this BA by this sender (any sender when null). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event, rsub, sender);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
		rsub.completed = true;
		rsub.returnValue = value;
	}

	/** Raises the sub of the target module later, on the main thread, with the argument as sender. */
	public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object argument) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA target = moduleBA(component);
				// This stub only logs when the target module's processBA is null. The library
				// instead starts a module that is not running and then calls the sub.
				if (target == null)
					BA.LogInfo("CallSubDelayed2: " + component + " is not running");
				else
					target.raiseEvent2(argument, true, sub, false, argument);
			}
		});
	}

	private static BA moduleBA(Object component) {
		Class<?> module = component instanceof Class ? (Class<?>) component : component.getClass();
		try {
			return (BA) module.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = new Intent(ba.context, (Class<?>) activity);
		if (!(ba.context instanceof android.app.Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** No sub here shows a progress dialog, so there is none to close. */
	public static void ProgressDialogHide() {
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		show(new AlertDialog.Builder(dialogContext(ba)).setTitle(title).setMessage(message).setPositiveButton("OK", null));
	}

	/**
	 * Modal: the main thread's messages keep running until a button closes the box, and the
	 * pressed button's DialogResponse is returned.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, android.graphics.Bitmap icon, BA ba) {
		final int[] result = {DialogResponse.CANCEL, 0};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		Context c = dialogContext(ba);
		AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(c.getResources(), icon));
		AlertDialog d = show(b);
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				result[1] = 1;
			}
		});
		try {
			MessageQueue queue = Looper.getMainLooper().getQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (result[1] == 0) {
				Message m = (Message) next.invoke(queue);
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result[0];
	}

	private static Context dialogContext(BA ba) {
		BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return ba.activity != null ? ba.activity : activityBA != null ? activityBA.context : ba.context;
	}

	private static AlertDialog show(AlertDialog.Builder b) {
		AlertDialog d = b.create();
		d.show();
		anywheresoftware.b4a.Msgbox.showing.add(d);
		return d;
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		File.InputStreamWrapper in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName);
		try {
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(BitmapFactory.decodeStream(in.getObject()));
			return b;
		} finally {
			in.Close();
		}
	}
}
