// Stand-in for AndroidX Credentials' provider callback holder under the name the merged dispatcher uses.
package app.tasks

typealias TaskScheduler = manager.ManagerHolder
