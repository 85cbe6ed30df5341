// Stands in for Compose runtime's CompositionLocal as a key of the locals map: compared by identity.
package app.runtime;

public class LocalKey {
}
