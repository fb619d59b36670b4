package com.bralerix.plugin.view.adapter;

/**
 * Called when the active preview, the theme as the keyboard wears it now, is clicked.
 */
public interface OnActiveClickListener {
    /**
     * MainActivity answers it by opening the system keyboard settings.
     */
    void onActiveClick();
}
