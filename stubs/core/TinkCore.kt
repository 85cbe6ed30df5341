// Stand-ins for Tink's Key, Parameters and primitive marker under the short names the web view's merged
// DispatchHandler uses (its key bodies named the key base after the SDK's MessagingHelpers; they now name this Key).
package core

abstract class Key

abstract class KeyParameters

interface Primitive
