package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Stand-in for the material icon library's drawable builder. No icon font is to be had, so every
 * icon is drawn as a plain circle of the asked size and colour.
 */
public class MaterialDrawableBuilder {

    public enum IconValue {
        SHUFFLE
    }

    private final Context context;
    private IconValue icon;
    private int sizeDp = 24;
    private int color = Color.BLACK;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    public MaterialDrawableBuilder setIcon(IconValue iconValue) {
        icon = iconValue;
        return this;
    }

    public MaterialDrawableBuilder setSizeDp(int size) {
        sizeDp = size;
        return this;
    }

    public MaterialDrawableBuilder setColor(int iconColor) {
        color = iconColor;
        return this;
    }

    public Drawable build() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
