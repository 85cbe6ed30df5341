// Stands in for Kotlin's mapped-collection marker under the short name the code uses; hands on to the stdlib's KMappedMarker.
package app.markers;

public interface CollectionMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
