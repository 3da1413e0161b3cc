/*
 * Builds file paths inside the app cache directory and turns such files into content URIs.
 * createCacheFile returns a File under cacheDir/folderName and can empty that folder first.
 * getFileUri wraps a file through FileProvider with an authority made from the application id, so
 * a file written at the path from createCacheFile can be handed out as a URI.
 */
package app.importer;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.res3.AppPreferences;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class CacheFileHelper {
    public static final CacheFileHelper INSTANCE = new CacheFileHelper();

    private CacheFileHelper() {
    }

    /**
     * Kotlin default-argument bridge: bit 8 of mask marks clearFolder as omitted, so it becomes
     * true; for example, mask 8 clears the folder even if false was passed.
     */
    public static File createCacheFile$default(CacheFileHelper cacheFileHelper, Context context, String str, String str2, boolean clearFolder, int mask, Object obj) {
        if ((mask & 8) != 0) {
            clearFolder = true;
        }
        return cacheFileHelper.createCacheFile(context, str, str2, clearFolder);
    }

    public final File createCacheFile(Context context, String folderName, String fileName, boolean clearFolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File folder = new File(context.getCacheDir(), folderName);
        try {
            if (false) {
                throw (IOException) null;
            }
            // When clearFolder is true, FilesKt.deleteRecursively runs on the folder before mkdirs recreates it.
            if (clearFolder) {
                FilesKt.deleteRecursively(folder);
            }
            folder.mkdirs();
            // Only a path is returned; nothing here creates the file itself.
            return new File(folder, fileName);
        } catch (IOException unused) {
            return null;
        }
    }

    public final Uri getFileUri(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (file == null) {
            return null;
        }
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // The authority is the application id with ".fileprovider" appended, so an id A gives
        // A.fileprovider; a null file returns null before this point.
        return FileProvider.getUriForFile(context, appPreferences.getApp().getApplicationId() + ".fileprovider", file);
    }
}
