// Stand-in for AndroidX Credentials' provider callback holder under the name the sign-in dispatcher imports.
package app.managers

typealias ManagerHolder = manager.ManagerHolder
