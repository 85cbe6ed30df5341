// Stands in for AndroidX arch-core's TaskExecutor base of the default and app-wide executors; the
// app's executors override none of its members, so it has none (the served class's abstract ones
// would not be implemented).
package app.core;

public abstract class Request {
}
