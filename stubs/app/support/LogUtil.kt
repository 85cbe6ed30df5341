// Stand-in for the Firebase transport runtime's log helper (Logging, served) under the name the uploader uses: the
// stand-in logging.Logger, which hands on to it.
package app.support

typealias LogUtil = logging.Logger
