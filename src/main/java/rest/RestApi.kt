package rest

/** The user's REST calls under the name the session factory uses; the same interface as [api.ApiService]. */
internal typealias RestApi = api.ApiService
