/*
 * Copies an OkHttp response body into a file chunk by chunk and passes progress to the callback.
 * It creates the target directory first if needed, and closes both streams when the copy ends or
 * throws.
 */
package com.zennedor.baselib.update.update_app.utils;

import com.zennedor.baselib.update.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileUtil {

    /**
     * Writes the body to path/fileName, reporting the share written (0..1) and the total size on
     * the calling thread each time the whole percentage grows.
     */
    public static File saveFile(ResponseBody body, String path, String fileName, HttpManager.FileCallback callback) throws IOException {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + path);
        }
        File file = new File(dir, fileName);
        long total = body.contentLength();
        long written = 0;
        // Starting below zero means the first chunk always reports, even when it is under 1%.
        int percent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // When the length is unknown (contentLength gives -1) or the body is empty, no
                // progress is reported. With a total of 100000, the first 8192 bytes give 8% and
                // one call.
                if (total > 0 && (int) (written * 100 / total) > percent) {
                    percent = (int) (written * 100 / total);
                    callback.onProgress(written / (float) total, total);
                }
            }
        }
        return file;
    }
}
