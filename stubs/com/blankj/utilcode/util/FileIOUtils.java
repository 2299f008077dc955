// Stand-in for blankj's FileIOUtils: writeFileFromIS(file, in, append, listener) writes a stream
// to a file.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * Returns false when the file cannot be written; the listener (progress) is not reported.
     */
    public static boolean writeFileFromIS(File file, InputStream in, boolean append, Object listener) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Unlike the library, which closes the input stream when done, this stub leaves it open.
        try (OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}
