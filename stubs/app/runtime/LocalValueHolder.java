// Stands in for Compose runtime's ValueHolder, the value a CompositionLocal maps to; the code calls no member of it.
package app.runtime;

public interface LocalValueHolder {
}
