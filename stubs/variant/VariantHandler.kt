// Stand-in for a library's variant handler compiled into the app (its body is not in the sources).
package variant

class VariantHandler : handlers.Handler
