// Stands in for OkHttp's MediaType under its short name: the served class.
package media

typealias BodyMediaType = okhttp3.MediaType
