package com.tools.screenshot.helpers;

import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;

import java.util.Comparator;

/**
 * Turns the sort menu's items into the comparators its provider gives.
 */
public class SortMenuPresenter<T> {
    private final Analytics analytics;
    @Nullable
    private ComparatorProvider<T> provider;

    public SortMenuPresenter(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setProvider(ComparatorProvider<T> provider) {
        this.provider = provider;
    }

    /**
     * The comparator for a sort item, or null for any other item.
     */
    @Nullable
    public Comparator<T> getComparator(MenuItem item) {
        if (provider == null) {
            return null;
        }
        switch (item.getItemId()) {
            case R.id.sort_by_name:
                analytics.logEvent("sort", "name");
                return provider.sortByName();
            case R.id.sort_by_size:
                analytics.logEvent("sort", "size");
                return provider.sortBySize();
            case R.id.sort_by_time:
                analytics.logEvent("sort", "time");
                return provider.sortByTime();
            default:
                return null;
        }
    }

    public void destroy() {
        provider = null;
    }

    public interface ComparatorProvider<T> {
        Comparator<T> sortByName();

        Comparator<T> sortBySize();

        Comparator<T> sortByTime();
    }
}
