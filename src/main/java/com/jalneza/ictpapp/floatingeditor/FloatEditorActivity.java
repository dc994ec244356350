/*
 * Shows an input bar along the bottom of the window and reports the typed text, or a cancel, to an
 * EditorCallback. openEditor keeps the callback in a static field and sends the holder and hint as
 * Intent extras; onCreate reads them back, inflates the holder's layout and wires views by the
 * holder's ids. A button click reports and finishes; onDestroy reports a cancel when the activity
 * finishes any other way, such as back.
 */
package com.jalneza.ictpapp.floatingeditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Floating input bar at the bottom of the screen. Layout and view ids come from the EditorHolder;
 * the result goes to the EditorCallback.
 */
public class FloatEditorActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String KEY_EDITOR_HOLDER = "editor_holder";
    public static final String KEY_EDITOR_HINT = "editor_hint";

    /**
     * Static so a recreated instance, as after rotation, finds the same callback; onDestroy clears
     * it once that editor finishes.
     */
    private static EditorCallback mEditorCallback;

    private EditorCallback callback;
    private EditorHolder holder;
    private View cancel;
    private View submit;
    private EditText etContent;
    /**
     * Set after a button reports, so onDestroy sends no second onCancel.
     */
    private boolean isClicked;

    public static void openEditor(Context context, String hint, EditorCallback editorCallback, EditorHolder editorHolder) {
        mEditorCallback = editorCallback;
        Intent intent = new Intent(context, FloatEditorActivity.class);
        intent.putExtra(KEY_EDITOR_HOLDER, editorHolder);
        intent.putExtra(KEY_EDITOR_HINT, hint);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the holder or the static callback is missing, as after a process restart, the
        // activity closes at once.
        holder = (EditorHolder) getIntent().getSerializableExtra(KEY_EDITOR_HOLDER);
        callback = mEditorCallback;
        if (holder == null || callback == null) {
            finish();
            return;
        }
        setContentView(holder.layoutResId);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // A cancelViewId of 0 means no cancel view; submitViewId and editTextId have no such check
        // and must exist in the layout.
        cancel = holder.cancelViewId == 0 ? null : findViewById(holder.cancelViewId);
        submit = findViewById(holder.submitViewId);
        etContent = findViewById(holder.editTextId);
        etContent.setHint(getIntent().getStringExtra(KEY_EDITOR_HINT));
        etContent.requestFocus();
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        submit.setOnClickListener(this);
        callback.onAttached((ViewGroup) getWindow().getDecorView());
    }

    @Override
    public void onClick(View v) {
        if (v == submit) {
            callback.onSubmit(etContent.getText().toString());
        } else {
            callback.onCancel();
        }
        isClicked = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When not finishing, as on a configuration change, no cancel is sent and the static
        // callback stays for the new instance.
        if (callback == null || !isFinishing()) {
            return;
        }
        if (!isClicked) {
            callback.onCancel();
        }
        // Clears the static field only if it still holds this editor's callback, so a newer
        // openEditor call is kept.
        if (mEditorCallback == callback) {
            mEditorCallback = null;
        }
    }
}
