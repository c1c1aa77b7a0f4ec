/*
 * Stand-in for the kankan wheel library, which no registry here serves: a small replacement,
 * written from the app's calls, with only the members that the app uses.
 */
package kankan.wheel.widget;

/**
 * Told when a drag of the wheel starts and when it ends.
 */
public interface OnWheelScrollListener
{
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
