// Stand-in for reCAPTCHA's internal client state (not served) as the merged androidx.lifecycle.k0_2 reads it:
// its values by key (e), its start list (f), its configuration (h), and the helpers g, h, i and k whose bodies are
// not in the sources.
package com.google.android.recaptcha.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public final class k7_2 {
    public final HashMap<Object, Object> e = new HashMap<>();
    public List<?> f;
    public Object h;
    public Object values;
    public Object context;
    /** The started jobs' lookup. */
    public final Jobs d = new Jobs();
    /** The pending start, kept so its result can be read later. */
    public ch.i0_2 g;
    /** The token store. */
    public o7_2 k_2;
    /** The client's scope holder. */
    public final Scope l = new Scope();

    /** As the collector factory makes it: the application, registry, mode, factory, base collector and executor. */
    public k7_2(android.app.Application application, z7_2 registry, m0_2 mode, o7_2 factory, e1_2 base, y7_2 executor) {
        this.context = application;
        this.h = mode;
    }

    /** Keeps the configuration's values. */
    public static void g(k7_2 owner, Object values) {
        owner.values = values;
    }

    /** The start list: the values, when they are one. */
    public static List<?> h(k7_2 owner) {
        return owner.values instanceof List ? (List<?>) owner.values : null;
    }

    /** Keeps the target's context. */
    public static void i(k7_2 owner, Object context) {
        owner.context = context;
    }

    /** The token answer for a key and a payload. */
    public static Object f(String key, Object payload) {
        return new java.util.AbstractMap.SimpleImmutableEntry<>(key, payload);
    }

    /** Marks the client started in a scope. */
    public static void j(k7_2 owner, Object scope) {
        owner.context = scope;
    }

    public Job k(long id, Optional<Object> values) {
        return new Job(id, values);
    }

    /** A started job: n() is its outcome, failed since the client's work is not in the sources. */
    public static final class Job {
        public final long id;
        public final Optional<?> values;

        Job(long id, Optional<?> values) {
            this.id = id;
            this.values = values;
        }

        public Outcome n() {
            return new Outcome();
        }

        /** Awaits the job's result (continuation-passing form); the client's work is not in the sources. */
        public Object n(Object continuation) {
            throw new UnsupportedOperationException("reCAPTCHA's job is not in the sources");
        }
    }

    /** A job's outcome. */
    public static final class Outcome {
        public Object getOrThrow() {
            throw new UnsupportedOperationException("reCAPTCHA's job is not in the sources");
        }
    }

    /** The client's coroutine scope (b). */
    public static final class Scope {
        public final kotlinx.coroutines.CoroutineScope b =
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
    }

    /** Jobs by id (s), or the one the values name (r). */
    public static final class Jobs {
        private final HashMap<Long, Object> jobs = new HashMap<>();

        public Object s(long id, Optional<?> values) {
            return jobs.get(id);
        }

        public Object r(Optional<?> values) {
            return values.orElse(null);
        }
    }
}
