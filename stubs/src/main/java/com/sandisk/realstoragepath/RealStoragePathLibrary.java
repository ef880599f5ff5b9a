// Replacement for RealStoragePathLibrary: the built-in shared storage folder and its space, from the file system.
package com.sandisk.realstoragepath;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class RealStoragePathLibrary {
    private final File storage = Environment.getExternalStorageDirectory();

    public RealStoragePathLibrary(Context context) {
    }

    public String getInbuiltStoragePath() { return storage.getAbsolutePath(); }
    public long getInbuiltStorageTotalSpace() { return storage.getTotalSpace(); }
    public long getInbuiltStorageAvailableSpace() { return storage.getFreeSpace(); }
    public long getInbuiltStorageUsedSpace() { return storage.getTotalSpace() - storage.getFreeSpace(); }
}
