package com.weigan.loopview;

/**
 * Replacement for the LoopView library's selection callback (the library is not served).
 */
public interface OnItemSelectedListener {

    /** The wheel came to rest on the item at index (0-based into the items list). */
    void onItemSelected(int index);
}
