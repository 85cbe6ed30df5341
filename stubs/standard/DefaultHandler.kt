// Stand-in for a library's default handler compiled into the app (its body is not in the sources).
package standard

class DefaultHandler : handlers.Handler
