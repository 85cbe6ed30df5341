package app.remote

/** The REST services of the SDK's graph (created by its Retrofit); the sources call none of their requests. */
interface RemoteApi

/** Where remote values are kept; its members are not in the sources. */
class RemoteStore

/** The repository over a [RemoteStore]; its members are not in the sources. */
class RemoteRepository(val store: RemoteStore)
