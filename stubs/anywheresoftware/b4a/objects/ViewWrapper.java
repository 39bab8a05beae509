// Stand-in for the app runtime's ViewWrapper (outside code that can't be had here): a view made in
// code; with an event prefix its clicks raise <prefix>_click on the module.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	/** Subclasses make their own view, then hand on here. */
	protected void innerInitialize(final BA ba, final String eventName) {
		this.ba = ba;
		getObject().setId(++lastId);
		if (eventName.length() > 0) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName.toLowerCase(BA.cul) + "_click");
				}
			});
		}
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
