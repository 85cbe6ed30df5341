package com.brirolix.favbet

import java.io.DataInputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import transport.bayeux.BayeuxOptionalFields
import transport.bayeux.ConnectMessage
import transport.bayeux.DisconnectMessage
import transport.bayeux.FayeClientListener
import transport.bayeux.SubscribeMessage
import transport.client.FayeClient

/** The Bayeux client handshakes, subscribes and hands on what is published, over a real websocket. */
class RealtimeClientTest {
    /** A one-connection websocket server that records the client's messages and sends what it is told. */
    private class Server : AutoCloseable {
        val socket = ServerSocket(0)
        val received = LinkedBlockingQueue<String>()
        @Volatile lateinit var out: OutputStream
        private val thread = Thread { serve(socket.accept()) }.apply { isDaemon = true; start() }

        private fun serve(client: Socket) {
            val input = DataInputStream(client.getInputStream())
            val head = StringBuilder()
            while (!head.endsWith("\r\n\r\n")) head.append(input.read().toChar())
            val key = Regex("Sec-WebSocket-Key: (.+)\r\n", RegexOption.IGNORE_CASE).find(head)!!.groupValues[1].trim()
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
            )
            out = client.getOutputStream()
            out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            out.flush()
            while (true) {
                val b0 = input.read()
                if (b0 < 0) return
                var len = (input.read() and 0x7f).toLong()
                if (len == 126L) len = input.readUnsignedShort().toLong() else if (len == 127L) len = input.readLong()
                val mask = ByteArray(4).also { input.readFully(it) }
                val data = ByteArray(len.toInt()).also { input.readFully(it) }
                for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                if (b0 and 0x0f == 8) return
                received.add(String(data))
            }
        }

        fun send(text: String) {
            val data = text.toByteArray()
            synchronized(this) {
                out.write(0x81)
                if (data.size < 126) out.write(data.size) else { out.write(126); out.write(data.size shr 8); out.write(data.size and 0xff) }
                out.write(data)
                out.flush()
            }
        }

        /** The next message the client sent, as a JSON object. */
        fun next() = Json.parseToJsonElement(received.poll(5, TimeUnit.SECONDS)!!).jsonObject

        override fun close() = socket.close()
    }

    @Test
    fun handshakesSubscribesAndReceives() {
        Server().use { server ->
            val events = LinkedBlockingQueue<String>()
            val client = FayeClient("ws://127.0.0.1:${server.socket.localPort}/faye")
            client.addListener(object : FayeClientListener {
                override fun onConnected() { events.add("connected") }
                override fun onSubscribed(channel: String) { events.add("subscribed $channel") }
                override fun onMessage(channel: String, message: String) { events.add("message $channel $message") }
                override fun onDisconnected() { events.add("disconnected") }
            })
            client.send(ConnectMessage())
            val handshake = server.next()
            assertEquals("/meta/handshake", handshake["channel"]!!.jsonPrimitive.content)
            server.send("""[{"channel":"/meta/handshake","successful":true,"clientId":"cid1","id":"1"}]""")
            assertEquals("connected", events.poll(5, TimeUnit.SECONDS))
            val connect = server.next()
            assertEquals("/meta/connect", connect["channel"]!!.jsonPrimitive.content)
            assertEquals("cid1", connect["clientId"]!!.jsonPrimitive.content)
            assertTrue(client.isConnected.get())

            val channel = "/sdk/apps/app1/appusers/user1"
            client.send(SubscribeMessage(channel, BayeuxOptionalFields(ext = """{"appId":"app1","jwt":"t"}""")))
            val subscribe = server.next()
            assertEquals(channel, subscribe["subscription"]!!.jsonPrimitive.content)
            assertEquals("t", subscribe["ext"]!!.jsonObject["jwt"]!!.jsonPrimitive.content)
            server.send("""[{"channel":"/meta/subscribe","successful":true,"subscription":"$channel"}]""")
            assertEquals("subscribed $channel", events.poll(5, TimeUnit.SECONDS))

            server.send("""[{"channel":"$channel","data":{"events":[]}}]""")
            assertEquals("message $channel {\"events\":[]}", events.poll(5, TimeUnit.SECONDS))

            client.send(DisconnectMessage())
            assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS))
            assertEquals("/meta/disconnect", server.next()["channel"]!!.jsonPrimitive.content)
        }
    }
}
