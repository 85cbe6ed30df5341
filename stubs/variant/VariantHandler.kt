// Stand-in for the media3 Extractor that CollectionFactory hands out for kind 23; nothing calls a member of it, and the
// first commit does not show which extractor it is.
package variant

class VariantHandler : handlers.Handler
