// Stand-in for kotlinx.coroutines' launch with its default arguments under this package's name: app.coroutines.Launcher.
package app.async

typealias Launcher = app.coroutines.Launcher
