package com.jalneza.ictpapp.floatingeditor;

import java.io.Serializable;

/**
 * This is a holder to store the editor layout and the view ids in the layout.
 */

public class EditorHolder implements Serializable {
    /**
     * All four ids are plain ints, so the holder serializes as is. Classes in this package read
     * them directly.
     */
    int layoutResId;
    int cancelViewId;
    int submitViewId;
    int editTextId;

    public EditorHolder(int layoutResId, int cancelViewId, int submitViewId, int editTextId) {
        this.layoutResId = layoutResId;
        this.cancelViewId = cancelViewId;
        this.submitViewId = submitViewId;
        this.editTextId = editTextId;
    }
}
