// Stand-in for a handler type of a library compiled into the app (its body is not in the sources):
// what the sign-in code's CollectionFactory hands out.
package handlers

interface Handler
