// Stand-in for Firebase (not served) Performance's trace metric and its builder.
package com.google.firebase.perf.v1;

public final class TraceMetric {
    public static final class Builder {}
}
