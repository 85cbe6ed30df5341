// Stands in for Compose runtime's snapshot state object type (app.runtime.SnapshotValue); the code calls no member of it.
package app.runtime;

public interface SnapshotValue {
}
