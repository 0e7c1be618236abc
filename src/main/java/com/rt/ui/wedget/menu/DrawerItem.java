package com.rt.ui.wedget.menu;

import android.view.ViewGroup;

/**
 * One row of the side menu: makes and fills its own row view and holds whether it is the
 * selected row.
 */
public abstract class DrawerItem {

    private boolean checked;

    public abstract DrawerAdapter.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(DrawerAdapter.ViewHolder holder);

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
