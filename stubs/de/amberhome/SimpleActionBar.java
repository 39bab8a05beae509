// Stand-in for the SimpleActionBar library (outside code that can't be had here): a bar drawn in
// the layout with a title and a Home action; a click on the action raises <prefix>_itemclicked(id).
package de.amberhome;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class SimpleActionBar {
	public static class ActionBar extends LinearLayout {
		final TextView title;
		int actionWidth;

		public ActionBar(Context context) {
			super(context);
			setGravity(Gravity.CENTER_VERTICAL);
			title = new TextView(context);
			title.setTextColor(android.graphics.Color.WHITE);
			addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	public static class ActionBarWrapper extends ViewWrapper<ActionBar> {
		private String prefix;

		public void Initialize(BA ba, String eventName) {
			setObject(new ActionBar(ba.context));
			prefix = eventName.toLowerCase(BA.cul);
			innerInitialize(ba, "");
		}

		public void setTitle(CharSequence title) {
			getObject().title.setText(title);
		}

		public void setActionWidth(int width) {
			getObject().actionWidth = width;
		}

		/** The Home action stands first in the bar. */
		public void AddHomeAction(final int itemId, Drawable icon) {
			ImageView home = new ImageView(getObject().getContext());
			home.setImageDrawable(icon);
			home.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(getObject(), prefix + "_itemclicked", itemId);
				}
			});
			getObject().addView(home, 0, new LinearLayout.LayoutParams(getObject().actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
		}

		public void setBackground(Drawable background) {
			getObject().setBackground(background);
		}

		public boolean getEnabled() {
			return getObject().isEnabled();
		}

		public void setEnabled(boolean enabled) {
			getObject().setEnabled(enabled);
		}

		public boolean getVisible() {
			return getObject().getVisibility() == View.VISIBLE;
		}
	}
}
