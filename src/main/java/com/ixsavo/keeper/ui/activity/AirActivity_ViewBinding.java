/*
 * Connects AirActivity to its layout. Each view id is looked up under the source view, cast to the
 * expected type and stored in the matching activity field. Six of the views get click listeners
 * that forward to AirActivity.onViewClicked. ButterKnife.bind in AirActivity.onCreate creates this
 * object, and unbind reverses the work by clearing the fields and detaching the listeners.
 */
package com.ixsavo.keeper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsavo.keeper.R;

public class AirActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a second unbind detects that and refuses to run.
     */
    private AirActivity target;

    /**
     * These six references are kept only for views that have listeners. tv_reduce, tv_add, rl_wind
     * and rl_windSpeed have no activity field, so these are the only handles unbind has to detach
     * them.
     */
    private View rlPowerView;
    private View rlModelView;
    private View tvReduceView;
    private View tvAddView;
    private View rlWindView;
    private View rlWindSpeedView;

    @UiThread
    public AirActivity_ViewBinding(AirActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirActivity_ViewBinding(final AirActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has another type, findRequiredViewAsType throws
        // IllegalStateException with the quoted field text in its message.
        target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
        target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        // rl_power is both stored and clickable, so it is found once, cast for the field and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onViewClicked'");
        target.rlPower = Utils.castView(view, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
        rlPowerView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not
        // advance a control's state twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_model, "field 'rlModel' and method 'onViewClicked'");
        target.rlModel = Utils.castView(view, R.id.rl_model, "field 'rlModel'", RelativeLayout.class);
        rlModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSheshidu = Utils.findRequiredViewAsType(source, R.id.tv_sheshidu, "field 'tvSheshidu'", TextView.class);
        target.llSheshidu = Utils.findRequiredViewAsType(source, R.id.ll_sheshidu, "field 'llSheshidu'", LinearLayout.class);
        target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
        target.mTvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'mTvWind'", TextView.class);
        target.mTvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_windSpeed, "field 'mTvWindSpeed'", TextView.class);
        target.mIvWindSpeed = Utils.findRequiredViewAsType(source, R.id.iv_windSpeed, "field 'mIvWindSpeed'", ImageView.class);
        target.mIvWind1 = Utils.findRequiredViewAsType(source, R.id.iv_wind1, "field 'mIvWind1'", ImageView.class);
        target.mIvWind2 = Utils.findRequiredViewAsType(source, R.id.iv_wind2, "field 'mIvWind2'", ImageView.class);
        target.mIvWind3 = Utils.findRequiredViewAsType(source, R.id.iv_wind3, "field 'mIvWind3'", ImageView.class);
        target.mIvModel = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'mIvModel'", ImageView.class);
        target.mIvWind = Utils.findRequiredViewAsType(source, R.id.iv_wind, "field 'mIvWind'", ImageView.class);
        // tv_reduce, tv_add, rl_wind and rl_windSpeed only get a listener here, because
        // AirActivity binds no field for them.
        view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
        tvReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wind, "method 'onViewClicked'");
        rlWindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_windSpeed, "method 'onViewClicked'");
        rlWindSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AirActivity target = this.target;
        // Calling unbind a second time throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, including those that only had
        // listeners.
        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBarSetting = null;
        target.toolBar = null;
        target.rlPower = null;
        target.rlModel = null;
        target.tvSheshidu = null;
        target.llSheshidu = null;
        target.mTvModel = null;
        target.mTvWind = null;
        target.mTvWindSpeed = null;
        target.mIvWindSpeed = null;
        target.mIvWind1 = null;
        target.mIvWind2 = null;
        target.mIvWind3 = null;
        target.mIvModel = null;
        target.mIvWind = null;

        // Detached so that these views stop forwarding clicks to an activity whose view fields are
        // now null.
        rlPowerView.setOnClickListener(null);
        rlPowerView = null;
        rlModelView.setOnClickListener(null);
        rlModelView = null;
        tvReduceView.setOnClickListener(null);
        tvReduceView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        rlWindView.setOnClickListener(null);
        rlWindView = null;
        rlWindSpeedView.setOnClickListener(null);
        rlWindSpeedView = null;
    }
}
