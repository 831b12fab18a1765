package com.zennedor.baselib.utils

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.BaseApp
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object FileUtils {
    const val SYSTEM_ROOT_PATH = "/storage/"
    const val SYSTEM_PATH = "/storage/emulated/0"

    //存放缓存文件的文件夹地址
    val PATH: String
        get() {
            // Each read rebuilds the path from the app's external files directory and calls mkdirs
            // when it is missing, returning the path whether or not creation succeeded.
            val dataDir = File(BaseApp.instance?.getExternalFilesDir(null)?.absolutePath)
            return if (dataDir.exists()) {
                dataDir.path
            } else {
                dataDir.mkdirs()
                dataDir.path
            }
        }

    fun exist(path: String): Boolean {
        return File(path).exists()
    }

    fun existUrl(url: String): Boolean {
        // Looks up the name with its extension, from getFileName, in resCacheDir, while
        // existCacheFile and existCacheFilePath look up the extension-less name from getName.
        val cachePath = File(resCacheDir, getFileName(url))
        return cachePath.exists()
    }

    fun existCacheFile(cacheDir: String, url: String): Boolean {
        return File(cacheDir, getName(url)).exists()
    }

    /*
    确认本地缓存目录是否已经有了这个文件
     */
    fun existCacheFilePath(cacheDir: String, url: String): String {
        val cachePath = File(cacheDir, getName(url))
        return if (cachePath.exists()) cachePath.absolutePath else ""
    }

    fun getResFilePath(url: String): String {
        val cachePath = File(resCacheDir, getFileName(url))
        return cachePath.absolutePath
    }

    /**
     * Takes the text after the last slash, so "a/b/song.mp3" gives "song.mp3"; a string without
     * any slash gives "".
     */
    fun getFileName(url: String?): String {
        return if (url == null) {
            ""
        } else if (url.contains("/")) {
            url.substring(url.lastIndexOf("/") + 1, url.length)
        } else ""
    }

    /**
     * Takes the text between the last slash and the first "?", so "a/x.mp3?t=1" gives "x.mp3"; a
     * URL without "?" gives "".
     */
    fun getUrlMusicName(url: String?): String {
        return if (url == null) {
            ""
        } else if (url.contains("?")) {
            url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"))
        } else ""
    }

    /**
     * A dot only counts as a suffix separator when it lies after the last slash: "a/f.mp3" gives
     * "mp3", but "a/b.c/f" gives "" since the dot at index 3 precedes the slash at 5.
     */
    fun getSuffixName(url: String?): String {
        return if (url == null) {
            ""
        } else if (url.lastIndexOf(".") > url.lastIndexOf("/")) {
            url.substring(url.lastIndexOf(".") + 1, url.length)
        } else ""
    }


    /**
     * Strips both the folder part and the extension: "a/song.mp3" gives "song", "a/song" gives
     * "song"; with no slash, lastIndexOf returns -1 so the substring starts at 0.
     */
    fun getName(url: String?): String {
        return if (url == null || TextUtils.isEmpty(url)) {
            ""
        } else if (url.lastIndexOf(".") > url.lastIndexOf("/")) {
            url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."))
        } else url.substring(url.lastIndexOf("/") + 1, url.length)
    }


    /**
     * The result has the form "<date>_<random>.<suffix>". If the file name has no dot, the suffix
     * is empty and the name ends in ".".
     */
    fun randomFileName(filePath: String): String {
        return String.format(
            "%s_%s.%s",
            DateUtils.toYMDHMD2(System.currentTimeMillis()),
            AppUtils.randomStr(),
            getSuffixName(filePath)
        )
    }


    /**
     * Like every directory getter below, each read joins PATH with a subfolder and creates it if
     * absent, so the trailing "/" stays in the returned string.
     */
    val jsonCacheDir: String
        get() = mkdirs("$PATH${File.separator}.dataCache/")

    val imgCacheDir: String
        get() = mkdirs("$PATH${File.separator}.img/")

    /**
     * The JVM name is changed because the imgCacheDir property's getter already compiles to
     * getImgCacheDir, which this function would otherwise clash with.
     */
    @JvmName("imgCacheDirPath")
    fun getImgCacheDir() = imgCacheDir

    val resCacheDir: String
        get() = mkdirs("$PATH${File.separator}.resData/")
    val bqbCacheDir: String
        get() = mkdirs("$PATH${File.separator}.bqb/")

    val musicCacheDir: String
        get() = mkdirs("$PATH${File.separator}.MusicCache/")

    val musicDir: String
        get() = mkdirs("$PATH${File.separator}Music/")

    val downloadDir: String
        get() = mkdirs("$PATH${File.separator}Download/")

    val moviesDir: String
        get() = mkdirs("$PATH${File.separator}Movies/")

    /**
     * 歌词
     */
    val lrcDir: String
        get() = mkdirs("$PATH${File.separator}.Lyric/")

    /**
     * 这里是app的音频目录
     */
    val audioDir: String
        get() = mkdirs("$PATH${File.separator}.audio/")

    /**
     * 本地手动下的歌词目录
     */
    val localLrcDir: String
        get() = mkdirs("$PATH${File.separator}lrc/")

    /**
     * Returns the argument unchanged rather than a normalized path, and ignores whether mkdirs
     * succeeded.
     */
    fun mkdirs(dir: String): String {
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return dir
    }

    /**
     * 删除音乐缓存文件夹里超过一周的文件
     */
    fun readAWeekFiles() {

        // Deletes plain files whose last modification is at least 604,800,000 ms (seven days) old;
        // subdirectories are left untouched.
        val files = File(musicCacheDir).listFiles()
        for (i in files!!.indices) {
            if (files[i].isFile) {
                val withinAWeek = files[i].lastModified() + 7 * 24 * 60 * 60 * 1000
                if (System.currentTimeMillis() >= withinAWeek) {
                    LogUtils.e("===删除缓存文件==" + files[i].name)
                    files[i].delete()
                }
            }
        }
    }

    fun delAWeekJsonCacheFiles() {
        // The age limit here is three days, 259,200,000 ms, computed in Int before being added to
        // the Long timestamp.
        val files = File(jsonCacheDir).listFiles()
        for (i in files!!.indices) {
            if (files[i].isFile) {
                val withinAWeek =
                    files[i].lastModified() + 3 * 24 * 60 * 60 * 1000
                if (System.currentTimeMillis() >= withinAWeek) {
                    files[i].delete()
                }
            }
        }
    }


    fun readFileContent(inputStream: InputStream): String? {
        var content: String? = null
        // Blocks the calling thread until the IO dispatcher finishes reading.
        runBlocking(Dispatchers.IO) {
            val sb = StringBuilder()
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(InputStreamReader(inputStream))
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    // Every line, including the last, is followed by "\n", so "a\r\nb" becomes
                    // "a\nb\n"; an empty stream yields "".
                    sb.append(line)
                    sb.append("\n")
                }
                content = sb.toString()
            } catch (e: IOException) {
                e.printStackTrace()
                content = null
            } finally {
                // Closing the reader also closes the InputStreamReader and the passed stream, so
                // the caller cannot reuse it.
                reader?.close()
            }
        }
        return content
    }

    /**
     * The size of the external cache directory, formatted as text by the utility library's
     * getSize.
     */
    val appCacheFileSize: String
        get() = com.blankj.utilcode.util.FileUtils.getSize(BaseApp.instance.externalCacheDir)
}
