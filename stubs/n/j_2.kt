// Stand-in for the Flutter engine's DartExecutor as the deferred-components channel takes it: the binary messenger.
package n

typealias j_2 = cf.MessageSender
