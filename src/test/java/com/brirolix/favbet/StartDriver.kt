package com.brirolix.favbet

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cf.StandardMessageCodec
import cf.y_2
import io.flutter.plugin.common.MethodCall
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import messagingserver.MessagingServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBiometricPrompt
import se.b_2

/**
 * Starts the app under Robolectric and plays the Dart side. Each line of standard input is one of:
 *   CHANNEL METHOD [JSON-ARGUMENTS]   a method call
 *   CHANNEL [JSON-LIST]               a Pigeon message; {"#TYPE":[FIELDS]} is a Pigeon class value
 *   screenshot FILE.png               a PNG of the current screen
 *   activityResult REQUEST RESULT     an activity result handed to the plug-ins (prints whether one handled it)
 *   biometric success|cancel|CODE     the user at the biometric prompt: authenticates, cancels, or an error CODE
 *   messagingServer                   starts the messaging server stand-in; later lines may hold {channelKey}, its
 *                                     channel key, and {jwt:EXTERNAL_ID}, a JWT it signs for that user
 *   open                              the Activity the app started last comes up, as Android brings it up
 *   tap TEXT                          the user taps what shows TEXT in the activity that came up last
 * It prints each reply, each call the app makes to Dart and each Activity the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDriver {
    @Test
    fun run() {
        val main = start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) { println(it) }
        var server: MessagingServer? = null
        var started: Intent? = null
        var shown: Activity = main
        System.`in`.bufferedReader().forEachLine { input ->
            val line = server?.let { s -> input.replace("{channelKey}", s.channelKey).replace(Regex("\\{jwt:([^}]*)}")) { s.jwt(it.groupValues[1]) } } ?: input
            val parts = line.trim().split(Regex("\\s+"), 3)
            when {
                line.isBlank() || line.trimStart().startsWith("#") -> {}
                parts[0] == "screenshot" -> screenshot(shown, File(parts[1]))
                parts[0] == "open" -> shown = open(started ?: return@forEachLine println("no activity started")).also { println("opened ${it.javaClass.simpleName}") }
                parts[0] == "tap" -> println("tapped: " + tap(shown, line.trim().substringAfter(' ')))
                parts[0] == "messagingServer" -> server = MessagingServer().start().also { println("messaging server: ${it.baseUrl}") }
                parts[0] == "activityResult" -> println("handled: " + engine(main).plugins.onActivityResult(parts[1].toInt(), parts[2].toInt(), null))
                parts.size > 1 && parts[1].startsWith("[") -> {
                    val message = toValue(Json.parseToJsonElement(line.trim().substringAfter(' ')))
                    var replied = false
                    engine(main).c.backend.handleMessageFromDart(parts[0], PigeonAwareCodec.encodeMessage(message)) {
                        replied = true
                        println("reply: " + toJson(PigeonAwareCodec.decodeMessage(it)))
                    }
                    val deadline = System.currentTimeMillis() + 2_000
                    while (!replied && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
                    if (!replied) println("waiting for the reply")
                }
                parts[0] == "biometric" -> {
                    when (parts[1]) {
                        "success" -> ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                        "cancel" -> ShadowBiometricPrompt.cancelCurrentSession()
                        else -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(parts[1].toInt(), parts.getOrElse(2) { "" })
                    }
                    shadowOf(Looper.getMainLooper()).idle()
                }
                else -> println("reply: " + call(main, parts[0], parts[1], parts.getOrNull(2)?.let { toValue(Json.parseToJsonElement(it)) }))
            }
            shadowOf(Looper.getMainLooper()).idle() // what the call posted to the main thread (calls to Dart) runs now
            for (activity in setOf(main, shown)) started = reportStarted(activity) { println(it) } ?: started
        }
    }

    /** A Pigeon class value: its codec type (128 and up) and its field list; in JSON {"#TYPE":[FIELDS]}. */
    data class PigeonValue(val type: Int, val fields: Any?)

    /** The standard codec that also carries Pigeon class values, whatever the API. */
    object PigeonAwareCodec : StandardMessageCodec() {
        override fun readValueOfType(type: Int, buffer: ByteBuffer): Any? =
            if (type >= 128) PigeonValue(type, readValue(buffer)) else super.readValueOfType(type, buffer)

        /** Pigeon's Dart codec writes every int as a 64-bit one. */
        override fun writeValue(stream: java.io.ByteArrayOutputStream, value: Any?): Unit = when (value) {
            is PigeonValue -> stream.write(value.type).also { writeValue(stream, value.fields) }
            is Int -> super.writeValue(stream, value.toLong())
            else -> super.writeValue(stream, value)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartDriver::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }

        /** Launches LauncherActivity with [intent] and the MainActivity it starts; prints what happens. */
        fun start(intent: Intent, out: (String) -> Unit = {}): MainActivity {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
            out("started LauncherActivity: $intent")
            val forwarded = shadowOf(launcher).nextStartedActivity
            out("activity started: $forwarded")
            val controller = Robolectric.buildActivity(MainActivity::class.java, forwarded).create()
            val executor = engine(controller.get()).c
            executor.backend.dart = { channel, message, callback ->
                out("to Dart: $channel " + describe(message))
                // Dart's Pigeon handlers answer a void call with an empty list.
                callback?.reply(if (channel.startsWith("dev.flutter.pigeon.")) PigeonAwareCodec.encodeMessage(listOf<Any?>()) else null)
            }
            out("MainActivity configured the engine; channels: ${executor.backend.channels}")
            return controller.start().postCreate(null).resume().visible().get()
        }

        fun engine(main: MainActivity): b_2 = main.d.e.f

        /** Sends a method call from Dart and returns its reply as text: a value, an error or notImplemented. */
        fun call(main: MainActivity, channel: String, method: String, arguments: Any?): String {
            val reply = send(main, channel, y_2.b.encodeMethodCall(MethodCall(method, arguments)))
                ?: return "notImplemented"
            return try {
                "success " + toJson(y_2.b.decodeEnvelope(reply))
            } catch (e: cf.FlutterError) {
                "error ${e.code} ${e.message} ${toJson(e.details)}"
            }
        }

        fun send(main: MainActivity, channel: String, message: ByteBuffer?): ByteBuffer? {
            val replies = java.util.concurrent.LinkedBlockingQueue<Any>()
            engine(main).c.backend.handleMessageFromDart(channel, message) { replies.add(it ?: Unit) }
            var reply: Any? = null
            val deadline = System.currentTimeMillis() + 10_000
            while (reply == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                reply = replies.poll(10, TimeUnit.MILLISECONDS)
            }
            return (reply ?: error("no reply on $channel")) as? ByteBuffer
        }

        /** Prints each Activity [main] started since; gives the last one. */
        fun reportStarted(main: Activity, out: (String) -> Unit): Intent? {
            var last: Intent? = null
            while (true) {
                val started = shadowOf(main).nextStartedActivity ?: return last
                last = started
                val inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                out("activity started: $started" + (inner?.let { " with $it ${it.extras}" } ?: ""))
            }
        }

        /** Brings up the Activity that [intent] starts: created, started and resumed. */
        fun open(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

        /** The user taps the view that shows [text] once it shows (within 10 s), then the app works 2 s; false if none took the tap. */
        fun tap(activity: Activity, text: String): Boolean {
            val deadline = System.currentTimeMillis() + 10_000
            while (!tap(activity.window.decorView, text)) {
                if (System.currentTimeMillis() > deadline) return false
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            repeat(200) { shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
            return true
        }

        private fun tap(view: View, text: String): Boolean = if (view is TextView && view.text.toString() == text) view.performClick()
            else view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), text) }

        private fun describe(message: ByteBuffer?): String = try {
            y_2.b.decodeMethodCall(message?.duplicate()).let { "${it.method} ${toJson(it.arguments)}" }
        } catch (e: RuntimeException) {
            toJson(PigeonAwareCodec.decodeMessage(message))
        }

        private fun screenshot(main: Activity, file: File) {
            val view = main.window.decorView
            val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $file")
        }

        fun toValue(element: JsonElement): Any? = when (element) {
            is JsonNull -> null
            is JsonPrimitive -> if (element.isString) element.content
            else element.booleanOrNull ?: element.intOrNull ?: element.longOrNull ?: element.doubleOrNull
            is JsonArray -> element.map { toValue(it) }
            is JsonObject -> element.keys.singleOrNull()?.takeIf { it.startsWith("#") }
                ?.let { PigeonValue(it.substring(1).toInt(), toValue(element.getValue(it))) }
                ?: element.mapValues { toValue(it.value) }
        }

        fun toJson(value: Any?): String = when (value) {
            null -> "null"
            is String -> JsonPrimitive(value).toString()
            is List<*> -> value.joinToString(",", "[", "]") { toJson(it) }
            is Map<*, *> -> value.entries.joinToString(",", "{", "}") { toJson(it.key.toString()) + ":" + toJson(it.value) }
            is ByteArray -> value.joinToString(",", "[", "]")
            is PigeonValue -> "{\"#${value.type}\":" + toJson(value.fields) + "}"
            else -> value.toString()
        }
    }
}
