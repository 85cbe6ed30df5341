// Stand-in for kotlin.Result as the web view's prompt answer reads it, under the name it imports.
package app.service

typealias ResultValue = cg.Result
