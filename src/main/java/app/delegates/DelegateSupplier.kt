package app.delegates

import app.di.Supplier

/** Hands [get] on to the [delegate] set after it is made (Dagger's DelegateFactory, for cycles in a graph). */
class DelegateSupplier : ie.c_2<Any?> {
    var delegate: Supplier? = null

    override fun get(): Any? = delegate!!.get()
}
