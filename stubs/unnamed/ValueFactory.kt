// Stand-in for the fetch cache library's value factory that util.LazyValueSupplier hands out; its body is not in
// the sources: it keeps its kind.
// Library: not named by the first commit; no use of it tells which library it is.
package unnamed

class ValueFactory(val kind: Int)
