// Stand-in for the app runtime's B4AActivity (outside code that can't be had here): marks an
// activity module.
package anywheresoftware.b4a;

public interface B4AActivity {
}
