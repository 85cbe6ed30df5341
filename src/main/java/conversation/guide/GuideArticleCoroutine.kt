/*
 * Packs twenty-nine separate suspend lambdas into one class: caseIndex, fixed at construction,
 * picks which body invokeSuspend runs, and label records where that body continues after a
 * suspension. The captured values live in arg0, savedValue and savedState, and their meaning
 * differs per case. Many bodies also reuse savedValue or savedState to keep locals alive across a
 * suspension and clear them before the last one. create copies the captured fields into a fresh
 * instance and puts the invocation receiver in savedState or savedValue, depending on the case;
 * invoke calls create and starts that copy, so each run gets its own label. The bodies cover
 * conversation state updates, token requests and retries, a data store's read and update paths,
 * directory watching, activity callbacks and opening a guide article.
 */
package conversation.guide

import app.conversation.state.i0_2
import app.conversation.state.j0_2
import app.conversation.state.k0_2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.m0_2
import androidx.lifecycle.u0_2
import app.actions.e1_2
import app.actions.z_2
import app.conversation2.h0_2
import app.conversation2.v_2
import cg.s
import ch.b2_2
import ch.e0_2
import com.google.android.recaptcha.internal.a7_2
import com.google.android.recaptcha.internal.c8_2
import com.google.android.recaptcha.internal.f5_2
import com.google.android.recaptcha.internal.g7_2
import com.google.android.recaptcha.internal.ga_2
import com.google.android.recaptcha.internal.i9_2
import com.google.android.recaptcha.internal.je_2
import com.google.android.recaptcha.internal.k7_2
import com.google.android.recaptcha.internal.m3_2
import com.google.android.recaptcha.internal.m7_2
import com.google.android.recaptcha.internal.o4_2
import com.google.android.recaptcha.internal.o7_2
import com.google.android.recaptcha.internal.oa_2
import com.google.android.recaptcha.internal.p6
import com.google.android.recaptcha.internal.p9_2
import com.google.android.recaptcha.internal.pa_2
import com.google.android.recaptcha.internal.q7_2
import com.google.android.recaptcha.internal.q9_2
import com.google.android.recaptcha.internal.r7_2
import com.google.android.recaptcha.internal.s3_2
import com.google.android.recaptcha.internal.t9_2
import com.google.android.recaptcha.internal.v4_2
import com.google.android.recaptcha.internal.w3_2
import com.google.android.recaptcha.internal.x6_2
import com.google.android.recaptcha.internal.z7_2
import eh.q_2
import eh.r_2
import eh.t_2
import fh.a1_2
import fh.p_2
import fh.u_2
import java.io.File
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import k0.o1_2
import k0.q0_2
import k4.a0_2
import k4.b1_2
import k4.c1_2
import k4.t0_2
import app.conversation.dto.d1_2
import kotlin.collections.r0_2
import app.model.o5_2
import messaging.ui2.b0_2
import messaging.ui2.c2_2
import messaging.ui2.ConversationViewModel
import app.conversation3.ConversationScreen
import messaging.ui2.d0_2
import messaging.ui2.x_2

/**
 * Extends hg.i_2 with arity 2 through super(2, completion) and also implements Function2, so an
 * instance can be passed wherever a two-argument block is expected; invoke routes through create
 * and then invokeSuspend.
 */
class GuideArticleCoroutine : hg.i_2, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the current body: 0 on a fresh instance. Each body sets it just before a
     * suspending call, so the next invokeSuspend continues after that call. Most bodies throw
     * IllegalStateException for a label they don't expect, while a few treat any higher value as
     * finished.
     */
    var label: Int = 0
    /**
     * Chooses the body in invokeSuspend: values 0 to 28 have their own branch and every other
     * value runs the final branch, which create always rebuilds with caseIndex 29.
     */
    val caseIndex: Int
    /**
     * Main captured argument; its type depends on the case, for example the String key in case 8
     * or the File to watch in case 22.
     */
    val arg0: Any?
    var savedValue: Any? = null
    /**
     * Holds a second captured value or the invocation receiver, depending on how create built the
     * instance; several bodies overwrite it to keep a local across a suspension, such as the scope
     * in cases 5, 7 and 8.
     */
    var savedState: Any? = null

    /**
     * Used by create for cases that capture only arg0; savedValue then receives the receiver
     * passed to create.
     */
    constructor(arg0: Any?, completion: fg.a_2?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.arg0 = arg0
    }

    /**
     * Two-value form, used for cases whose savedState is either the receiver or only a slot for
     * keeping a local across a suspension.
     */
    constructor(savedValue: Any?, arg0: Any?, completion: fg.a_2?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.savedValue = savedValue
        this.arg0 = arg0
    }

    /**
     * Full form that captures all three values; create uses it for cases 0, 1, 2, 18, 25, 27 and
     * 28.
     */
    constructor(
        savedState: Any?,
        savedValue: Any?,
        arg0: Any?,
        completion: fg.a_2?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.savedState = savedState
        this.savedValue = savedValue
        this.arg0 = arg0
    }

    /**
     * Dedicated entry for case 21: the store goes into savedValue and the transform into arg0,
     * cast to hg.i_2, so a transform that is not an hg.i_2 fails here with ClassCastException
     * rather than later.
     */
    constructor(dataStore: a0_2, transform: Function2<*, *, *>, completion: fg.a_2?) : super(2, completion) {
        this.caseIndex = 21
        this.savedValue = dataStore
        this.arg0 = transform as hg.i_2
    }

    /**
     * Runs one step of the body chosen by caseIndex and returns either that body's result or
     * gg.a_2.COROUTINE_SUSPENDED. When it suspends, the completion calls it again with the awaited
     * outcome, and label tells the body where to continue.
     */
    override fun invokeSuspend(outcome: kotlin.Result<Any?>): Any? {
        // Turns the Result back into the single raw value the state machines expect; each resumed
        // step passes it to a.a_2.T before reading it, and at label 0 the value is otherwise
        // ignored.
        val result = hg.i_2.raw(outcome.getOrNull(), outcome.exceptionOrNull())
        when (caseIndex) {
            // Loads a result, then runs CoroutineBlock with it. Example: if loader.c completes at
            // once, label goes from 0 to 2 in one call and Unit is returned when e0_2.C doesn't
            // suspend; if loader.c suspends, the later resume enters label 1 and uses the resumed
            // value as loaded.
            0 -> {
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val loaded: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val loader = savedState as ResultLoader
                        label = 1
                        loaded = loader.c(this)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        a.a_2.T(result)
                        loaded = result
                    }
                    2 -> {
                        a.a_2.T(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Built only after the load finishes, so the block always receives a LoadedResult
                // together with the captured savedValue and arg0.
                val block = CoroutineBlock(loaded as LoadedResult, savedValue as bf.i_2, arg0 as y9.b_2, null, 2)
                label = 2
                // The block runs in the hh.o_2.a context through e0_2.C; label 2 is set first, so
                // the resume after it only checks the result and returns Unit.
                if (e0_2.C(hh.o_2.a, block, this) === suspended) return suspended
                return Unit
            }

            // Fetches an entry for the captured record and state.a, derives a new state from that
            // entry and the current values of the store's map, then passes the new state's g to
            // store.P before returning the new state.
            1 -> {
                val state = arg0 as v_2
                val store = savedState as a5.e_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val entry: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val repository = store.v as e1_2
                        val record = savedValue as qk.r_2
                        label = 1
                        entry = repository.L(record, state.a, this)
                        if (entry === suspended) return suspended
                    }
                    1 -> {
                        a.a_2.T(result)
                        entry = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The map values are read only after the fetch completes, not when the body
                // starts.
                val newState = a5.e_2.b(store, entry as yk.d_2, state, r0_2.i((store.w as dm.a_2).a).values)
                store.P(newState.g)
                return newState
            }

            // Same update as case 1, but first looks up the record by the String in savedValue. A
            // j0_2 lookup outcome yields the record, an i0_2 outcome returns the incoming state
            // unchanged, and any other k0_2 throws cg.o_2. Any non-cancellation exception from the
            // lookup, the fetch or the state update also yields the unchanged state.
            2 -> {
                val state = arg0 as v_2
                val store = savedState as a5.e_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val step = label
                // Checked before the try, so an unexpected label throws instead of being caught
                // below and turned into a normal return.
                if (step != 0 && step != 1 && step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only label 0 checks the result outside the try; for labels 1 and 2 the check
                // sits inside it, so a failed lookup or fetch falls into the catch and returns the
                // unchanged state.
                if (step == 0) a.a_2.T(result)
                try {
                    val entry: Any?
                    if (step == 2) {
                        a.a_2.T(result)
                        entry = result
                    } else {
                        val lookup: Any?
                        if (step == 1) {
                            a.a_2.T(result)
                            lookup = result
                        } else {
                            label = 1
                            lookup = (store.e as ak.b_2).b(savedValue as String, this)
                            if (lookup === suspended) return suspended
                        }
                        val outcome = lookup as k0_2
                        if (outcome !is j0_2) {
                            if (outcome !is i0_2) throw cg.o_2(0)
                            nl.a_2.a
                            return state
                        }
                        val record = outcome.a as qk.r_2
                        val repository = store.v as e1_2
                        label = 2
                        entry = repository.L(record, state.a, this)
                        if (entry === suspended) return suspended
                    }
                    val item = entry as yk.a_2
                    nl.a_2.a
                    val conversations = r0_2.i((store.w as dm.a_2).a).values
                    val newState = a5.e_2.b(store, a5.e_2.K(item), state, conversations)
                    store.P(newState.g)
                    return newState
                } catch (e: Exception) {
                    // Cancellation must keep propagating; returning state here would let a
                    // cancelled coroutine finish normally.
                    if (e is CancellationException) throw e
                    e.message
                    nl.a_2.a
                    return state
                }
            }

            // One-shot body: runs the k0_2 block built from the client, scope and arg0 on the
            // context taken from client.v and returns whatever e0_2.C returns, including the
            // suspended marker. A resume with label 1 simply returns the awaited result.
            3 -> {
                a.a_2.T(result)
                if (label != 0) return result
                val scope = savedState as i9_2
                val client = savedValue as aj.c_2
                val context = (client.v as z7_2).b.d
                val block = androidx.lifecycle.k0_2(client, scope, arg0 as o4_2, 5)
                label = 1
                return e0_2.C(context, block, this)
            }

            // One-shot like case 3, but hands the m0_2 block to e0_2.h with no explicit context.
            4 -> {
                a.a_2.T(result)
                if (label != 0) return result
                val scope = savedState as t9_2
                val block = m0_2(savedValue as s3_2, arg0 as p6, scope, null, 4)
                label = 1
                return e0_2.h(block, this)
            }

            // Two steps: factory.c turns the token into a q9_2 task, then the task's function is
            // invoked with scope.a. The scope is kept in savedState across the first suspension
            // and cleared before the second, so a resume at label 2 or higher just returns Unit.
            5 -> {
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val scope: i9_2
                val task: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        scope = savedState as i9_2
                        val factory = savedValue as x6_2
                        val token = arg0 as w3_2
                        savedState = scope
                        label = 1
                        task = factory.c(token)
                        if (task === suspended) return suspended
                    }
                    1 -> {
                        scope = savedState as i9_2
                        a.a_2.T(result)
                        task = result
                    }
                    else -> {
                        a.a_2.T(result)
                        return Unit
                    }
                }
                savedState = null
                label = 2
                // q9_2.a is called as an untyped two-argument function with this as the
                // continuation; if it suspends, the next resume ends in the else branch.
                if (((task as q9_2).a as Function2<Any?, Any?, Any?>).invoke(scope.a, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // One-shot body: passes the k0_2 block built with variant 7 to e0_2.h and returns its
            // result.
            6 -> {
                a.a_2.T(result)
                if (label != 0) return result
                val scope = savedState as t9_2
                val block = androidx.lifecycle.k0_2(savedValue as m3_2, scope, arg0 as a7_2, 7)
                label = 1
                return e0_2.h(block, this)
            }

            // Requires settings.c() to equal 3 and y() on the token to be nonzero; otherwise
            // manager.b is set to false and r7_2 is thrown before any suspension. Example:
            // settings.c() returning 2 throws even when y() is 5. On success, y() is stored in
            // checker.c and a q9_2 task wrapping the checker is run with the scope.
            7 -> {
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val scope: t9_2
                val task: Any?
                if (label == 0) {
                    a.a_2.T(result)
                    scope = savedState as t9_2
                    val manager = savedValue as a7_2
                    val settings = manager.c
                    val checker = manager.a
                    if (settings.c() != 3 || (arg0 as w3_2).y() == 0L) {
                        manager.b = false
                        throw r7_2(q7_2.B0, q7_2.v, null, 12)
                    }
                    checker.c = (arg0 as w3_2).y()
                    savedState = scope
                    label = 1
                    // The task is built without suspending, so execution continues straight to
                    // label 2 in the same call.
                    task = q9_2(androidx.lifecycle.k0_2(checker, 8))
                } else {
                    if (label != 1) {
                        a.a_2.T(result)
                        return Unit
                    }
                    scope = savedState as t9_2
                    a.a_2.T(result)
                    task = result
                }
                savedState = null
                label = 2
                if (((task as q9_2).a as Function2<Any?, Any?, Any?>).invoke(scope, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Gets a String token for key through g7_2.b and retries once. Trace: the first call
            // throws, the catch leads to label 2, a q9_2 task built from the checker runs with the
            // scope at label 3, and the second call at label 4 supplies the returned token. A
            // failure on the second call propagates, since that call sits outside any try.
            8 -> {
                val key = arg0 as String
                val checker = savedValue as g7_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val step = label
                if (step == 0 || step == 1 || step == 2) {
                    val scope: t9_2
                    val task: Any?
                    if (step == 2) {
                        scope = savedState as t9_2
                        a.a_2.T(result)
                        task = result
                    } else {
                        // At label 1 the awaited outcome is checked inside the try, so a first
                        // attempt that suspended and then failed also reaches the refresh path.
                        if (step == 0) a.a_2.T(result)
                        scope = savedState as t9_2
                        try {
                            val token: Any?
                            if (step == 0) {
                                savedState = scope
                                label = 1
                                token = g7_2.b(checker, key, this)
                                if (token === suspended) return suspended
                            } else {
                                a.a_2.T(result)
                                token = result
                            }
                            return token as String
                        } catch (e: Exception) {
                            // Falls through to refresh the checker and try once more.
                        }
                        savedState = scope
                        label = 2
                        task = q9_2(androidx.lifecycle.k0_2(checker, 8))
                    }
                    savedState = null
                    label = 3
                    if (((task as q9_2).a as Function2<Any?, Any?, Any?>).invoke(scope, this) === suspended) {
                        return suspended
                    }
                } else {
                    a.a_2.T(result)
                    // Only label 3 falls through to the retry; label 4 or higher means the retry
                    // has finished and its result is the token.
                    if (step != 3) return result as String
                }
                label = 4
                val token = g7_2.b(checker, key, this)
                if (token === suspended) return suspended
                return token as String
            }

            // Requests a byte payload for key and returns the processed payload wrapped in cg.t_2.
            // Before the request, the key is stored in client.e under entry 212, and the value for
            // client.k is read from client.f[1].
            9 -> {
                val key = arg0 as String
                val client = savedValue as k7_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val step = label
                if (step == 0) a.a_2.T(result)
                val scope = savedState as i9_2
                val failure: Exception = try {
                    val response: Any?
                    if (step != 0) {
                        a.a_2.T(result)
                        response = result
                    } else {
                        client.e.put(212, key)
                        // client.f[1] must be a Number; it is converted to Long and passed to
                        // client.k with an empty Optional.
                        val timeout = (client.f[1] as Number).toLong()
                        val request = client.k(timeout, Optional.empty())
                        savedState = scope
                        label = 1
                        response = request.n(this)
                        if (response === suspended) return suspended
                    }
                    val value = (response as cg.t_2).d
                    a.a_2.T(value)
                    // The response value must be a ByteArray; the whole array, from 0 to its size,
                    // goes to e0_2.y, and that result goes to v4_2.x.
                    val bytes = value as ByteArray
                    val payload = v4_2.x(com.google.android.recaptcha.internal.e0_2.y(0, bytes.size, bytes))
                    // k7_2.j runs with scope.a only after the payload is built, so a failure while
                    // building the payload skips it.
                    k7_2.j(client, scope.a)
                    return cg.t_2(k7_2.f(key, payload))
                } catch (e: Exception) {
                    e
                }
                // An r7_2 keeps its own type; any other exception, including a ClassCastException
                // from an unexpected response, is wrapped as r7_2 with q7_2.j0 and its message.
                if (failure is r7_2) throw failure
                throw r7_2(q7_2.B0, q7_2.j0, failure.message, 8)
            }

            // Reads a cached String from the token store and passes it, together with the D()
            // result of arg0, to m0_2.j. An r7_2 from m0_2.j, on the call or on resume at label 2,
            // is kept in savedState with label 3 and thrown; a resume at label 3 rethrows the
            // error saved there.
            10 -> {
                val tokenStore = (savedValue as k7_2).k_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val step = label
                val failure: r7_2 = if (step == 0 || step == 1) {
                    val cached: Any?
                    if (step == 0) {
                        a.a_2.T(result)
                        label = 1
                        cached = tokenStore.a(this)
                        if (cached === suspended) return suspended
                    } else {
                        a.a_2.T(result)
                        cached = result
                    }
                    // A null cached value throws r7_2 with q7_2.o0; this throw sits outside the
                    // try below, so it is never caught as a failure of m0_2.j.
                    val token = cached as String? ?: throw r7_2(q7_2.B0, q7_2.o0, null, 12)
                    try {
                        val cache = (arg0 as s3_2).D()
                        label = 2
                        if (com.google.android.recaptcha.internal.m0_2.j(cache, token) === suspended) return suspended
                        return Unit
                    } catch (e: r7_2) {
                        e
                    }
                } else if (step == 2) {
                    try {
                        a.a_2.T(result)
                        return Unit
                    } catch (e: r7_2) {
                        e
                    }
                } else {
                    val error = savedState as r7_2
                    a.a_2.T(result)
                    throw error
                }
                savedState = failure
                label = 3
                q9_2(m7_2(tokenStore, null, 0))
                throw failure
            }

            // Awaits client.g, and success returns Unit. A b2_2 is rethrown at once as r7_2 with
            // q7_2.p0. Any other failure is kept, client.g.e(null) runs, and then, if client.h is
            // null, an r7_2 is rethrown as is and anything else is wrapped with q7_2.i0. With a
            // non-null client.h, a CoroutineBlock task runs with the receiver before the same
            // error is thrown.
            11 -> {
                val errorType = q7_2.B0
                val client = arg0 as k7_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val step = label
                val scope: t9_2?
                val failure: Exception
                val task: Any?
                when (step) {
                    0, 1 -> {
                        if (step == 0) a.a_2.T(result)
                        val receiver = savedValue as t9_2
                        failure = try {
                            val response: Any?
                            if (step == 0) {
                                val request = client.g
                                savedValue = receiver
                                label = 1
                                response = request.n(this)
                                if (response === suspended) return suspended
                            } else {
                                a.a_2.T(result)
                                response = result
                            }
                            a.a_2.T((response as cg.t_2).d)
                            return Unit
                        } catch (e: r7_2) {
                            e
                        } catch (e: b2_2) {
                            throw r7_2(errorType, q7_2.p0, e.message, 8)
                        } catch (e: Exception) {
                            e
                        }
                        // Runs for every kept failure, before client.h is checked, with null as
                        // its argument.
                        client.g.e(null)
                        val cache = client.h
                        if (cache == null) {
                            if (failure is r7_2) throw failure
                            throw r7_2(errorType, q7_2.i0, failure.message, 8)
                        }
                        savedValue = failure
                        savedState = receiver
                        // Labels 2 and 4 mark the same step but record whether the saved failure
                        // is an r7_2, so a resume can cast savedValue correctly.
                        label = if (failure is r7_2) 2 else 4
                        scope = receiver
                        task = q9_2(CoroutineBlock(client, cache, null, 6))
                    }
                    2, 4 -> {
                        scope = savedState as t9_2
                        failure = if (step == 2) savedValue as r7_2 else savedValue as Exception
                        a.a_2.T(result)
                        task = result
                    }
                    3 -> {
                        val error = savedValue as r7_2
                        a.a_2.T(result)
                        throw error
                    }
                    else -> {
                        failure = savedValue as Exception
                        a.a_2.T(result)
                        scope = null
                        task = null
                    }
                }
                if (scope != null) {
                    savedValue = failure
                    savedState = null
                    // Example: an IOException with a non-null client.h moves to label 4, then to
                    // label 5 while the task runs, and ends as r7_2 with q7_2.i0; an r7_2 moves
                    // through labels 2 and 3 and is rethrown unchanged.
                    label = if (failure is r7_2) 3 else 5
                    val outcome = ((task as q9_2).a as Function2<Any?, Any?, Any?>).invoke(scope, this)
                    if (failure is r7_2) {
                        if (outcome !== suspended) throw failure
                        return suspended
                    }
                    if (outcome === suspended) return suspended
                }
                throw r7_2(errorType, q7_2.i0, failure.message, 8)
            }

            // Builds a p9_2 task around an m7_2 for the token store and returns whatever its a
            // returns with the scope, so the caller receives the task's own result; a resume at
            // label 2 or higher returns the awaited value.
            12 -> {
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val scope: t9_2
                val task: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        scope = savedValue as t9_2
                        val tokenStore = arg0 as o7_2
                        savedState = scope
                        label = 1
                        task = p9_2(49, m7_2(tokenStore, null, 1), null)
                    }
                    1 -> {
                        scope = savedState as t9_2
                        a.a_2.T(result)
                        task = result
                    }
                    else -> {
                        a.a_2.T(result)
                        return result
                    }
                }
                savedState = null
                label = 2
                return (task as p9_2).a(scope, this)
            }

            // Runs an oa_2 task over provider.b to get an optional m3_2, then fills an f5_2
            // builder and returns builder.e(). The fields come from the scope's c.c and c.d, the
            // app package name, the settings' c(), a() and b(), a fixed version string, c8_2.d,
            // the token and e1_2.k().
            13 -> {
                val provider = arg0 as c8_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val step = label
                val scope: t9_2
                val response: Any?
                if (step == 0 || step == 1) {
                    val receiver: t9_2
                    val task: Any?
                    if (step == 0) {
                        a.a_2.T(result)
                        scope = savedValue as t9_2
                        val source = provider.b
                        savedValue = scope
                        savedState = scope
                        label = 1
                        task = q9_2(oa_2(0, source, null))
                        receiver = scope
                    } else {
                        receiver = savedState as t9_2
                        scope = savedValue as t9_2
                        a.a_2.T(result)
                        task = result
                    }
                    savedValue = scope
                    savedState = null
                    label = 2
                    response = ((task as q9_2).a as Function2<Any?, Any?, Any?>).invoke(receiver, this)
                    if (response === suspended) return suspended
                } else {
                    scope = savedValue as t9_2
                    a.a_2.T(result)
                    response = result
                }
                // A null response is accepted here and gives the empty-String token below.
                val cached = response as m3_2?
                val token = cached?.w() ?: ""
                val builder = f5_2.w()
                val identifier = scope.c.c
                // Every field write is preceded by builder.b() and goes through builder.e cast to
                // f5_2; a new field should follow the same pair.
                builder.b()
                (builder.e as f5_2).x(identifier)
                val context = provider.a
                val settings = provider.c
                val packageName = context.packageName
                builder.b()
                (builder.e as f5_2).y(packageName)
                val mode = settings.c()
                builder.b()
                (builder.e as f5_2).H(mode)
                builder.b()
                (builder.e as f5_2).z("18.9.1")
                val scopeDetail = scope.c.d
                builder.b()
                (builder.e as f5_2).A(scopeDetail)
                val version = c8_2.d.toString()
                builder.b()
                (builder.e as f5_2).B(version)
                builder.b()
                (builder.e as f5_2).C(token)
                // Stored as a Boolean next to the raw mode written earlier: true only when
                // settings.c() is 3.
                val isMode3 = settings.c() == 3
                builder.b()
                (builder.e as f5_2).D(isMode3)
                val flag = settings.a()
                builder.b()
                (builder.e as f5_2).E(flag)
                val settingsValue = settings.b()
                builder.b()
                (builder.e as f5_2).F(settingsValue)
                val platformValue = com.google.android.recaptcha.internal.e1_2.k()
                builder.b()
                (builder.e as f5_2).G(platformValue)
                return builder.e()
            }

            // Awaits client.w when it is a ch.i0_2 and returns null when it is absent. If the
            // awaited cg.t_2 holds an s value, or a null value, it also returns null; otherwise a
            // pa_2 task for client.i and the s3_2 runs with the scope, and Unit is returned.
            14 -> {
                val client = savedValue as je_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val step = label
                val scope: t9_2
                val task: Any?
                when (step) {
                    0, 1 -> {
                        val response: Any?
                        if (step == 0) {
                            a.a_2.T(result)
                            // The cast is nullable, so a null client.w ends the body with null
                            // instead of throwing; a non-null value of another type still fails
                            // the cast.
                            val pending = client.w as ch.i0_2? ?: return null
                            label = 1
                            response = pending.n(this)
                            if (response === suspended) return suspended
                        } else {
                            a.a_2.T(result)
                            response = result
                        }
                        val value = (response as cg.t_2).d
                        scope = arg0 as t9_2
                        // An s value is treated like null, so both end the body with null before
                        // any task is built.
                        val cache = (if (value is s) null else value) as s3_2? ?: return null
                        val config = client.i as aj.c_2
                        savedState = scope
                        label = 2
                        task = q9_2(pa_2(config, cache, null))
                    }
                    2 -> {
                        scope = savedState as t9_2
                        a.a_2.T(result)
                        task = result
                    }
                    else -> {
                        a.a_2.T(result)
                        return Unit
                    }
                }
                savedState = null
                label = 3
                if (((task as q9_2).a as Function2<Any?, Any?, Any?>).invoke(scope, this) !== suspended) {
                    return Unit
                }
                return suspended
            }

            // Runs two h0_2 tasks in order, both keyed by the scope's c.c: variant 7 on client.e,
            // then variant 8 on client.v. The scope is kept in savedValue through labels 1 to 3
            // and cleared before label 4, the last suspension.
            15 -> {
                val client = arg0 as aj.c_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val step = label
                val scope: t9_2
                val secondTask: Any?
                if (step == 0 || step == 1 || step == 2) {
                    if (step != 2) {
                        val receiver: t9_2
                        val task: Any?
                        if (step == 0) {
                            a.a_2.T(result)
                            receiver = savedValue as t9_2
                            val store = client.e as ga_2
                            val identifier = receiver.c.c
                            savedValue = receiver
                            savedState = receiver
                            label = 1
                            task = q9_2(h0_2(store, identifier, null, 7))
                            scope = receiver
                        } else {
                            receiver = savedState as t9_2
                            scope = savedValue as t9_2
                            a.a_2.T(result)
                            task = result
                        }
                        savedValue = scope
                        savedState = null
                        label = 2
                        if (((task as q9_2).a as Function2<Any?, Any?, Any?>).invoke(receiver, this) === suspended) {
                            return suspended
                        }
                    } else {
                        scope = savedValue as t9_2
                        a.a_2.T(result)
                    }
                    // Reached both straight after the first task and on resume at label 2, so the
                    // second task starts only after the first has finished.
                    val store = client.v as ga_2
                    val identifier = scope.c.c
                    savedValue = scope
                    label = 3
                    secondTask = q9_2(h0_2(store, identifier, null, 8))
                } else if (step == 3) {
                    scope = savedValue as t9_2
                    a.a_2.T(result)
                    secondTask = result
                } else {
                    a.a_2.T(result)
                    return Unit
                }
                savedValue = null
                label = 4
                if (((secondTask as q9_2).a as Function2<Any?, Any?, Any?>).invoke(scope, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            // Sends arg0 into the channel held in savedValue through t_2.i and reports the outcome
            // as an eh.j_2. A thrown error is turned into a value by a.a_2.s; when that value is
            // an s, it is wrapped in eh.h_2 through cg.t_2.a, and otherwise the result holds Unit.
            16 -> {
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val outcome: Any? = when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val channel = savedValue as t_2
                        try {
                            label = 1
                            if (channel.i(this, arg0) === suspended) return suspended
                            Unit
                        } catch (e: Throwable) {
                            a.a_2.s(e)
                        }
                    }
                    1 -> try {
                        a.a_2.T(result)
                        Unit
                    } catch (e: Throwable) {
                        a.a_2.s(e)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val channelResult: Any = if (outcome !is s) Unit else eh.h_2(cg.t_2.a(outcome))
                return eh.j_2(channelResult)
            }

            // Opens a channel from arg0 in the captured scope and hands it with the collector to
            // fh.r0_2.h, passing true; Unit is returned once that call completes.
            17 -> {
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val scope = savedState as ch.b0_2
                        val collector = savedValue as fh.j_2
                        val channel = (arg0 as gh.e_2).g(scope)
                        label = 1
                        if (fh.r0_2.h(collector, channel, true, this) === suspended) return suspended
                    }
                    1 -> a.a_2.T(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Builds a z_2 event from the String in savedValue and from arg0 converted by
            // n8.o_2.h0, then passes it to the b member of the gk.h_2 held in savedState.
            18 -> {
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val sender = (savedState as gk.h_2).b
                        val event = z_2(savedValue as String, n8.o_2.h0(arg0 as d1_2))
                        label = 1
                        if (sender.b(event, this) === suspended) return suspended
                    }
                    1 -> a.a_2.T(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Invokes the captured o1_2 with the scope and the q0_2 argument and returns Unit when
            // it completes, either directly or on resume at label 1.
            19 -> {
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val scope = savedState as ch.b0_2
                        val content = savedValue as o1_2
                        val state = arg0 as q0_2
                        label = 1
                        if (content.invoke(scope, state, this) === gg.a_2.COROUTINE_SUSPENDED) {
                            return gg.a_2.COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        a.a_2.T(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Collects the store's data. It reads the current state on store.c.v() through e0_2.C,
            // emits state.b when the state is a k4.d_2, then collects a chained update flow into
            // the same collector. A c1_2 state throws IllegalStateException, a u0_2 state throws
            // its b, and a k4.k0_2 state returns Unit without collecting updates.
            20 -> {
                val store = arg0 as a0_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val state: b1_2
                val collector: fh.j_2
                when (label) {
                    0, 1 -> {
                        val current: Any?
                        if (label == 0) {
                            a.a_2.T(result)
                            collector = savedValue as fh.j_2
                            savedValue = collector
                            label = 1
                            current = e0_2.C(store.c.v(), k4.m_2(store, null, 2), this)
                            if (current === suspended) return suspended
                        } else {
                            collector = savedValue as fh.j_2
                            a.a_2.T(result)
                            current = result
                        }
                        state = current as b1_2
                        if (state is k4.d_2) {
                            savedValue = collector
                            savedState = state
                            label = 2
                            // The state and the collector are kept at label 2, because the update
                            // chain below is built from the emitted state.
                            if (collector.emit(state.b, this) === suspended) return suspended
                        } else {
                            if (state is c1_2) {
                                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            }
                            if (state is k4.u0_2) {
                                throw state.b
                            }
                            if (state is k4.k0_2) {
                                return Unit
                            }
                        }
                    }
                    2 -> {
                        state = savedState as k4.d_2
                        collector = savedValue as fh.j_2
                        a.a_2.T(result)
                    }
                    3 -> {
                        a.a_2.T(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The chain starts from a fresh read combined with store.h.d, passes through u_2
                // and a p_2 step built from the emitted state, then fh.z_2, and ends with fh.n_2
                // so that k4.n_2 runs on completion; the collector is attached only after that.
                val updatesSource = store.h.d as a1_2
                val readData = k4.m_2(store, null, 0)
                val started = p_2(readData, updatesSource)
                val skipFirst = bk.a1_2(2, null, 3)
                val filtered = u_2(started, skipFirst, 1)
                val checkVersion = a8.f_2(state, null, 24)
                val checked = p_2(filtered, checkVersion)
                val mapped = fh.z_2(checked, 2)
                val onCompletion = k4.n_2(store, null)
                val updates = fh.n_2(mapped, onCompletion)
                savedValue = null
                savedState = null
                label = 3
                // A collector that is an fh.c1_2 makes the body throw its d instead of collecting
                // the updates.
                if (collector is fh.c1_2) {
                    throw collector.d
                }
                if (updates.b(collector, this) === suspended) return suspended
                return Unit
            }

            // Queues an update and awaits its response. A k4.m0_2 carrying the transform, the
            // response from e0_2.b(), the current store.h.i() value and the scope's v() is offered
            // to the queue's channel. A closed channel throws its cause, or eh.m_2 when there is
            // none, and an eh.i_2 result throws IllegalStateException.
            21 -> {
                val store = savedValue as a0_2
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val scope = savedState as ch.b0_2
                        val response = e0_2.b()
                        val current = store.h.i()
                        val update = k4.m0_2(arg0 as Function2<Any?, Any?, Any?>, response, current, scope.v())
                        val queue = store.l
                        val offered = (queue.v as eh.c_2).c(update)
                        if (offered is eh.h_2) {
                            throw offered.a ?: eh.m_2("Channel was closed normally")
                        }
                        if (offered is eh.i_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // getAndIncrement lets only the caller that sees 0 start the consumer.
                        // Example: with the counter at 0, this call launches aj.b_2 in queue.e; a
                        // second update that sees 1 launches nothing and only waits.
                        if (((queue.w as hk.e_2).d as AtomicInteger).getAndIncrement() == 0) {
                            e0_2.t(queue.e as ch.b0_2, null, aj.b_2(queue, null, 24), 3)
                        }
                        label = 1
                        // Returns response.n(this) directly, so the body suspends until the queued
                        // update produces a value, and the resume at label 1 returns that value.
                        return response.n(this)
                    }
                    1 -> {
                        a.a_2.T(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Registers a listener for the file's canonical parent directory in the shared t0_2.c
            // map, sends the producer one signal, and then hands the producer and a b1.r_2 built
            // from the dh.c_2 registration to b_2.g.
            22 -> {
                // Watches the parent directory of the file until the producer is closed.
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val producer: r_2
                val registration: dh.c_2
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        producer = savedValue as r_2
                        val file = arg0 as File
                        val listener = d1.m_2(6, file, producer)
                        // parentFile!! throws NullPointerException for a File with no parent; the
                        // canonical path gives a single map key for different spellings of the
                        // same directory.
                        val path = file.parentFile!!.canonicalFile.path
                        // The map and each observer's listener list are shared by all watchers, so
                        // both are changed under the t0_2.b lock.
                        synchronized(t0_2.b) {
                            val observers = t0_2.c
                            val observer = (observers[path] ?: t0_2(path).also { observers[path] = it }) as t0_2
                            observer.a.add(listener)
                            // Watching starts only when this listener is the first for the path;
                            // later watchers of the same directory join the observer that is
                            // already running.
                            if (observer.a.size == 1) {
                                observer.startWatching()
                            }
                        }
                        registration = dh.c_2(1, path, listener)
                        savedValue = producer
                        savedState = registration
                        label = 1
                        // Sends one Unit through producer.v before waiting, so a collector gets a
                        // signal even if the directory never changes.
                        if ((producer as q_2).v.i(this, Unit) === suspended) return suspended
                    }
                    1 -> {
                        registration = savedState as dh.c_2
                        producer = savedValue as r_2
                        a.a_2.T(result)
                    }
                    2 -> {
                        a.a_2.T(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val onClose = b1.r_2(registration, 11)
                savedValue = null
                savedState = null
                label = 2
                if (android.support.v4.media.session.b_2.g(producer, onClose, this) === suspended) return suspended
                return Unit
            }

            // Reads the store's state with f, treats i0_2 as needing no action and j0_2 as
            // carrying an o5_2, throws cg.o_2 for any other k0_2, and in both accepted cases then
            // calls store.j with o5_2.REPEAT.
            23 -> {
                val store = arg0 as ak.b_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val state: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        // The cast checks that savedValue is an oj.j_2 before the first
                        // suspension; the value is dropped again before the final call.
                        savedState = savedValue as oj.j_2
                        label = 1
                        state = store.f(this)
                        if (state === suspended) return suspended
                    }
                    1 -> {
                        a.a_2.T(result)
                        state = result
                    }
                    2 -> {
                        a.a_2.T(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = state as k0_2
                // The j0_2 payload is only cast, which throws ClassCastException if it is not an
                // o5_2; the value is not used afterwards.
                if (outcome is i0_2) {
                    nl.a_2.a
                } else {
                    if (outcome !is j0_2) throw cg.o_2(0)
                    outcome.a as o5_2
                }
                savedState = null
                label = 2
                if (store.j(o5_2.REPEAT, this) === suspended) return suspended
                return Unit
            }

            // Registers a re.q_2 callback for the Activity in arg0 with the tracker's t8.a_2, then
            // passes the producer and an a1.b_2 built from the tracker and that callback to b_2.g,
            // returning Unit once it completes.
            24 -> {
                val tracker = savedValue as s8.b_2
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val producer = savedState as r_2
                        val callback = re.q_2(producer, 1)
                        (tracker.e as t8.a_2).a(arg0 as Activity, a8.e_2(0), callback)
                        val onClose = a1.b_2(7, tracker, callback)
                        label = 1
                        if (android.support.v4.media.session.b_2.g(producer, onClose, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.T(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            25 -> {
                // Shows the article in the in-app viewer when supported, otherwise hands the URL to another app.
                val url = savedValue as String
                val fragment = savedState as sl.k
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val handled: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val guideKit = fragment.w
                        label = 1
                        handled = guideKit.b(url, this)
                        if (handled === suspended) return suspended
                    }
                    1 -> {
                        a.a_2.T(result)
                        handled = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When the URL is handled, a pl.i_2 job for the sender type is launched in the
                // view model's scope if a view model exists, whether or not the viewer is shown
                // below.
                if (handled as Boolean) {
                    val viewModel = fragment.H
                    if (viewModel != null) {
                        val senderType = arg0 as yk.i_2
                        e0_2.t(u0_2.i(viewModel), null, pl.i_2(viewModel, senderType, null, 8), 3)
                    }
                    // Both tags are checked, so the viewer is never stacked on another bottom
                    // sheet or on a copy of itself; a second tap while one is open does nothing.
                    if (fragment.childFragmentManager.findFragmentByTag("VelveLorBottomSheetFragment") == null
                        && fragment.childFragmentManager.findFragmentByTag("GuideArticleViewerBottomSheetFragment") == null
                    ) {
                        // The credentials in fragment.K travel with the URL in the arguments
                        // Bundle, under the viewer's argument keys.
                        val credentials = fragment.K
                        val viewer = wl.l()
                        val args = Bundle()
                        args.putString("GuideArticleViewerBottomSheetFragment.ARG_GUIDE_ARTICLE_URL", url)
                        args.putString("GuideArticleViewerBottomSheetFragment.ARG_CREDENTIALS", credentials)
                        viewer.arguments = args
                        // Kept in fragment.I and made non-cancelable, so a back press or an
                        // outside touch does not dismiss it.
                        fragment.I = viewer
                        viewer.isCancelable = false
                        fragment.I?.show(fragment.childFragmentManager, "GuideArticleViewerBottomSheetFragment")
                    }
                } else {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    // resolveActivity returns null when no app can open the URL; starting the
                    // intent then would throw ActivityNotFoundException, so the request is dropped
                    // instead.
                    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(intent)
                    } else {
                        nl.a_2.a
                    }
                }
                return Unit
            }

            // Fetches a String from viewModel.g, then sends a b0_2 made of the captured list and
            // that String through viewModel.i; the list is kept in savedState across the
            // suspension.
            26 -> {
                val viewModel = (arg0 as ConversationScreen).conversationScreenViewModel as ConversationViewModel
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val list: List<*>
                val token: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        list = savedValue as List<*>
                        savedState = list
                        label = 1
                        token = viewModel.g(this)
                        if (token === suspended) return suspended
                    }
                    1 -> {
                        list = savedState as List<*>
                        a.a_2.T(result)
                        token = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                viewModel.i(b0_2(list, token as String))
                return Unit
            }

            // Same flow as case 26, but with an x_2 made of the fetched String followed by
            // savedValue and arg0.
            27 -> {
                val viewModel = (savedState as ConversationScreen).conversationScreenViewModel as ConversationViewModel
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val token: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        label = 1
                        token = viewModel.g(this)
                        if (token === suspended) return suspended
                    }
                    1 -> {
                        a.a_2.T(result)
                        token = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val v = savedValue as String
                val w = arg0 as String
                viewModel.i(x_2(token as String, v, w))
                return Unit
            }

            // Calls p on the i member of the c2_2 in savedState with savedValue and arg0, and
            // returns Unit once it completes.
            28 -> {
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val repository = (savedState as c2_2).i
                        val v = savedValue as String
                        val w = arg0 as String
                        label = 1
                        if (repository.p(v, w, this) === suspended) return suspended
                    }
                    1 -> a.a_2.T(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                // Runs for caseIndex 29. It takes the c2_2's i as the repository, fetches a String
                // from the c2_2's g, then calls v on the ak.b_2 in the repository's b with that
                // String and with d from the d0_2 in arg0. The repository is kept in savedState
                // across the first suspension.
                val suspended = gg.a_2.COROUTINE_SUSPENDED
                val repository: b8.b_2
                val token: Any?
                when (label) {
                    0 -> {
                        a.a_2.T(result)
                        val viewModel = savedValue as c2_2
                        repository = viewModel.i
                        savedState = repository
                        label = 1
                        token = viewModel.g(this)
                        if (token === suspended) return suspended
                    }
                    1 -> {
                        repository = savedState as b8.b_2
                        a.a_2.T(result)
                        token = result
                    }
                    2 -> {
                        a.a_2.T(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val details = (arg0 as d0_2).d
                savedState = null
                label = 2
                if ((repository.b as ak.b_2).v(token as String, details, this) === suspended) return suspended
                return Unit
            }
        }
    }

    /**
     * Builds the fresh instance that invoke runs, copying the captured fields case by case. value
     * is the receiver of the invocation: cases 3 to 9, 16, 17, 19, 21 and 24 keep it in
     * savedState, cases 11, 12, 13, 15, 20 and 22 keep it in savedValue, and the others drop it.
     * Example: case 13 invoked with scope x yields a copy whose savedValue is x, which label 0
     * reads as the scope.
     */
    override fun create(value: Any?, completion: fg.a_2): fg.a_2 {
        return when (caseIndex) {
            // These bodies read all three captured fields, so all three are copied and the
            // receiver is not used.
            0, 1, 2, 18, 25, 27, 28 ->
                GuideArticleCoroutine(savedState, savedValue, arg0, completion, caseIndex)
            3, 4, 5, 6, 7, 8, 9, 16, 17, 19, 24 ->
                GuideArticleCoroutine(savedValue, arg0, completion, caseIndex).also { it.savedState = value }
            // savedState is not copied here; these bodies use it only to keep a local across a
            // suspension, or not at all.
            10, 14, 23, 26 ->
                GuideArticleCoroutine(savedValue, arg0, completion, caseIndex)
            11, 12, 13, 15, 20, 22 ->
                GuideArticleCoroutine(arg0, completion, caseIndex).also { it.savedValue = value }
            // Uses the dedicated constructor, which casts the transform to hg.i_2 again.
            21 ->
                GuideArticleCoroutine(savedValue as a0_2, arg0 as Function2<*, *, *>, completion).also { it.savedState = value }
            else ->
                GuideArticleCoroutine(savedValue, arg0, completion, 29)
        }
    }

    /**
     * Each call makes a new instance through create, so repeated or concurrent invocations never
     * share label or kept locals; the new instance starts with a Unit success as its label 0
     * value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as fg.a_2) as GuideArticleCoroutine).invokeSuspend(kotlin.Result.success(Unit))
    }
}
