// Stand-in for the app runtime's ConcreteViewWrapper (outside code that can't be had here): any
// existing view, wrapped.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
