package app.ui.swipe;

import android.graphics.drawable.Drawable;

/**
 * One item of a row's swipe menu: its width in pixels, background, and an icon and/or title.
 * A SwipeMenuCreator adds these to the SwipeContext.
 */
public class SwipeMenu {
    /**
     * No defaults are given: title, icon and background stay null, and width stays 0, until set.
     */
    public String title;
    public Drawable icon;
    public Drawable background;
    public int width;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Pixels, not dp: convert with the display density before setting.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
