/*
 * Stand-in for the kankan wheel library, which no registry here serves: a small replacement,
 * written from the app's calls, with only the members that the app uses.
 */
package kankan.wheel.widget;

/**
 * Told when an item of the wheel is tapped.
 */
public interface OnWheelClickedListener
{
	void onItemClicked(WheelView wheel, int itemIndex);
}
