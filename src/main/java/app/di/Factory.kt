package app.di

/** A provider of the SDK's graph (Dagger's Factory, ie.b_2) under the name app.conversation3's factory implements. */
typealias Factory = ie.b_2

/** A provider a factory of the SDK's graph reads (Dagger's Provider, ie.c_2). */
typealias Supplier = ie.c_2<*>
