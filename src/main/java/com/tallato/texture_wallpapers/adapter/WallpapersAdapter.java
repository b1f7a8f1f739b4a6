/*
 * Feeds a grid of wallpaper thumbnails and turns taps on each cell into actions. getView reuses or
 * inflates a cell, loads its thumbnail according to imageType, and wires the cell and its three
 * buttons to the wallpaper at that position. Tapping the cell opens WallpaperDetailActivity with
 * the whole list. The buttons start the set-as, download and share background tasks. The list and
 * imageType given to the constructor are passed on to every screen and task started from here.
 */
package com.tallato.texture_wallpapers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.background_process.DownloadWallpaper;
import com.tallato.texture_wallpapers.background_process.SetAsWallpaper;
import com.tallato.texture_wallpapers.background_process.ShareWallpaper;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.mvp.ui.activity.WallpaperDetailActivity;
import com.tallato.texture_wallpapers.prefs.AppProperties;
import com.tallato.texture_wallpapers.utils.AdUtils;
import com.tallato.texture_wallpapers.utils.Connection;
import com.tallato.texture_wallpapers.utils.ImageUtils;
import com.tallato.texture_wallpapers.utils.RequestPermissions;

import java.util.ArrayList;

public class WallpapersAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Fetched from the activity the first time a cell must be inflated, and fetched again on each
     * later inflation.
     */
    private LayoutInflater layoutInflater;
    private String imageType;
    private ArrayList<Wallpaper> wallpapers;
    /**
     * Built once from the activity and queried on every cell tap to choose between the ad path and
     * a direct start.
     */
    private Connection connection;

    public WallpapersAdapter(Activity activity, ArrayList<Wallpaper> wallpapers, String imageType) {
        this.activity = activity;
        this.wallpapers = wallpapers;
        this.imageType = imageType;
        connection = new Connection(activity);
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id comes from the wallpaper itself rather than from its position in the list.
        return wallpapers.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolderItem;

        // A recycled cell already carries its holder in its tag. Only a fresh cell is inflated,
        // with attachToRoot false because the grid attaches it, and it gets a new holder set as
        // its tag.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.wallpapers_grid_item, parent, false);
            viewHolderItem = new ViewHolderItem(convertView);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }

        // For offline images the small image field holds a drawable resource id as text and is
        // parsed back to an int. For online images it is a file name appended to the image URL. Any
        // other type leaves the recycled view showing its old image.
        if (imageType.equals("offline_images")) {
            ImageUtils.loadWallpaperFromResource(activity, Integer.parseInt(wallpapers.get(position).getSmallImage()),
                    viewHolderItem.ivWallpaper, viewHolderItem.progressBar);
        } else if (imageType.equals("online_images")) {
            ImageUtils.loadWallpaperFromUrl(activity,
                    AppProperties.IMAGE_URL + wallpapers.get(position).getSmallImage(),
                    viewHolderItem.ivWallpaper, viewHolderItem.progressBar);
        }

        // Listeners are set anew on every call, so a recycled cell acts on the position it now
        // shows, captured in the final parameter.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WallpaperDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("image_type", imageType);
                // The whole list goes along with the tapped position so the detail screen can page
                // from that entry. This requires Wallpaper to be Parcelable.
                intent.putParcelableArrayListExtra("wallpapers", wallpapers);

                // When testConnection reports true, the intent is handed to AdUtils instead of
                // being started here.
                if (connection.testConnection()) {
                    AdUtils.initializeInterstitialAd(activity, intent);
                } else {
                    activity.startActivity(intent);
                }
            }
        });

        viewHolderItem.ibSetAs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permissions the task is not started. The user is asked and must tap
                // again once they are granted.
                if(RequestPermissions.checkPermissions(activity)) {
                    new SetAsWallpaper(activity, wallpapers.get(position), imageType).execute();
                } else {
                    RequestPermissions.requestPermissions(activity);
                }
            }
        });

        viewHolderItem.ibDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DownloadWallpaper(activity, wallpapers.get(position), imageType).execute();
            }
        });

        viewHolderItem.ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareWallpaper(activity, wallpapers.get(position), imageType).execute();
            }
        });

        return convertView;
    }

    /**
     * Fields are non-private because the binding class assigns them directly.
     */
    static class ViewHolderItem {
        @BindView(R.id.ivWallpaper)
        protected ImageView ivWallpaper;
        @BindView(R.id.progressBar)
        protected ProgressBar progressBar;
        @BindView(R.id.ibSetAs)
        protected ImageButton ibSetAs;
        @BindView(R.id.ibDownload)
        protected ImageButton ibDownload;
        @BindView(R.id.ibShare)
        protected ImageButton ibShare;

        public ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
