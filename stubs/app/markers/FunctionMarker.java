// Stands in for Kotlin's mapped-type marker under the short name the code uses; hands on to the stdlib's KMappedMarker.
package app.markers;

public interface FunctionMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
