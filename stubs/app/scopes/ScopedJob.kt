// Stand-in for kotlinx.coroutines' ScopeCoroutine under the name the flow invariant check uses.
package app.scopes

typealias ScopedJob = app.jobs.ScopedJob
