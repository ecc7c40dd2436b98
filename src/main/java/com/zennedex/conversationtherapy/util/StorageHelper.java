/*
 * Builds paths in a "screens" folder under the app's internal files directory and writes bitmaps
 * there as PNG files. The graph and progress-table file names are fixed, so getFullPathForGraph
 * and getFullPathForTable point at what saveBitmapToFile writes when given getFileNameForGraph or
 * getFileNameForTable.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helper class for storing session screens as bitmaps
 */

public class StorageHelper {
    private static final String DIR_NAME = "screens";
    private static final String IMAGE_EXTENCION = ".png";
    private static final String GRAPH_IMAGE_NAME = "graph";
    private static final String PROGRESSTABLE_IMAGE_NAME = "progress_table";
    public static final String EXPORT_FILE_NAME = "userData.txt";

    public static String getDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/" + DIR_NAME;
    }

    public static String getFullPathForGraph(Context context) {
        return getDirPath(context) + "/" + getFileNameForGraph();
    }

    public static String getFullPathForTable(Context context) {
        return getDirPath(context) + "/" + getFileNameForTable();
    }

    /**
     * Creates the folder when it is missing and overwrites any file of the same name. The quality
     * value 85 has no effect on PNG, which is lossless. IOExceptions are printed rather than
     * thrown, so callers get no signal of a failed write.
     */
    public static void saveBitmapToFile(Context context, Bitmap b, String fileName) {

        try {
            String path = getDirPath(context);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, fileName);
            Log.d("StorageHelper", "saveBitmapToFile: filename = " + file.getAbsolutePath());
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            b.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getDirName() {
        return DIR_NAME;
    }

    public static String getFileNameForGraph() {
        return GRAPH_IMAGE_NAME + IMAGE_EXTENCION;
    }

    public static String getFileNameForTable() {
        return PROGRESSTABLE_IMAGE_NAME + IMAGE_EXTENCION;
    }
}
