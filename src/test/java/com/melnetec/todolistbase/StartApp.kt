package com.melnetec.todolistbase

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app: `mvn -B test -Dtest=StartApp`. Prints the text the launcher screen shows and
 * writes target/start.png (a phone of 360 x 640 dp). Not a test of its own (surefire's default
 * names leave it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = LauncherScreen.launch()
        println("== ${activity.javaClass.name}")
        LauncherScreen.shownText(activity.window.decorView).forEach { println(it) }
        val png = File("target/start.png")
        LauncherScreen.writePng(activity, png)
        println("== picture: ${png.absolutePath}")
    }
}
