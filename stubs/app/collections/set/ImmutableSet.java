// Stands in for kotlinx.collections.immutable's ImmutableSet under the name the ordered set uses; extends the served one.
package app.collections.set;

public interface ImmutableSet extends kotlinx.collections.immutable.ImmutableSet<Object> {
}
