/*
 * Binds and releases AddListActivity's four view fields. Each constructor looks the views up by id
 * and type and assigns them, and unbind sets them back to null.
 */
package com.ixsavo.keeper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavo.keeper.R;

public class AddListActivity_ViewBinding implements Unbinder {
  private AddListActivity target;

  @UiThread
  public AddListActivity_ViewBinding(AddListActivity target) {
    // With no view given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddListActivity_ViewBinding(AddListActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when a required view is missing.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.recyclerView = null;
  }
}
