// Stand-in for the media3 Extractor that CollectionFactory hands out for every kind but 23; nothing calls a member of it,
// and the first commit does not show which extractor it is.
package standard

class DefaultHandler : handlers.Handler
