/*
 * A DrawerItem that inflates R.layout.item_option and, on every bind, sets its title and icon and
 * picks the text and icon colours from the checked flag kept in DrawerItem. The with… setters
 * return this so tints can be chained after the constructor; a tint that is never set stays 0.
 */
package com.rt.ui.wedget.menu;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.R;

/**
 * Side-menu row with an icon (may be null) and a title, drawn in the normal tints or, while the
 * row is selected, in the selected tints.
 */
public class SimpleItem extends DrawerItem {

    private final Drawable icon;
    private final String title;
    private int iconTint;
    private int textTint;
    private int selectedIconTint;
    private int selectedTextTint;

    public SimpleItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public SimpleItem withIconTint(int iconTint) {
        this.iconTint = iconTint;
        return this;
    }

    public SimpleItem withTextTint(int textTint) {
        this.textTint = textTint;
        return this;
    }

    public SimpleItem withSelectedIconTint(int selectedIconTint) {
        this.selectedIconTint = selectedIconTint;
        return this;
    }

    public SimpleItem withSelectedTextTint(int selectedTextTint) {
        this.selectedTextTint = selectedTextTint;
        return this;
    }

    @Override
    public DrawerAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(DrawerAdapter.ViewHolder holder) {
        // The cast holds because this item's own createViewHolder made the holder: the adapter
        // uses the row position as the view type.
        ViewHolder h = (ViewHolder) holder;
        h.title.setText(title);
        // The colours are picked again on each bind because DrawerAdapter.setSelected flips
        // checked and calls notifyItemChanged, which rebinds this row.
        h.title.setTextColor(isChecked() ? selectedTextTint : textTint);
        h.icon.setImageDrawable(icon);
        h.icon.setColorFilter(isChecked() ? selectedIconTint : iconTint);
    }

    static class ViewHolder extends DrawerAdapter.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.option_icon);
            title = itemView.findViewById(R.id.option_title);
        }
    }
}
