/*
 * Connects ProjctorActivity's layout to its fields and its click handler. The constructor looks up
 * each view under the root, stores the five annotated fields on the activity and gives nine views
 * a listener that forwards to onViewClicked. ButterKnife.bind(activity) builds it with the
 * window's decor view as the root. Each clickable view is also kept in a field of its own so that
 * unbind can detach its listener and drop the references. unbind may run only once.
 */
package com.ixsavo.keeper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavo.keeper.R;
import com.ixsavo.keeper.view.RoundMenuView;

public class ProjctorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ProjctorActivity target;

    /**
     * Each of these fields holds one clickable view so that unbind can remove its listener.
     */
    private View view7f080145;
    private View view7f080146;
    private View view7f0800eb;
    private View view7f0800ea;
    private View view7f0801e5;
    private View view7f0801f6;
    private View view7f0801ff;
    private View view7f080200;
    private View view7f0800e4;

    @UiThread
    public ProjctorActivity_ViewBinding(ProjctorActivity target) {
        // The decor view is the root of the whole window, so every id in the activity layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjctorActivity_ViewBinding(final ProjctorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing, so a layout lacking
        // one of these views fails at binding time rather than later.
        view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
        // castView checks the type and fails with the field description if the view is not an
        // ImageView.
        target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
        view7f080145 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled this
        // one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and the toolbar are looked up only to fill their fields and get no listener.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolBar_setting, "field 'toolBarSetting' and method 'onViewClicked'");
        target.toolBarSetting = Utils.castView(view, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
        view7f080146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundMenuView'", RoundMenuView.class);
        // The seven key views have no field on the activity; they are found only to attach the
        // click forwarding.
        view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
        view7f0800eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_model, "method 'onViewClicked'");
        view7f0800ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        view7f0801e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
        view7f0801f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_volume_add, "method 'onViewClicked'");
        view7f0801ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_volume_reduce, "method 'onViewClicked'");
        view7f080200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view7f0800e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one so the activity's fields and listeners
     * are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        ProjctorActivity target = this.target;
        // A second call throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBarSetting = null;
        target.toolBar = null;
        target.roundMenuView = null;

        // Removing the listeners stops clicks from reaching the activity after its fields have
        // been cleared.
        view7f080145.setOnClickListener(null);
        view7f080145 = null;
        view7f080146.setOnClickListener(null);
        view7f080146 = null;
        view7f0800eb.setOnClickListener(null);
        view7f0800eb = null;
        view7f0800ea.setOnClickListener(null);
        view7f0800ea = null;
        view7f0801e5.setOnClickListener(null);
        view7f0801e5 = null;
        view7f0801f6.setOnClickListener(null);
        view7f0801f6 = null;
        view7f0801ff.setOnClickListener(null);
        view7f0801ff = null;
        view7f080200.setOnClickListener(null);
        view7f080200 = null;
        view7f0800e4.setOnClickListener(null);
        view7f0800e4 = null;
    }
}
