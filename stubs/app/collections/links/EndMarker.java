// Stands in for kotlinx.collections.immutable's end-of-links marker (EndOfChain) of the ordered persistent set.
package app.collections.links;

public final class EndMarker {
    public static final EndMarker INSTANCE = new EndMarker();

    private EndMarker() {
    }
}
