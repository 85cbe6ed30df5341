// Stand-ins for AndroidX Credentials' callback holders (compiled into the app) under the names the merged
// dispatcher uses for them: a request's (TaskQueue) and a provider's (app.tasks.TaskScheduler).
package app.dispatch

typealias TaskQueue = CallbackHolder
