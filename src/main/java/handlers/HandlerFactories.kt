package handlers

import auth.signin.CollectionFactory

/** The merged collection factory of [kind] (25..28 make maps) under the interface name the bootstrap calls. */
fun HandlerFactory(kind: Int): HandlerFactory = CollectionFactory(kind)
