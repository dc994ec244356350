package com.jalneza.ictpapp.community;

// Stand-in for the phone's gallery behind PictureSelector: real small files the test writes and the
// media store rows that resolve their content:// paths.

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.Screens;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class Gallery {
    private static final Map<Long, String> rows = new HashMap<>();
    private static long nextId = 1;

    private Gallery() {
    }

    /** Makes the media store answer for the files picked from now on. */
    static void open() {
        Robolectric.setupContentProvider(Rows.class, "media");
    }

    static File jpeg(String name) throws IOException {
        File f = new File(Screens.app().getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** A small mp4 header, or, with a large length, a sparse file of that many bytes. */
    static File mp4(String name, long length) throws IOException {
        File f = new File(Screens.app().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(Math.max(length, f.length()));
        }
        return f;
    }

    /** The LocalMedia the picker builds from a media store row (Android Q and later: a content:// path). */
    static LocalMedia media(File f, String mimeType, int chooseMode) {
        long id = nextId++;
        rows.put(id, f.getAbsolutePath());
        return new LocalMedia(id, PictureMimeType.getRealPathUri(id, mimeType), f.getAbsolutePath(), f.getName(),
                f.getParentFile().getName(), mimeType.startsWith("video") ? 1000 : 0, chooseMode, mimeType, 8, 8,
                f.length(), 1, f.lastModified() / 1000);
    }

    /** Taps the grid's add tile, which opens PictureSelector, and hands back what the picker returns. */
    static void pick(Activity screen, RecyclerView grid, LocalMedia... picked) throws Exception {
        Screens.pick(screen, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv), picked);
    }

    public static class Rows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            String path = rows.get(ContentUris.parseId(uri));
            if (path != null) {
                c.addRow(new Object[]{path});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
