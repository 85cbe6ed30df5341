/*
 * Runs one of twenty-nine suspendable bodies, chosen by caseIndex, reading its inputs from the
 * arg0..arg3 slots and, in cases 1, 4, 6, 8, 9, 10, 13 and 15, from the receiver passed to invoke.
 * Each secondary constructor fixes which slots are filled, so a case works only when built with
 * the layout its branch casts from; otherwise invoke fails with a ClassCastException or
 * NullPointerException. Several branches call d() before their work and f(null) in a finally block
 * on a shared holder. Several others update model.z through a read, copy and h(old, new) retry
 * loop. shareUpstream builds case-15 instances as its per-command handler.
 */
package androidx.lifecycle

import com.google.android.recaptcha.internal.a6_2
import com.google.android.recaptcha.internal.a7_2
import com.google.android.recaptcha.internal.b5_2
import com.google.android.recaptcha.internal.c5_2
import com.google.android.recaptcha.internal.c6_2
import com.google.android.recaptcha.internal.c9_2
import com.google.android.recaptcha.internal.cc_2
import com.google.android.recaptcha.internal.e7_2
import com.google.android.recaptcha.internal.f5_2
import com.google.android.recaptcha.internal.g7_2
import com.google.android.recaptcha.internal.i9_2
import com.google.android.recaptcha.internal.je_2
import com.google.android.recaptcha.internal.k7_2
import com.google.android.recaptcha.internal.m3_2
import com.google.android.recaptcha.internal.m6_2
import com.google.android.recaptcha.internal.na_2
import com.google.android.recaptcha.internal.o4_2
import com.google.android.recaptcha.internal.p4_2
import com.google.android.recaptcha.internal.p6
import com.google.android.recaptcha.internal.p9_2
import com.google.android.recaptcha.internal.q7_2
import com.google.android.recaptcha.internal.q9_2
import com.google.android.recaptcha.internal.qc_2
import com.google.android.recaptcha.internal.r7_2
import com.google.android.recaptcha.internal.s3_2
import com.google.android.recaptcha.internal.t9_2
import com.google.android.recaptcha.internal.td_2
import com.google.android.recaptcha.internal.z7_2
import java.util.Date
import java.util.Optional
import kotlin.jvm.internal.Intrinsics
import app.model.t2_2
import app.model.y3_2
import messaging.ui2.c2_2
import messaging.ui2.g1_2
import messaging.ui2.t1_2
import messaging.ui2.v2_2
import messaging.ui2.w2_2

// Several coroutine bodies share this class; caseIndex selects the body and the
// four slots hold the values it captured.
class k0_2(
    var arg0: Any?,
    var arg1: Any?,
    val arg2: Any?,
    var arg3: Any?,
    val caseIndex: Int
) : suspend (Any?) -> Any? {

    /**
     * Puts block in arg1, lifecycle in arg2 and state in arg3, which is the layout case 1 casts
     * from; arg0 stays null.
     */
    constructor(lifecycle: p_2, state: o_2, block: Function2<*, *, *>) : this(null, block, lifecycle, state, 1)

    /**
     * Leaves arg0 and arg1 null, so the branches built this way read only arg2, arg3 and the
     * receiver, as cases 9 and 10 do.
     */
    constructor(owner: k7_2, value: Any?, caseIndex: Int) : this(null, null, owner, value, caseIndex)

    /**
     * Fills only arg2; every other slot is null.
     */
    constructor(target: Any?, caseIndex: Int) : this(null, null, target, null, caseIndex)

    /**
     * Shifts its three values into arg1..arg3 and leaves arg0 null, so branches that read arg0 (2,
     * 14, 16, 18 to 20, 21, 22 and later) need the primary constructor instead.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) : this(null, first, second, third, caseIndex)

    /**
     * Stores block in arg2 and mutex in arg3 for case 0.
     */
    constructor(mutex: kh.c_2, block: Function2<*, *, *>) : this(null, null, block, mutex, 0)

    /**
     * Each branch's last expression is the result: Unit, a Result, or whatever the called task
     * returns.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val mutex = arg3 as kh.c_2
                val block = arg2 as Function2<*, *, *>
                // f(null) sits in finally, so it runs even when the awaited block throws.
                mutex.d()
                try {
                    ch.e0_2.h(aj.b_2(block, null, 2))
                } finally {
                    mutex.f(null)
                }
                Unit
            }
            1 -> {
                val scope = receiver as ch.b0_2
                // The scope comes from the receiver, not a slot, so this case must be invoked with
                // a ch.b0_2 receiver.
                ch.e0_2.C(hh.o_2.a.F, m0_2(arg2 as p_2, arg3 as o_2, scope, arg1 as Function2<*, *, *>, null))
                Unit
            }
            2 -> {
                // Uses arg0.b(arg1) to get the value passed on to cj.a_2 together with arg2 and
                // arg3.
                val info = (arg0 as cj.i_2).b(arg1 as String)
                ch.e0_2.C(hh.o_2.a, cj.a_2(info, arg2 as bf.i_2, arg3 as y9.b_2, null, 1))
                Unit
            }
            3 -> {
                val target = arg1 as i9_2
                // The target comes from arg1 rather than the receiver; the task is built from arg2
                // with the arg3 config and run against target.a.
                val task = (arg2 as a6_2).a(arg3 as s3_2)
                task.a(target.a)
            }
            4 -> {
                val target = receiver as i9_2
                val holder = arg1 as je_2
                val action = arg2 as String
                val context = arg3 as m3_2
                // Builds the task from holder.e, the action and the context, then runs it against
                // the receiver's a.
                val task = q9_2(c6_2(holder.e as com.google.android.recaptcha.internal.e1_2, action, context, 60000L, null, 0))
                task.a(target.a)
            }
            5 -> {
                val client = arg1 as aj.c_2
                // Receives the error reported from inside the timed block, if any.
                val reportedError = kotlin.jvm.internal.i0_2(0)
                try {
                    // The block built here gets reportedError, so it can record an r7_2 before
                    // failing; the call's result is cast to p4_2 and returned.
                    ch.e0_2.D(10000L, bk.b1_2(m6_2(arg2 as i9_2, client, arg3 as o4_2, reportedError, null, 0), null)) as p4_2
                } catch (e: Exception) {
                    e.message
                    // An error recorded by the block wins over the caught exception e; only when
                    // none was recorded is the result of aj.c_2.A(client, e) thrown instead.
                    throw (reportedError.d as r7_2?) ?: aj.c_2.A(client, e)
                }
            }
            6 -> ch.e0_2.h(bm.h0_2(arg1 as p6, arg2 as String, receiver as t9_2, arg3 as m3_2, null, 6))
            7 -> {
                val errorType = q7_2.B0
                val request = arg3 as a7_2
                val context = arg1 as m3_2?
                val payload = context?.x()
                val token: String? = if (payload != null) {
                    val bytes = payload.A()
                    val encoded = qc_2.c.d(bytes.size, bytes)
                    val decoded = cc_2.a.d(encoded).b()
                    val copy = com.google.android.recaptcha.internal.e0_2.y(0, decoded.size, decoded)
                    val copyBytes = copy.A()
                    qc_2.d.d(copyBytes.size, copyBytes)
                } else {
                    null
                }
                // A null or empty token fails here with q7_2.t0, before any request is built.
                if (token == null || token.length == 0) {
                    throw r7_2(errorType, q7_2.t0, null, 12)
                }
                // Every exception inside this block, an r7_2 included, is rethrown as a new r7_2
                // with q7_2.u that keeps the original as its cause.
                try {
                    val target = arg2 as t9_2
                    val task = q9_2(cj.h_2(request.a, token, null, 8))
                    val response = task.a(target) as String
                    // Wraps the response string as the only entry of a c5_2; builder.b() is called
                    // before the entry is added through builder.e.
                    val builder = c5_2.x()
                    val entryBuilder = b5_2.w()
                    entryBuilder.g(response)
                    val entry = entryBuilder.e() as b5_2
                    builder.b()
                    (builder.e as c5_2).y(entry)
                    // The value returned by td_2.c is this case's result.
                    td_2.c(request, builder.e() as c5_2)
                } catch (e: Exception) {
                    throw r7_2(errorType, q7_2.u, e.message, e)
                }
            }
            8 -> {
                val owner = arg2 as g7_2
                val target = receiver as t9_2
                val mutex = owner.d
                // The check and the state change happen under the same d()/f(null) pair. Only a
                // caller that sees owner.b equal to m0_2.i moves it to m0_2.v and goes on, so a
                // repeated call returns Unit early. The early return still runs the finally block.
                mutex.d()
                try {
                    if (!owner.b.equals(com.google.android.recaptcha.internal.m0_2.i)) {
                        return Unit
                    }
                    owner.b = com.google.android.recaptcha.internal.m0_2.v
                    owner.f = ch.e0_2.b()
                } finally {
                    mutex.f(null)
                }
                // Runs only after f(null): it launches e7_2 in owner.g.c and then runs the a8.f_2
                // task against the receiver.
                ch.e0_2.t(owner.g.c, null, e7_2(target, owner, null), 3)
                val task = q9_2(a8.f_2(owner, null, 13))
                task.a(target)
                Unit
            }
            9 -> {
                val value = arg3 as String
                val owner = arg2 as k7_2
                val target = receiver as t9_2
                // The value is stored under key 212 in owner.e before either task runs, and it
                // stays there even if a task fails.
                owner.e.put(212, value)
                try {
                    val first = q9_2(cj.h_2(owner, null, 11))
                    first.a(target)
                    // If both tasks succeed, the second task's result is returned.
                    val second = p9_2(51, cj.h_2(owner, value, null, 9), null)
                    second.a(target)
                } catch (e: Exception) {
                    // Failures are returned as Result.failure instead of thrown. A non-r7_2
                    // exception is wrapped with q7_2.j0 and its message.
                    val error = e as? r7_2 ?: r7_2(q7_2.B0, q7_2.j0, e.message, 8)
                    Result.failure<Any?>(error)
                }
            }
            10 -> {
                val config = arg3 as s3_2
                val target = receiver as t9_2
                try {
                    val first = q9_2(a9.e_2(config, null, 5))
                    first.a(target)
                    val owner = arg2 as k7_2
                    // owner.h is set only after the first task succeeds. An r7_2 becomes a failed
                    // Result, and other exceptions propagate.
                    owner.h = config
                    val second = q9_2(cj.a_2(owner, config, null, 6))
                    second.a(target)
                    Result.success(Unit)
                } catch (e: r7_2) {
                    Result.failure<Unit>(e)
                }
            }
            11 -> {
                val config = arg3 as s3_2
                val target = arg1 as t9_2
                val owner = arg2 as k7_2
                try {
                    p9_2(50, cj.h_2(owner, config, null, 10), null).a(target)
                    // Order matters: owner.f is assigned from k7_2.h before the first element is
                    // read. If h returns null, the !! throws, and the generic catch turns that
                    // into a q7_2.i0 failure.
                    k7_2.g(owner, config.D())
                    owner.f = k7_2.h(owner)
                    k7_2.i(owner, target.c)
                    val id = (owner.f!!.get(0) as Number).toLong()
                    val job = owner.k(id, Optional.of(owner.e))
                    // getOrThrow rethrows the job's failure. An r7_2 is passed through as it is;
                    // any other exception becomes r7_2(B0, i0, message).
                    job.n().getOrThrow()
                    Result.success(Unit)
                } catch (e: r7_2) {
                    Result.failure<Unit>(e)
                } catch (e: Exception) {
                    Result.failure<Unit>(r7_2(q7_2.B0, q7_2.i0, e.message, 8))
                }
            }
            12 -> {
                val target = arg1 as i9_2
                val holder = arg2 as je_2
                // Runs c9_2 through ch.e0_2.C with the holder's F.b.d, casts the outcome to q9_2
                // and runs it against target.a.
                val task = ch.e0_2.C((holder.F as z7_2).b.d, c9_2(holder, arg3 as f5_2, null, 1)) as q9_2
                task.a(target.a)
            }
            13 -> {
                val target = receiver as i9_2
                val owner = arg2 as na_2
                val mutex = owner.e
                // na_2.c runs between d() and f(null) on owner.e, with the target's a.c.c.
                mutex.d()
                try {
                    na_2.c(owner, target.a.c.c)
                } finally {
                    mutex.f(null)
                }
            }
            14 -> {
                val owner = arg0 as dk.b_2
                val events = owner.d
                // Builds the event from dk.b_2.a(owner, arg1) and the two strings in arg2 and
                // arg3, then passes it to owner.d.i.
                events.i(bk.s0_2(rk.a_2(dk.b_2.a(owner, arg1 as String), arg2 as String, arg3 as String)))
                Unit
            }
            15 -> {
                val shared = arg2 as fh.a1_2
                // Ordinal 0 collects the upstream into shared, ordinal 1 does nothing, and ordinal
                // 2 resets shared. Any other ordinal throws cg.o_2.
                when ((receiver as fh.t0_2).ordinal) {
                    0 -> (arg1 as fh.i_2).b(shared)
                    1 -> {}
                    2 -> {
                        val initialValue = arg3
                        // With the fh.r0_2.a_3 marker there is no initial value to reset to, so
                        // only the replay cache is cleared.
                        if (initialValue === fh.r0_2.a_3) {
                            shared.h()
                        } else {
                            shared.i(initialValue)
                        }
                    }
                    else -> throw cg.o_2(0)
                }
                Unit
            }
            // Cases 16 to 18 and 21 to 27 are delegated to the private methods below, which read
            // the same slots.
            16 -> shareUpstream()
            17 -> retryConnection()
            18 -> dispatchMessageUpdate()
            19 -> {
                val events = (arg0 as gk.h_2).b
                events.b(bk.n_2(arg1 as String, arg2 as qk.w_2, arg3 as Map<*, *>))
                Unit
            }
            20 -> {
                val tracker = (arg0 as jm.a0_2).d
                tracker.b(rl.p_2(arg1 as String, arg2 as String, arg3 as String))
                Unit
            }
            21 -> executeRecaptcha()
            22 -> handleClick()
            23 -> sendMessage()
            24 -> sendItemMessage()
            25 -> trackAutomaticAction()
            26 -> postAction()
            27 -> storeFieldsAndRefresh()
            else -> {
                // Reached for every caseIndex not listed above, including 28 and any negative
                // value.
                val command = arg2 as sl.q0_2
                val model = arg0 as c2_2
                val stateFlow = model.A
                val current = stateFlow.d.value as g1_2
                command.toString()
                val dispatchers = model.c
                val fields = current.u
                val items = current.e
                val conversationId = arg1 as String
                // The update is computed by w2_2 through ch.e0_2.C with dispatchers.F, from the
                // fields and items of the current model.A value.
                val update = ch.e0_2.C(dispatchers.F as jh.e_2, w2_2(fields, conversationId, command, items, dispatchers, null)) as v2_2
                val state = model.z
                val title = arg3 as String?
                while (true) {
                    val value = state.value
                    val values = update.c
                    val flag = update.b
                    if (state.h(
                            value,
                            g1_2.a(value as g1_2, null, null, null, update.a, null, false, null, false, false, null, null,
                                null, false, null, false, false, false, null, false, values, flag,
                                title ?: (stateFlow.d.value as g1_2).w, null, null, false, null, 126877679))) {
                        break
                    }
                }
                Unit
            }
        }
    }

    private suspend fun shareUpstream(): Any? {
        val upstream = arg1 as fh.i_2
        val shared = arg2 as fh.a1_2
        val started = arg0 as fh.x0_2
        // With fh.u0_2.a the upstream is collected into shared at once, with no command handling.
        if (started === fh.u0_2.a) {
            upstream.b(shared)
            return Unit
        }
        if (started !== fh.u0_2.b) {
            val subscriptionCount = shared.g()
            val context = kotlin.coroutines.g_2.d
            val overflow = eh.a_2.SUSPEND
            // For any other start mode except fh.u0_2.b, a command flow is built from started and
            // the subscription count. It goes through fh.p_2 with bk.a1_2 and two fh.r0_2.g
            // passes, and each command is handed to a case-15 k0_2 holding the upstream, shared
            // and arg3.
            val commands = gh.k(fh.w0_2(started, null), subscriptionCount, context, -2, overflow)
            val distinctCommands = fh.r0_2.g(fh.r0_2.g(fh.p_2(commands, bk.a1_2(2, null, 1))))
            val handler = k0_2(upstream, shared, arg3, 15)
            fh.r0_2.e(gh.k(fh.d0_2(handler, null), distinctCommands, context, -2, overflow), 0).b(gh.p_2.d)
            return Unit
        }
        // With fh.u0_2.b, fh.r0_2.j first suspends on the subscription count, and the upstream is
        // collected only after it returns.
        fh.r0_2.j(shared.g(), fh.k0_2(2, null))
        upstream.b(shared)
        return Unit
    }

    private suspend fun retryConnection(): Any? {
        val event = arg1 as dl.e_2
        val client = arg3 as gk.h_2
        event.name
        // policy.d caps both counters: client.g counts subscribe retries and client.f counts
        // reconnects.
        val policy = (client.e.e as pk.s).e().i
        if (event == dl.e_2.CLIENT_SUBSCRIBE_FAILED_ERROR) {
            val subscribeAttempts = client.g
            // Example with policy.d = 3 and client.g = 2: g becomes 3, e_2 is relaunched and
            // bk.h0_2.a is emitted, then the g >= d check below calls client.j() in the same pass.
            if (subscribeAttempts < policy.d) {
                client.g = subscribeAttempts + 1
                ch.e0_2.t(client.c, null, gk.e_2(client, null, 5), 3)
                client.b.b(bk.h0_2.a)
            }
        }
        // A reconnect is skipped while the state is CONNECTING_REALTIME. Otherwise it waits
        // policy.c, converted with policy.f.toMillis, then increments f and sends dl.c_2.
        if (client.h.value != ak.a_2.CONNECTING_REALTIME && client.f < policy.d) {
            ch.e0_2.i(policy.f.toMillis(policy.c))
            client.f++
            client.a_3.c(dl.c_2())
        }
        // The two limit checks are separate, so client.j() runs twice in one pass when both
        // counters have reached policy.d.
        if (client.f >= policy.d) {
            client.j()
        }
        if (client.g >= policy.d) {
            client.j()
        }
        return Unit
    }

    private suspend fun dispatchMessageUpdate(): Any? {
        val events = (arg0 as gk.h_2).b
        val message = arg1 as gk.o_2
        val conversationId = arg2 as String
        val receivedAt = (arg3 as gk.r_2).b
        // firstOrNull leaves the type or author type null when no entry matches, instead of
        // throwing.
        val type = qk.a_2.entries.firstOrNull { it.type == message.b }
        val id = message.c
        val role = message.a
        val author = message.d
        val authorType = qk.n_2.entries.firstOrNull { it.value == role }
        // Timestamps are in seconds and are scaled to milliseconds, so 5 becomes Date(5000).
        // BUSINESS messages take the time from arg3; all others take it from author.c.
        val date = if (qk.n_2.BUSINESS.value == role) {
            if (receivedAt != null) Date(receivedAt.toLong() * 1000L) else null
        } else {
            val sentAt = author.c
            if (sentAt != null) Date(sentAt.toLong() * 1000L) else null
        }
        val conversation = qk.c_2(conversationId, type, id, author.a, author.b, authorType, date, author.d,
            author.e ?: 0L, author.f ?: 0L)
        events.b(bk.d_2(conversation))
        return Unit
    }

    private suspend fun executeRecaptcha(): Any? {
        val result = arg3 as bf.l
        val client = (arg0 as od.a_2).e
        if (client == null) {
            // The access exception throws here, so nothing below runs without a client.
            Intrinsics.throwUninitializedPropertyAccessException("recaptchaClient")
            throw NullPointerException()
        }
        val timeout = arg1 as Double?
        val action = arg2 as lc.c_2
        // A non-null timeout goes to a(action, timeout) after toLong(), which drops the fraction,
        // so 2.9 is passed as 2. A null timeout uses b(action).
        val outcome = if (timeout != null) client.a(action, timeout.toLong()) else client.b(action)
        outcome.onSuccess { result.a(it) }
        outcome.onFailure { error ->
            if (error is lc.e_2) {
                // A typed error reports error.d.d as the code and error.e as the message. Any
                // other failure reports the fixed FL_CAST_ERROR code.
                result.c(error.d.d.toString(), error.e, null)
            } else {
                result.c("FL_CAST_ERROR", "Not a RecaptchaError", null)
            }
        }
        return Unit
    }

    private suspend fun handleClick(): Any? {
        val screen = arg0 as sl.k
        // Returns without work when screen.H or its text is null.
        val source = screen.H ?: return Unit
        val text = source.g()
        if (text != null) {
            sl.k.i(screen, arg1 as String, arg2 as yk.e_2, rl.u_2.CLICK, arg3 as yk.i_2, text)
        }
        return Unit
    }

    private suspend fun sendMessage(): Any? {
        val conversationId = arg1 as String
        val model = arg0 as c2_2
        val repository = model.i
        val conversation = model.k(conversationId)
        // The tracking event is sent only when no element of conversation.l matches
        // c(conversation.j). The ordinal of arg2.w picks the event, and an ordinal above 1 throws
        // cg.o_2.
        if (!conversation.l.any { it.c(conversation.j) }) {
            val event = when ((arg2 as sl.z_2).w.ordinal) {
                0 -> rl.f_2.j
                1 -> rl.g_2.j
                else -> throw cg.o_2(0)
            }
            model.n.b(event)
        }
        (repository.b as ak.b_2).u(arg3 as qk.y0_2, conversationId)
        val store = repository.c as ik.b_2
        // After the message goes to repository.b.u, a t1_2 update is run on store.b through
        // ch.e0_2.C before the state loop below.
        ch.e0_2.C(store.b, t1_2(store, conversationId, rn.q_2(14), null))
        val state = model.z
        while (true) {
            val value = state.value
            // Commits a g1_2 copy that differs only in the one true argument, retrying while h
            // reports a concurrent change.
            if (state.h(
                    value,
                    g1_2.a(value as g1_2, null, null, null, null, null, false, null, false, false, null, null, null, false,
                        null, false, false, false, null, true, null, false, null, null, null, false, null, 133693439))) {
                break
            }
        }
        return Unit
    }

    private suspend fun sendItemMessage(): Any? {
        val conversationId = arg3 as String
        val item = arg2 as sl.w_2
        val repository = (arg1 as c2_2).i
        val details = item.e
        val original = details.i
        // For a y3_2 original, the existing message is copied with a new t2_2. Otherwise a store
        // update runs first and a fresh message is built. Both paths send through repository.b.u.
        val message = if (original.c is y3_2) {
            qk.y0_2.a(original, null, null, null, null, null, t2_2(details.a, item.d), null, 1983)
        } else {
            val store = repository.c as ik.b_2
            ch.e0_2.C(store.b, t1_2(store, conversationId, ao.p_2(details.a, 2), null))
            qk.x0_2.a(qk.y0_2.Companion, t2_2(item.e.a, item.d), null, null, 14)
        }
        (repository.b as ak.b_2).u(message, conversationId)
        return Unit
    }

    private suspend fun trackAutomaticAction(): Any? {
        val model = arg1 as c2_2
        // Records the automatical event before passing model.g() and the action's a to hm.a_2.b.
        model.n.b(rl.k("automatical", (arg2 as yk.e_2).d))
        val tracker = model.m
        val text = model.g()
        hm.a_2.b(tracker, text, (arg3 as ak.u_2).a)
        return Unit
    }

    private suspend fun postAction(): Any? {
        val actions = (arg0 as c2_2).o
        val action = arg1 as ak.u_2
        // Emits one sl.l0_2 built from the action's a and c plus the arg2 and arg3 values.
        actions.i(sl.l0_2(action.a, arg2 as yk.e_2, action.c, arg3 as yk.i_2))
        return Unit
    }

    private suspend fun storeFieldsAndRefresh(): Any? {
        val conversationId = arg2 as String
        val model = arg0 as c2_2
        model.i.t(arg1 as rn.a_2, conversationId, arg3 as String)
        // Reads the fields back through h after t has stored them, so the state gets what the
        // repository holds.
        val fields = model.i.h(conversationId)
        val state = model.z
        while (true) {
            val value = state.value
            // Commits a copy that replaces only the fields, with the same h-based retry as the
            // other state updates.
            if (state.h(
                    value,
                    g1_2.a(value as g1_2, null, null, null, null, null, false, null, false, false, null, fields, null, false,
                        null, false, false, false, null, false, null, false, null, null, null, false, null, 134215679))) {
                break
            }
        }
        return Unit
    }
}
