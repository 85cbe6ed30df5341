// Stand-in for Compose's depth-sorted node set.
package u1

import java.util.TreeSet

class NodeSet(comparator: Comparator<Node>) : TreeSet<Node>(comparator)
