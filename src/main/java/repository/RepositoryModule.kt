package repository

/** The messaging's repository module: a [kind], or the conversation fields' repository over its factory and service provider. */
class RepositoryModule private constructor(val kind: Int, val factory: Any?, val serviceProvider: Any?) {
    constructor(kind: Int) : this(kind, null, null)

    constructor(factory: RepositoryFactory, serviceProvider: Any) : this(-1, factory, serviceProvider)
}

/** A factory of the messaging's repositories; its [kind]'s body is not in the sources. */
class RepositoryFactory(val kind: Int)
