/*
 * Converts files to single-line Base64 text and Base64 text back into files under the app's cache
 * directory, and also encodes strings as UTF-8 Base64. Encoding reads the whole file into memory
 * first. Decoding writes into an image or voice subfolder and overwrites any file of the same
 * name.
 */
package pers.genda.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 文件与 Base64 文本互转
 */
public class Base64Utils {

    public static String getBase64FromFile(String filePath) throws IOException {
        return encode(new FileInputStream(filePath));
    }

    /**
     * 只支持 file:// 或本地路径的 Uri
     */
    public static String getBase64FromUri(Uri uri) throws IOException {
        return getBase64FromFile(uri.getPath());
    }

    public static File decodeForImageFile(Context context, String base64, String fileName) throws Exception {
        return decodeToFile(new File(context.getCacheDir(), "image"), base64, fileName);
    }

    public static File decodeForVoiceFile(Context context, String base64, String fileName) throws Exception {
        return decodeToFile(new File(context.getCacheDir(), "voice"), base64, fileName);
    }

    /**
     * 把普通字符串编码成一行 Base64
     */
    public static String setStringBase64(String str) {
        // Null is encoded as empty text, and NO_WRAP gives one line without breaks.
        return Base64.encodeToString((str == null ? "" : str).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    private static String encode(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until the end of the stream; the finally block closes the
            // stream even when reading fails.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    private static File decodeToFile(File dir, String base64, String fileName) throws IOException {
        // The result of mkdirs is not checked, and a folder that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // DEFAULT decoding accepts input that contains line breaks. The file is created or
            // truncated before decoding, so invalid Base64 leaves it empty and the
            // IllegalArgumentException propagates.
            fos.write(Base64.decode(base64, Base64.DEFAULT));
        } finally {
            fos.close();
        }
        return file;
    }
}
