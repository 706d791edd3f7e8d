/*
 * A text view that shows while its RecyclerView adapter has no items and hides otherwise.
 */
package com.tools.screenshot.viewer.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A message that shows while its adapter is empty; call update() after the adapter changes.
 */
public class EmptyListView extends TextView {
    private RecyclerView.Adapter adapter;

    /**
     * Meant for inflation from XML, where the attributes are given.
     */
    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        update();
    }

    public void update() {
        // With no adapter set, the view counts as empty and stays visible.
        setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }
}
