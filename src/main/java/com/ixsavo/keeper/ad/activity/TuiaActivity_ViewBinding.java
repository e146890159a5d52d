/*
 * Binds the activity's toolBar field to the view with id toolBar when constructed, and clears it
 * on unbind; the one-argument form searches the window's decor view, and unbind works once only,
 * since it nulls the held activity and throws if called again.
 */
package com.ixsavo.keeper.ad.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsavo.keeper.R;

public class TuiaActivity_ViewBinding implements Unbinder {
  private TuiaActivity target;

  @UiThread
  public TuiaActivity_ViewBinding(TuiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiaActivity_ViewBinding(TuiaActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
