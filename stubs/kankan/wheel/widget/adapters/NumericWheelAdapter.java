/*
 * Stand-in for the kankan wheel library, which no registry here serves: a small replacement,
 * written from the app's calls, with only the members that the app uses.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * The numbers from min to max, each written in the given format.
 */
public class NumericWheelAdapter
{
	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount()
	{
		return maxValue - minValue + 1;
	}

	public String getItemText(int index)
	{
		return String.format(format, minValue + index);
	}
}
