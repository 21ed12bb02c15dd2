package com.obtavan.uziborrow.adapter.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A PagerAdapter that reuses page views the way a ListView adapter does: subclasses build or
 * rebind a page in {@link #getView(int, View, ViewGroup)}, getting as convertView a view of the
 * same view type that was taken off the pager earlier (or null).
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /** Views on the pager now, with their view type. */
    private final Map<View, Integer> activeViews = new HashMap<View, Integer>();
    /** Views free for reuse, one list per view type. */
    private final List<List<View>> scrapViews = new ArrayList<List<View>>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    /** The view type of the page at position, from 0 to getViewTypeCount() - 1. */
    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = getItemViewType(position);
        View view = getView(position, takeScrap(type), container);
        container.addView(view);
        activeViews.put(view, type);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        Integer type = activeViews.remove(view);
        addScrap(view, type == null ? getItemViewType(position) : type);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Marks every page view for reuse, then tells the pager the data changed. */
    @Override
    public void notifyDataSetChanged() {
        for (Map.Entry<View, Integer> entry : activeViews.entrySet()) {
            addScrap(entry.getKey(), entry.getValue());
        }
        activeViews.clear();
        super.notifyDataSetChanged();
    }

    private List<View> scrapOf(int type) {
        while (scrapViews.size() <= type) {
            scrapViews.add(new ArrayList<View>());
        }
        return scrapViews.get(type);
    }

    private void addScrap(View view, int type) {
        if (type < 0 || type >= getViewTypeCount()) {
            return;
        }
        List<View> scrap = scrapOf(type);
        if (!scrap.contains(view)) {
            scrap.add(view);
        }
    }

    /**
     * A free view of the type, or null. A view still on the pager (kept there because its page
     * did not change) is not handed out.
     */
    private View takeScrap(int type) {
        if (type < 0 || type >= getViewTypeCount()) {
            return null;
        }
        List<View> scrap = scrapOf(type);
        for (int i = scrap.size() - 1; i >= 0; i--) {
            if (scrap.get(i).getParent() == null) {
                return scrap.remove(i);
            }
        }
        return null;
    }
}
