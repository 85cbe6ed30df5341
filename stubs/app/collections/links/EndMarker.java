// Stands in for kotlinx.collections.immutable's end-of-links marker (internal.EndOfChain) of the ordered persistent
// set. Written: ImmutableMapView's first-commit `EndMarker eb; ... eb = EndMarker.INSTANCE` needs this type.
package app.collections.links;

public final class EndMarker {
    public static final EndMarker INSTANCE = new EndMarker();

    private EndMarker() {
    }
}
