/*
 * Wires the five views of one grid cell into a WallpapersAdapter.ViewHolderItem and clears them
 * again. The constructor looks up each view by id in the inflated cell and stores it straight into
 * the holder's fields. unbind drops those fields and may run only once.
 */
package com.tallato.texture_wallpapers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallato.texture_wallpapers.R;

/**
 * ButterKnife.bind in ViewHolderItem finds this class by name: the holder's binary name plus
 * _ViewBinding. Both names must stay in step.
 */
public class WallpapersAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private WallpapersAdapter.ViewHolderItem viewHolder;

  @UiThread
  public WallpapersAdapter$ViewHolderItem_ViewBinding(WallpapersAdapter.ViewHolderItem viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Each lookup throws if the id is absent or the view is not of the given type. The quoted text
    // names the field in that error.
    viewHolder.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.ivWallpaper, "field 'ivWallpaper'", ImageView.class);
    viewHolder.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    viewHolder.ibSetAs = Utils.findRequiredViewAsType(source, R.id.ibSetAs, "field 'ibSetAs'", ImageButton.class);
    viewHolder.ibDownload = Utils.findRequiredViewAsType(source, R.id.ibDownload, "field 'ibDownload'", ImageButton.class);
    viewHolder.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpapersAdapter.ViewHolderItem viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes a second unbind throw instead of quietly
    // repeating.
    this.viewHolder = null;

    viewHolder.ivWallpaper = null;
    viewHolder.progressBar = null;
    viewHolder.ibSetAs = null;
    viewHolder.ibDownload = null;
    viewHolder.ibShare = null;
  }
}
