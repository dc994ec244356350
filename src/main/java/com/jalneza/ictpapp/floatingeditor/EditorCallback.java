package com.jalneza.ictpapp.floatingeditor;

import android.view.ViewGroup;

/**
 * The callback to do something like submit/cancel.<br>
 */
public interface EditorCallback {

    /**
     * Trigger when the submit button of the editor is clicked.
     *
     * @param inputStr The edittext content in the Editor.
     */
    void onSubmit(String inputStr);

    /**
     * Trigger when the cancel-view of the editor is clicked.
     */
    void onCancel();

    /**
     * Has no default body, so every implementer must define it along with onSubmit and onCancel.
     */
    void onAttached(ViewGroup v);
}
