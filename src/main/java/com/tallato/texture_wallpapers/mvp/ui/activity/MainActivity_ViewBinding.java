/*
 * Fills MainActivity's four bound view fields from a root view, and unbind nulls them again. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.tallato.texture_wallpapers.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallato.texture_wallpapers.R;

/**
 * Class used to initialize object used in MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the window's top view, so views anywhere in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.navigationListView = Utils.findRequiredViewAsType(source, R.id.navigationListView, "field 'navigationListView'", ListView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawer'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.footerNavigation = Utils.findRequiredViewAsType(source,R.id.footerNavigation,"field 'footerNavigation'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;

        // target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationListView = null;
        target.drawer = null;
        target.toolbar = null;
        target.footerNavigation = null;
    }
}
