package com.jalneza.ictpapp;

// The start: launches MainActivity under Robolectric (the stand-in for a device) against the server
// stand-in, accepts the first-run terms as a user would, prints what the first screen shows and saves
// a screenshot to target/start-screen.png. Run: mvn -q test -Dtest=StartApp

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms.isShowing()) {
            terms.findViewById(R.id.tv_dialog11_tv1).performClick();
        }
        RecyclerView courses = activity.findViewById(R.id.rv_recommend_course);
        Host.idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
        ViewGroup banner = activity.findViewById(R.id.gallery);
        Host.idleUntil(() -> banner.getChildCount() > 0
                && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        System.out.println("=== First screen ===");
        for (String text : Host.texts(activity)) {
            System.out.println(text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Screenshot: target/start-screen.png ===");
    }
}
