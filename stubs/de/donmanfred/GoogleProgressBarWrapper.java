// Stand-in for the GoogleProgressBar library (outside code that can't be had here): a plain
// spinning progress bar in the first of the given colours.
package de.donmanfred;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class GoogleProgressBarWrapper extends ViewWrapper<ProgressBar> {
	public void Initialize(BA ba, String eventName, int type, int[] colors) {
		ProgressBar bar = new ProgressBar(ba.context);
		bar.setIndeterminate(true);
		bar.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
		setObject(bar);
		innerInitialize(ba, eventName);
	}
}
