/*
 * Static helpers for zip entries, text, view trees and screen size. The zip methods open the
 * archive, act on one named entry and close it again, reporting problems as -1 or false. The view
 * search walks an activity's decor view. The screen size comes from the application's default
 * display.
 */
package com.teltavel.plugin.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The size of an entry in a zip archive, -1 when the archive or the entry is missing.
     */
    public static long getEntrySize(File zip, String entryName) {
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipEntry entry = zipFile.getEntry(entryName);
            // ZipEntry.getSize can itself return -1 when the size is unknown, so -1 does not
            // always mean a missing entry.
            return entry == null ? -1 : entry.getSize();
        } catch (IOException e) {
            // A missing or unreadable archive throws from the ZipFile constructor and ends up
            // here.
            return -1;
        }
    }

    /**
     * Copies an entry of a zip archive to a file; false when the archive or the entry is missing.
     */
    public static boolean extractEntry(File zip, File target, String entryName) {
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipEntry entry = zipFile.getEntry(entryName);
            if (entry == null) {
                return false;
            }
            try (InputStream in = zipFile.getInputStream(entry)) {
                // Passing false overwrites the target instead of appending; the result is whatever
                // the writer reports.
                return FileIOUtils.writeFileFromIS(target, in, false, null);
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Whether the activity's window holds a view of one of the types.
     */
    public static boolean hasViewOfType(Activity activity, Class[] types) {
        return hasViewOfType(activity.getWindow().getDecorView(), types);
    }

    /**
     * Checks the view itself before its children and stops at the first match anywhere in the
     * tree.
     */
    private static boolean hasViewOfType(View view, Class[] types) {
        for (Class type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasViewOfType(group.getChildAt(i), types)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getScreenWidth() {
        return getScreenSize().x;
    }

    public static int getScreenHeight() {
        return getScreenSize().y;
    }

    private static Point getScreenSize() {
        // Uses the application context held by Utils, so it works without an activity.
        WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize gives the whole physical display in its current rotation, including areas
        // under system bars.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
