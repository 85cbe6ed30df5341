// Stands in for Compose runtime's PersistentCompositionLocalMap type; the code calls no member of it.
package app.runtime;

public interface LocalValueMap {
}
