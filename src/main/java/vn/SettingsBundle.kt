// A settings bag of the SDK's UI package (vn, beside DividerRendering); TaggedDelegate kind 15 makes an empty one.
package vn

class SettingsBundle : HashMap<String, Any?>()
