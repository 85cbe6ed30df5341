// The exception a Play services task's failure listener hears, under its short name.
package cleanup

typealias ClearError = java.lang.Exception
