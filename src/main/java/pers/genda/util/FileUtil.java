/*
 * File helpers: deleting, checking that a path exists, reading a whole file through StreamUtil,
 * and writing UTF-8 text that creates missing parent folders and reports success as a boolean.
 */
package pers.genda.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            // Only regular files are deleted; a directory or a missing path is left alone, and the
            // result of delete is not checked.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    public static boolean fileIsExist(String path) {
        return path != null && new File(path).exists();
    }

    public static String readSDFile(String path) throws IOException {
        return StreamUtil.streamToString(new FileInputStream(path));
    }

    /**
     * 写到应用私有目录 getFilesDir()/fileName
     */
    public static boolean writeFile(Context context, String fileName, String content) {
        return writeSDFile(new File(context.getFilesDir(), fileName).getAbsolutePath(), content);
    }

    public static boolean writeSDFile(String path, String content) {
        File file = new File(path);
        // getParentFile is null for a bare file name, so mkdirs runs only when there is a parent
        // path to create before the stream opens.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Null content writes an empty file; the stream replaces any existing content instead
            // of appending.
            fos.write((content == null ? "" : content).getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
