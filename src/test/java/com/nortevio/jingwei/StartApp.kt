package com.nortevio.jingwei

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The README's start command, not a test: starts the stand-in server on 127.0.0.1, launches the app through its
 * manifest's launcher (MyApp, then its launcher activity) and lets the clock run as a phone's would until the app
 * rests; then writes target/start-screen.png (where native graphics exists) and prints the texts of that screen.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {
    /** Robolectric with native graphics where its library exists for this machine, legacy graphics elsewhere. */
    class Runner(cls: Class<*>) : RobolectricTestRunner(cls.also {
        System.setProperty("robolectric.graphicsMode", if (nativeGraphics) "NATIVE" else "LEGACY")
    })

    companion object {
        private val os = System.getProperty("os.name").lowercase().let {
            if (it.startsWith("mac")) "mac" else if (it.startsWith("windows")) "windows" else "linux"
        }
        private val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }

        /** Robolectric's native runtime for this machine is on the class path: on SDK 35, android-all's android_runtime. */
        val nativeGraphics = StartApp::class.java.classLoader.getResource("native/$os/$arch/" +
            System.mapLibraryName(if (os == "windows") "libandroid_runtime" else "android_runtime")) != null

        @JvmStatic
        @BeforeClass
        fun server() {
            System.setProperty("port", System.getProperty("port", "8080"))
            println("stand-in server at " + AppHost.server.baseUrl())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var screen: Activity = AppHost.launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        val seconds = Integer.getInteger("seconds", 8)
        repeat(seconds * 10) {
            AppHost.idle(100)
            Thread.sleep(100)
            AppHost.startedActivity()?.let { screen = it }
        }
        val png = File("target/start-screen.png")
        if (nativeGraphics) {
            png.outputStream().use { screen.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: " + screen.javaClass.name + " -> " + png.absolutePath)
        } else {
            png.delete()
            println("screen: " + screen.javaClass.name + " (no picture: no native graphics for $os/$arch)")
        }
        AppHost.texts(screen.window.decorView).forEach { println("  " + it) }
    }
}
