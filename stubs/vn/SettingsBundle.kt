// Stand-in for a settings bag.
package vn

class SettingsBundle : HashMap<String, Any?>()
