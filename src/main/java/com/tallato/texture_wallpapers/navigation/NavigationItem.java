/*
 * Holds one navigation list row: an id, title, icon, counter and a type string. NavigationAdapter
 * compares the type with the constants here to pick a layout and to decide whether the row can be
 * clicked. The two constructors that take an icon set the type themselves, and the other two take
 * it from the caller. No constructor sets the id, so it stays 0 until setId is called.
 */
package com.tallato.texture_wallpapers.navigation;

public class NavigationItem {

    // Variables
    private int id;
    private String title;
    private int icon;
    private int count;
    /**
     * The adapter calls equals on this value, so a null type makes its getView, getItemViewType
     * and isEnabled throw.
     */
    private String typeView;

    // Setters and getters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTypeView() {
        return typeView;
    }

    public void setTypeView(String typeView) {
        this.typeView = typeView;
    }

    // Types
    public static final String GROUP_TITLE = "group_title";
    public static final String ITEM_WITH_TITLE_AND_PICTURE = "item_with_title_and_picture";
    public static final String ITEM_WITH_TITLE_PICTURE_AND_COUNT = "item_with_title_picture_and_count";
    public static final String SEPARATOR = "separator";
    public static final String ITEM_WITH_TITLE = "item_with_title";

    @Override
    public String toString() {
        return "NavigationItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", icon=" + icon +
                ", count=" + count +
                ", typeView='" + typeView + '\'' +
                '}';
    }

    /**
     * The title is empty, not null, so the adapter's setText gets "" for separator or group rows.
     */
    public NavigationItem(String typeView) {
        this.title = "";
        this.icon = 0;
        this.count = 0;
        this.typeView = typeView;
    }

    public NavigationItem(String title, String typeView) {
        this.title = title;
        this.icon = 0;
        this.count = 0;
        this.typeView = typeView;
    }

    public NavigationItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
        this.count = 0;
        this.typeView = ITEM_WITH_TITLE_AND_PICTURE;
    }

    /**
     * The adapter shows the count as text, so a count of 5 appears as "5".
     */
    public NavigationItem(String title, int icon, int count) {
        this.title = title;
        this.icon = icon;
        this.count = count;
        this.typeView = ITEM_WITH_TITLE_PICTURE_AND_COUNT;
    }

}
