/*
 * Runs one deferred action, chosen by the integer kind, on a captured receiver and payload. Each
 * branch casts both to the types it expects, so a kind paired with the wrong objects fails with
 * ClassCastException when run. Most branches forward to a single call. Kind 9 parses an incoming
 * RTSP message, given as a list of lines, and reads and updates the client reached through the
 * handler: pending requests keyed by CSeq, the URI, credentials, session id, timeout, auth info, a
 * keep-alive runnable and a state value. Every kind outside 0 to 9 posts a string to a webview
 * JavaScript channel through a Flutter pigeon message channel.
 */
package app.dispatch4

import android.net.Uri
import android.util.LongSparseArray
import android.view.View
import android.widget.ImageView
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import app.collect.g0_2
import k0.u0_2
import nc.e0_2
import nc.g1_2
import nc.i0_2
import nc.l1_2
import app.dispatch4.d_2
import app.dispatch4.s
import z5.a0_2
import z5.c0_2
import z5.y_2
import z5.z_2
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import java.util.Locale

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on the captured [receiver] and [payload].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val owner = receiver as d_2
                val task = payload as DispatchRunnable
                // owner.c.n() runs before the lock is taken, so it is not serialized with the
                // nested task.
                owner.c.n()
                val guard = owner.b
                // The nested task runs while holding the monitor of guard.a, after guard.b().
                // Other code that synchronizes on the same object cannot interleave with it.
                synchronized(guard.a) {
                    guard.b()
                    task.run()
                }
            }
            1 -> {
                val owner = receiver as s
                val state = payload as u0_2
                // The value computed by owner.P from the state and owner.X is stored with set,
                // replacing whatever d0 held.
                owner.d0.set(owner.P(state, owner.X, 0))
            }
            2 -> {
                val icon: View = receiver as ImageView
                val receiptView = payload as MessageReceiptView
                icon.setVisibility(View.VISIBLE)
                val label = receiptView.e
                // Any running animation on the label is cancelled first so the fade starts from a
                // known state. The label is reset to alpha 0 and INVISIBLE, then fades to alpha 1
                // over 300 ms.
                label.animate().cancel()
                label.setAlpha(0f)
                label.setVisibility(View.INVISIBLE)
                label.animate()
                    .alpha(1f)
                    .setDuration(300L)
                    .withEndAction(n5.v_2(label, 21))
                    .start()
                // Only for an outbound message that is still sending is control handed to
                // receiptView.a(). Otherwise the label is made VISIBLE at once, and its alpha
                // still rises from 0 through the animation.
                if (receiptView.v.a.b == xn.a_2.OUTBOUND_SENDING) {
                    receiptView.a()
                } else {
                    label.setVisibility(View.VISIBLE)
                }
            }
            3 -> {
                j3.a_2.a(receiver as y0.c_2, payload as LongSparseArray<*>)
            }
            4 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I`(
                    receiver as t3.c_2,
                    payload as Exception
                )
            }
            5 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(
                    receiver as t3.c_2,
                    payload as kotlin.jvm.internal.i0_2
                )
            }
            6 -> {
                val channel = receiver as de.j_2
                channel.b.a(payload)
            }
            7 -> {
                (receiver as t3.c_2).b(payload)
            }
            8 -> {
                (receiver as t3.c_2).onResult(payload as t3.j_2)
            }
            9 -> {
                // Handles an incoming RTSP message: either a response to a pending
                // request, or a request from the server, which is answered with 405.
                val handler = receiver as wn.b_2
                @Suppress("UNCHECKED_CAST")
                val lines = payload as i0_2<String>
                // Later steps read and change fields on this client: G is the sender used for
                // outgoing requests and F maps CSeq numbers to requests awaiting a response.
                val client = handler.e as z5.l
                val sender = client.G
                val pendingRequests = client.F
                val statusPattern = z5.x_2.b
                // The first line decides the path: a line that matches the status pattern is
                // handled as a response to one of the client's requests, and any other line as a
                // request from the server.
                if (statusPattern.matcher(lines[0]).matches()) {
                    // A fresh matcher is created and matches() is called on it before group(),
                    // which requires a successful match.
                    val matcher = statusPattern.matcher(lines[0])
                    di.l.k(matcher.matches())
                    val statusText = matcher.group(1)!!
                    val statusCode = Integer.parseInt(statusText)
                    // The first empty line separates headers from body. For lines ["RTSP/1.0 200
                    // OK", "CSeq: 3", "", "v=0"], blankIndex is 2, the headers are ["CSeq: 3"] and
                    // the body lines are ["v=0"].
                    val blankIndex = lines.indexOf("")
                    di.l.k(blankIndex > 0)
                    val headerLines = lines.subList(1, blankIndex)
                    val builder = sn.c_2(29)
                    builder.t(headerLines)
                    val headers = z5.m_2(builder)
                    val separator = z5.x_2.h
                    val body = hh.u_2(separator, 3).c(lines.subList(blankIndex + 1, lines.size))
                    // CSeq is mandatory. A missing header fails on !! and a non-numeric one fails
                    // in parseInt, both before the try block, so either exception leaves run
                    // uncaught.
                    val cseqText = headers.b("CSeq")!!
                    val cseq = Integer.parseInt(cseqText)
                    val errorSink = client.d
                    // A response whose CSeq matches no pending request is dropped silently. A
                    // matched request is removed so each CSeq is handled once.
                    val request = pendingRequests.get(cseq) as y_2? ?: return
                    pendingRequests.remove(cseq)
                    val method = request.b
                    val failure: Exception
                    try {
                        if (statusCode != 200) {
                            if (statusCode != 401) {
                                if (statusCode != 461) {
                                    if (statusCode != 301 && statusCode != 302) {
                                        // Any status other than 200, 401, 461, 301 or 302 is
                                        // reported through z5.l.a with the method name and the
                                        // code, as in "<name> 404".
                                        z5.l.a(
                                            client,
                                            androidx.datastore.preferences.protobuf.l(
                                                z5.x_2.g(method) + " " + statusCode
                                            )
                                        )
                                        return
                                    }
                                    // A redirect sets the state back to 0, except when it is -1.
                                    if (client.O != -1) {
                                        client.O = 0
                                    }
                                    val location = headers.b("Location")
                                    if (location == null) {
                                        errorSink.f("Redirection without new location.", null)
                                        return
                                    }
                                    // The client switches to the Location URI and takes its user
                                    // info as new credentials when present, then re-sends request
                                    // code 2 with Accept: application/sdp under the current
                                    // session.
                                    val newUri = Uri.parse(location)
                                    client.H = newUri
                                    val userInfo = z5.x_2.d(newUri)
                                    if (userInfo != null) {
                                        client.J = userInfo
                                    }
                                    val uri = client.H
                                    val session = client.K
                                    sender.r(
                                        sender.l(
                                            2,
                                            session,
                                            l1_2.g(1, arrayOf<Any?>("Accept", "application/sdp"), null),
                                            uri
                                        )
                                    )
                                    return
                                }
                                val message = z5.x_2.g(method) + " " + statusCode
                                val transport = request.c.b("Transport")!!
                                // For 461, a request with method code 10 whose Transport header
                                // lacks "TCP" is reported wrapped in z5.s. Every other case gets
                                // the general wrapper.
                                z5.l.a(
                                    client,
                                    if (method == 10 && !transport.contains("TCP")) {
                                        z5.s(message)
                                    } else {
                                        androidx.datastore.preferences.protobuf.l(message)
                                    }
                                )
                                return
                            }
                            // A 401 is retried once, and only when credentials exist. Q is set
                            // after the retry, so a second 401 falls through to the error report
                            // below.
                            if (client.J != null && !client.Q) {
                                val challenges = headers.a_3.g(z5.m_2.a("WWW-Authenticate"))
                                if (challenges.isEmpty()) {
                                    // This exception is caught at the end of the try block and
                                    // reported like other failures.
                                    throw g5.i0_2.b("Missing WWW-Authenticate header in a 401 response.", null)
                                }
                                var index = 0
                                // Each challenge is parsed and stored in N in turn. The loop stops
                                // at the first whose a equals 2, so with values 1 then 2 it stops
                                // at index 1. If none has that value, N keeps the last one parsed.
                                while (index < challenges.size) {
                                    val authInfo = z5.x_2.e(challenges[index] as String)
                                    client.N = authInfo
                                    if (authInfo.a == 2) {
                                        break
                                    }
                                    index++
                                }
                                sender.q()
                                client.Q = true
                                return
                            }
                            z5.l.a(
                                client,
                                androidx.datastore.preferences.protobuf.l(z5.x_2.g(method) + " " + statusCode)
                            )
                            return
                        }
                        // A 200 response is dispatched on the method code of the original request.
                        // An unknown code throws IllegalStateException, which neither catch below
                        // handles.
                        when (method) {
                            1, 3, 7, 8, 9, 11, 12 -> {
                                return
                            }
                            2 -> {
                                handler.c(wn.b_2(headers, c0_2.a(body)))
                                return
                            }
                            4 -> {
                                // If a keep-alive already exists, the reply is ignored. An empty
                                // Public list does not block the follow-up request, but a
                                // non-empty list without code 2 is reported as an error.
                                val publicMethods = i0_2.q(z5.x_2.b(headers.b("Public")))
                                if (client.M != null) {
                                    return
                                }
                                if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                    errorSink.f("DESCRIBE not supported.", null)
                                    return
                                }
                                val uri = client.H
                                val session = client.K
                                sender.r(
                                    sender.l(
                                        2,
                                        session,
                                        l1_2.g(1, arrayOf<Any?>("Accept", "application/sdp"), null),
                                        uri
                                    )
                                )
                                return
                            }
                            5 -> {
                                handler.d()
                                return
                            }
                            6 -> {
                                val rangeText = headers.b("Range")
                                // A missing Range header uses the default z_2.c.
                                val range = if (rangeText == null) z_2.c else z_2.a(rangeText)
                                // A malformed RTP-Info header is replaced by g1_2.w instead of
                                // failing the whole response.
                                val trackTimings: g1_2 = try {
                                    val rtpInfo = headers.b("RTP-Info")
                                    if (rtpInfo == null) {
                                        g1_2.w
                                    } else {
                                        a0_2.a(client.H, rtpInfo)
                                    }
                                } catch (e: g5.i0_2) {
                                    g1_2.w
                                }
                                val timings = i0_2.q(trackTimings)
                                val state = client.O
                                // This response is accepted only in state 1 or 2, and it leaves
                                // the client in state 2.
                                di.l.v(state == 1 || state == 2)
                                client.O = 2
                                if (client.M == null) {
                                    // The keep-alive is created only once, with half the stored
                                    // timeout as its interval; L = 60000 gives 30000. The i flag
                                    // stops it from being posted twice.
                                    val interval = client.L / 2L
                                    val keepAlive = z5.k(client, interval)
                                    client.M = keepAlive
                                    if (!keepAlive.i) {
                                        keepAlive.i = true
                                        keepAlive.d.postDelayed(keepAlive, interval)
                                    }
                                }
                                client.S = -9223372036854775807L
                                // The start of the range and the per-track timings are passed to
                                // the client's listener e.
                                client.e.d(g0_2.P(range.a), timings)
                                return
                            }
                            10 -> {
                                val sessionHeader = headers.b("Session")
                                val transport = headers.b("Transport")
                                // Both Session and Transport are required. A missing one throws an
                                // exception that is caught below and reported.
                                if (sessionHeader == null || transport == null) {
                                    throw g5.i0_2.b("Missing mandatory session or transport header", null)
                                }
                                val sessionInfo = z5.x_2.c(sessionHeader)
                                // Unless the state is -1, the client moves to state 1 and stores
                                // the session id and timeout before client.b() runs.
                                di.l.v(client.O != -1)
                                client.O = 1
                                client.K = sessionInfo.i as String
                                client.L = sessionInfo.e
                                client.b()
                                return
                            }
                            else -> throw IllegalStateException()
                        }
                    } catch (e: g5.i0_2) {
                        failure = e
                    } catch (e: IllegalArgumentException) {
                        failure = e
                    }
                    // Parse failures from any of the branches above end here, wrapped and reported
                    // through the same z5.l.a path as error statuses.
                    z5.l.a(client, androidx.datastore.preferences.protobuf.l(failure))
                } else {
                    val matcher = z5.x_2.a.matcher(lines[0])
                    di.l.k(matcher.matches())
                    val methodText = matcher.group(1)!!
                    // The method and URI are parsed only so that malformed input throws. Their
                    // results, like the body built below, are not used.
                    z5.x_2.a(methodText)
                    val uriText = matcher.group(2)!!
                    Uri.parse(uriText)
                    val blankIndex = lines.indexOf("")
                    di.l.k(blankIndex > 0)
                    val headerLines = lines.subList(1, blankIndex)
                    val builder = sn.c_2(29)
                    builder.t(headerLines)
                    val headers = z5.m_2(builder)
                    val separator = z5.x_2.h
                    hh.u_2(separator, 3).c(lines.subList(blankIndex + 1, lines.size))
                    val cseqText = headers.b("CSeq")!!
                    var cseq = Integer.parseInt(cseqText)
                    val owner = sender.v as z5.l
                    // Whatever the server asked for, the reply is a 405 carrying the server's
                    // CSeq, the owner's i and session K, and an empty body.
                    val responseBuilder = sn.c_2(owner.i, owner.K, cseq)
                    val response = c2.a_2(405, z5.m_2(responseBuilder), "")
                    val responseHeaders = response.i_3 as z5.m_2
                    val status = response.e
                    di.l.k(responseHeaders.b("CSeq") != null)
                    val output = e0_2(4)
                    // Reason phrases exist only for the listed codes, and any other status throws
                    // IllegalArgumentException. Here the status is always 405.
                    val reason = when (status) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    // The message is assembled as a status line, then one "name: value" line for
                    // each value of each header, then an empty line and the body. Locale.US keeps
                    // the formatting independent of the device locale.
                    output.b("RTSP/1.0 " + status + " " + reason)
                    val headerMap = responseHeaders.a_3
                    val names = headerMap.v.keySet().l_3()
                    while (names.hasNext()) {
                        val name = names.next() as String
                        val values = headerMap.g(name)
                        for (index in 0 until values.size) {
                            output.b(String.format(Locale.US, "%s: %s", name, values[index]))
                        }
                    }
                    output.b("")
                    output.b(response.v as String)
                    val message = output.g()
                    // The text is written out through the owner's I.
                    owner.I.b(message)
                    // The sender's sequence counter never decreases and becomes at least one past
                    // the server's CSeq. With e = 3 and CSeq 7, e becomes 8. With e = 10, it stays
                    // 10.
                    val lastSequence = sender.e
                    cseq++
                    sender.e = Math.max(lastSequence, cseq)
                }
                return
            }
            else -> {
                val channel = receiver as zf.p_2
                val message = payload as String
                val api = channel.b
                val callback = wl.g_2(10)
                val registrar = api.a
                // A channel not registered with the registrar's instance manager is not sent.
                // Instead wf.h_2.l is called with the missing-instance error text.
                if (!(registrar.i as p9.c_2).d(channel)) {
                    wf.h_2.l(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.e as cf.f_2
                    val codec = registrar.v()
                    // A list of the channel and the message is sent on the named pigeon channel
                    // with the registrar's codec, and the reply goes to the wrapped callback.
                    a5.e_2(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec,
                        null,
                        4
                    ).M(kotlin.collections.a0_2.i(channel, message), vc.n_2(callback, 28))
                }
                return
            }
        }
    }
}
