// Plain stand-in for the Hyphenate SDK's util.PathUtil: where chat files are kept.
package com.hyphenate.util;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** The folder for chat pictures, under the temp folder (the app's cache folder on Android). */
    public File getImagePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "chat/image");
        dir.mkdirs();
        return dir;
    }
}
