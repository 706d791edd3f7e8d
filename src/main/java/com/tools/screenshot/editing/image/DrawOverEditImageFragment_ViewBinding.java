/*
 * Binds DrawOverEditImageFragment's view fields and click handlers to a layout, and undoes that
 * binding. The constructor looks up each required id in source, casts where a typed field needs
 * it, and attaches one debouncing click listener per button that calls the matching fragment
 * method. It keeps those views so unbind can detach them. unbind clears the fragment's fields and
 * every listener, and may run only once.
 */
package com.tools.screenshot.editing.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.graphics.CanvasView;
import com.tools.screenshot.R;

public class DrawOverEditImageFragment_ViewBinding implements Unbinder {
  private DrawOverEditImageFragment target;

  private View drawerView;

  private View colorView;

  private View undoView;

  private View redoView;

  private View sizeView;

  private View opacityView;

  @UiThread
  public DrawOverEditImageFragment_ViewBinding(final DrawOverEditImageFragment target, View source) {
    this.target = target;

    // Reused for each lookup; the per-button fields keep the references that unbind needs.
    View view;
    // A required lookup fails with the quoted description when the id is missing, so every id used
    // here must exist in the layout.
    target.canvasView = Utils.findRequiredViewAsType(source, R.id.canvas_view, "field 'canvasView'", CanvasView.class);
    target.canvasContainer = Utils.findRequiredView(source, R.id.canvas_container, "field 'canvasContainer'");
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawer' and method 'chooseDrawer'");
    // The drawer view is both a field and a click target, so it is looked up once and cast for the
    // field.
    target.drawer = Utils.castView(view, R.id.drawer, "field 'drawer'", ImageView.class);
    drawerView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because chooseDrawer anchors its popup to it.
        target.chooseDrawer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color, "field 'color' and method 'chooseColor'");
    target.color = Utils.castView(view, R.id.color, "field 'color'", AppCompatImageView.class);
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseColor();
      }
    });
    // Undo, redo, size and opacity are bound only as methods: there is no fragment field, just a
    // kept view so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.undo, "method 'undo'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, R.id.redo, "method 'redo'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redo();
      }
    });
    view = Utils.findRequiredView(source, R.id.size, "method 'chooseSize'");
    sizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.opacity, "method 'chooseOpacity'");
    opacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseOpacity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawOverEditImageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy; code that
    // touches them after unbind will find null.
    target.canvasView = null;
    target.canvasContainer = null;
    target.root = null;
    target.drawer = null;
    target.color = null;

    // Listeners are removed so the detached views no longer hold the fragment through their click
    // handlers.
    drawerView.setOnClickListener(null);
    drawerView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    sizeView.setOnClickListener(null);
    sizeView = null;
    opacityView.setOnClickListener(null);
    opacityView = null;
  }
}
