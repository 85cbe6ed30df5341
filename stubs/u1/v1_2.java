// Stand-in for Compose (compiled into the app; not on this class path)'s TraversableNode.TraverseDescendantsAction under its shrunk name.
package u1;

public enum v1_2 {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
