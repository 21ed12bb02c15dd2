package com.obtavan.uziborrow.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.obtavan.uziborrow.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker. It draws the adapter's row views, {@link #ITEM_HEIGHT_DP} dp tall,
 * with the current item in the middle row between two lines. Dragging moves the rows (dragging
 * up by one row brings the next item to the middle); on release the wheel rests on the row
 * nearest the middle. Scrolling listeners hear when a drag starts (the finger moves past the touch
 * slop) and when the wheel has come to rest. A cyclic wheel wraps around; otherwise it stops at
 * the first and last items.
 */
public class WheelView extends View {

    /** Height of one row, in dp. */
    public static final int ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /** Scroll position in pixels: item i is in the middle when offset == i * itemHeight. */
    private float offset;
    private final int itemHeight;
    private final int touchSlop;
    private final Paint linePaint = new Paint();
    private final List<View> rowViews = new ArrayList<View>();
    private float downY;
    private float lastY;
    private boolean dragging;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            offset = getCurrentItem() * itemHeight;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            offset = 0;
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (ITEM_HEIGHT_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    /** Number of rows shown (the view's height when it is not fixed by its layout). */
    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = viewAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        rowViews.clear();
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        offset = getCurrentItem() * itemHeight;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Index of the item nearest the middle row (0 when there are no items). */
    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        return normalise(Math.round(offset / itemHeight), count);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Wraps a row number into the items when cyclic, or clamps it to them otherwise. */
    private int normalise(int row, int count) {
        if (cyclic) {
            return ((row % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, row));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        int count = itemCount();
        if (count > 0) {
            int centreRow = Math.round(offset / itemHeight);
            int reach = visibleItems / 2 + 1;
            int slot = 0;
            for (int row = centreRow - reach; row <= centreRow + reach; row++, slot++) {
                if (!cyclic && (row < 0 || row >= count)) {
                    continue;
                }
                View view = rowView(slot, normalise(row, count));
                if (view == null) {
                    continue;
                }
                float top = middle - itemHeight / 2f + row * itemHeight - offset;
                canvas.save();
                canvas.translate(0, top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, linePaint);
    }

    /** The adapter's view for the item, reusing the view last drawn in the same slot. */
    private View rowView(int slot, int index) {
        while (rowViews.size() <= slot) {
            rowViews.add(null);
        }
        View view = adapter.getItem(index, rowViews.get(slot), null);
        rowViews.set(slot, view);
        if (view != null) {
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), itemHeight);
        }
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                drag(event.getY());
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /** Follows the finger once it has moved past the touch slop (a shorter move is a tap). */
    private void drag(float y) {
        if (!dragging && Math.abs(y - downY) > touchSlop) {
            dragging = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
        if (dragging) {
            offset += lastY - y;
            if (!cyclic) {
                offset = Math.max(0, Math.min((itemCount() - 1) * itemHeight, offset));
            }
            lastY = y;
            invalidate();
        }
    }

    /** Rests on the row nearest the middle and tells the listeners, after a drag. */
    private void settle() {
        if (!dragging) {
            return;
        }
        dragging = false;
        offset = getCurrentItem() * itemHeight;
        invalidate();
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
