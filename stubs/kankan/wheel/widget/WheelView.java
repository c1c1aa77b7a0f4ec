/*
 * Stand-in for the kankan wheel library, which no registry here serves: a small replacement,
 * written from the app's calls, with only the members that the app uses.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * A wheel of items showing the current one between its neighbours. A drag scrolls it an item for
 * each item's height, a tap on an item clicks it, and a cyclic wheel wraps at its ends.
 */
public class WheelView extends View
{
	private static final int VISIBLE_ITEMS = 3;
	private NumericWheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;
	private final int touchSlop;
	private float downY;
	private float lastY;
	private float scrollOffset;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = (int) (40 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setTextSize(24 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(NumericWheelAdapter adapter)
	{
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic)
	{
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	/**
	 * Makes index the current item and tells the changing listeners. A cyclic wheel wraps the
	 * index; on another an index outside the items is ignored. Nothing is animated.
	 */
	public void setCurrentItem(int index, boolean animated)
	{
		int count = adapter.getItemsCount();
		if (cyclic)
		{
			index = (index % count + count) % count;
		}
		else if (index < 0 || index >= count)
		{
			return;
		}
		if (index != currentItem)
		{
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners)
			{
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener)
	{
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener)
	{
		clickingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener)
	{
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(resolveSize(itemHeight * 2, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int count = adapter.getItemsCount();
		float centerY = getHeight() / 2f + scrollOffset + paint.getTextSize() / 3;
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++)
		{
			int index = currentItem + i;
			if (cyclic)
			{
				index = (index % count + count) % count;
			}
			else if (index < 0 || index >= count)
			{
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.argb(130, 0, 0, 0));
			canvas.drawText(adapter.getItemText(index), getWidth() / 2f, centerY + i * itemHeight, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float y = event.getY();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(y - downY) > touchSlop)
			{
				scrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners)
				{
					listener.onScrollingStarted(this);
				}
			}
			if (scrolling)
			{
				// Dragging down brings the items above into the middle, dragging up those below.
				scrollOffset += y - lastY;
				for (; scrollOffset >= itemHeight; scrollOffset -= itemHeight)
				{
					setCurrentItem(currentItem - 1, false);
				}
				for (; scrollOffset <= -itemHeight; scrollOffset += itemHeight)
				{
					setCurrentItem(currentItem + 1, false);
				}
				invalidate();
			}
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (scrolling)
			{
				scrolling = false;
				scrollOffset = 0;
				invalidate();
				for (OnWheelScrollListener listener : scrollingListeners)
				{
					listener.onScrollingFinished(this);
				}
			}
			else
			{
				int item = currentItem + Math.round((y - getHeight() / 2f) / itemHeight);
				if (cyclic || (item >= 0 && item < adapter.getItemsCount()))
				{
					for (OnWheelClickedListener listener : clickingListeners)
					{
						listener.onItemClicked(this, item);
					}
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
}
