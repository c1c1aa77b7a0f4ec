/*
 * Stand-in for the kankan wheel library, which no registry here serves: a small replacement,
 * written from the app's calls, with only the members that the app uses.
 */
package kankan.wheel.widget;

/**
 * Told each time the wheel's current item changes.
 */
public interface OnWheelChangedListener
{
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
