package com.tallato.texture_wallpapers.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallato.texture_wallpapers.R;

import java.util.ArrayList;

public class NavigationAdapter extends BaseAdapter {

    // Navigation items
    private ArrayList<NavigationItem> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The list is kept by reference, so changes to it show after notifyDataSetChanged().
     */
    public NavigationAdapter(Context context, ArrayList<NavigationItem> items) {
        this.context = context;
        this.items = items;
    }

    public NavigationAdapter getAdapter() {
        return this;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from setId(); none of the constructors set one, so items report 0 unless it is
        // set.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final NavigationItem navigationItem = items.get(position);
        ViewHolder holder;

        // Create a holder object that hold views for title of item, icon and counter
        if(convertView == null) {
            // The inflater is fetched only when a new row must be built; recycled rows reuse their
            // holder from the tag.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Different views for different types
            if(navigationItem.getTypeView().equals(NavigationItem.SEPARATOR)) {
                convertView = inflater.inflate(R.layout.navigation_list_separator, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.navigation_list_item, parent, false);
            }
            holder = new ViewHolder();
            // Both layouts must define tvTitle, ivIcon and tvCounter, or the setters below fail on
            // a null view.
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.iconView = convertView.findViewById(R.id.ivIcon);
            holder.counterView = convertView.findViewById(R.id.tvCounter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set data to views
        holder.titleView.setText(navigationItem.getTitle());
        holder.iconView.setImageResource(navigationItem.getIcon());
        // The count is always shown as text, so items without a count display "0".
        holder.counterView.setText(String.valueOf(navigationItem.getCount()));

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per layout, item or separator, so convertView is only ever reused for a
        // row of the layout chosen on inflation. The list reads this count once, when the adapter
        // is set, so it must not follow the list size.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeView().equals(NavigationItem.SEPARATOR) ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        final NavigationItem navigationItem = items.get(position);
        return !navigationItem.getTypeView().equals(NavigationItem.GROUP_TITLE)
                && !navigationItem.getTypeView().equals(NavigationItem.SEPARATOR);
    }

    static class ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private TextView counterView;
    }

}
