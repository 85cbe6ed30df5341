// Stand-in for a library factory interface compiled into the app (not in the sources): makes handlers.
package handlers

interface HandlerFactory {
    fun newHandlers(): Array<Handler>
}
