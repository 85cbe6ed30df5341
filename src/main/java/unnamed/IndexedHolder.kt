package unnamed

/** A holder the merged app.messaging2.IndexedProvider makes by [kind] (10 to 13); what it holds is not in the sources. */
class IndexedHolder(val kind: Int) {
    override fun equals(other: Any?) = other is IndexedHolder && other.kind == kind

    override fun hashCode() = kind
}
