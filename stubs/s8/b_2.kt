// Stand-in for AndroidX WindowManager's window info tracker (not served) under its shrunk name: its backend (e).
package s8

class b_2(@JvmField val e: Any?)
