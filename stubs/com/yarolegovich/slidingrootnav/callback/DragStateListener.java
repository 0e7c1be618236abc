package com.yarolegovich.slidingrootnav.callback;

/*
 * Stand-in for com.yarolegovich.slidingrootnav.callback.DragStateListener of the SlidingRootNav
 * library (com.yarolegovich:sliding-root-nav, not served by any registry here).
 * Told when the content starts moving (drag or animated open/close) and when it has settled.
 */
public interface DragStateListener {

    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
