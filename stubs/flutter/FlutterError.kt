// The Flutter engine's FlutterError under another short name.
package flutter

typealias FlutterError = cf.FlutterError
