// Stand-in for Firebase (not served) Performance's app start trace: the metrics it logs.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public final java.util.List<com.google.firebase.perf.v1.TraceMetric.Builder> logged = new java.util.ArrayList<>();

    public static void c(AppStartTrace trace, com.google.firebase.perf.v1.TraceMetric.Builder metric) {
        trace.logged.add(metric);
    }
}
