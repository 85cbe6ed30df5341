// Stand-in for the fetch cache library's value factory that util.LazyValueSupplier hands out; its body is not in
// the sources: it keeps its kind.
package unnamed

class ValueFactory(val kind: Int)
