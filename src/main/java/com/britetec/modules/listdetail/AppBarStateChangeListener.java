package com.britetec.modules.listdetail;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns raw app bar offsets into three coarse states, so subclasses are told only when the state
 * changes, not on every scrolled pixel.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first offset that is already mid-range produces no callback, while a
     * first fully expanded or fully collapsed offset always does.
     */
    public AppBarStateChangeListener.State state = State.IDLE;

    public enum State {
        /**
         * Expanded state
         */
        EXPANDED,

        /**
         * Collapsed state
         */
        COLLAPSED,

        /**
         * Idle, something between expanded and collapsed
         */
        IDLE
    }


    /**
     * An offset of 0 means fully expanded. Math.abs handles the negative offsets the layout
     * reports: reaching the total scroll range means fully collapsed. Anything between is IDLE.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    /**
     * Notifies about an state change
     *
     * @param appBarLayout the app bar that changed state
     * @param state        the state that the app bar is actually in
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
