package com.weigan.loopview;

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

/**
 * Replacement for the LoopView library's wheel list (the library is not served): a vertical
 * wheel of strings. The selected item sits in the centre row, between two lines, in dark text;
 * the {@link #VISIBLE_ITEMS} / 2 items on each side are drawn in grey. Rows are
 * {@link #ITEM_HEIGHT_DP} dp tall. Dragging moves the list (dragging up by one row brings the next
 * item to the centre); on release it comes to rest on the item nearest the centre and the
 * listener gets that index. A touch that moves less than the touch slop is a tap and changes
 * nothing. The list does not wrap around (setNotLoop is the only mode) and stops at its ends.
 */
public class LoopView extends View {

    /** Rows shown: the selected one and three on each side. */
    public static final int VISIBLE_ITEMS = 7;
    /** Height of one row, in dp. */
    public static final int ITEM_HEIGHT_DP = 40;

    private final List<String> items = new ArrayList<String>();
    private OnItemSelectedListener listener;
    /** Scroll position in pixels: item i is centred when offset == i * itemHeight. */
    private float offset;

    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean dragging;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (ITEM_HEIGHT_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        centrePaint.setTextSize(18 * density);
        centrePaint.setColor(0xFF313131);
        centrePaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(16 * density);
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    /** No wrap-around past the first and last items (the only behaviour of this stand-in). */
    public void setNotLoop() {
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the items with the first one selected; the listener is not called for that. */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centreY - half, getWidth(), centreY - half, linePaint);
        canvas.drawLine(0, centreY + half, getWidth(), centreY + half, linePaint);
        int centreIndex = Math.round(offset / itemHeight);
        for (int i = centreIndex - VISIBLE_ITEMS / 2 - 1; i <= centreIndex + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centreY + i * itemHeight - offset;
            Paint paint = i == centreIndex ? centrePaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            String text = items.get(i) == null ? "" : items.get(i);
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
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
                if (dragging) {
                    settle();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Follows the finger once it has moved past the touch slop (a shorter move is a tap). */
    private void drag(float y) {
        if (!dragging && Math.abs(y - downY) > touchSlop) {
            dragging = true;
        }
        if (dragging) {
            scrollByPixels(lastY - y);
            lastY = y;
        }
    }

    /** Moves the list; a positive distance brings later items up. Stops at the ends. */
    private void scrollByPixels(float distance) {
        float max = (items.size() - 1) * itemHeight;
        offset = Math.max(0, Math.min(max, offset + distance));
        invalidate();
    }

    /** Rests on the item nearest the centre and reports it. */
    private void settle() {
        int index = Math.round(offset / itemHeight);
        offset = index * itemHeight;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }
}
