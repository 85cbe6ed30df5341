// Stands in for kotlinx.collections.immutable's ImmutableSet: a read-only Set.
package app.collections.set;

import java.util.Set;

public interface ImmutableSet extends Set<Object> {
}
