package com.jalneza.ictpapp.community;

import android.app.Activity;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;
import com.jalneza.ictpapp.floatingeditor.FloatEditorActivity;

import static org.junit.Assert.assertTrue;

final class Ui {
    private Ui() {
    }

    /** Writes the text into the floating editor the screen has just opened, and sends it. */
    static void write(Activity from, String text) {
        FloatEditorActivity editor = Screens.open(from, FloatEditorActivity.class);
        Screens.type(editor, R.id.et_reply, text);
        Screens.tap(editor, R.id.iv_send);
        assertTrue(editor.isFinishing());
    }
}
