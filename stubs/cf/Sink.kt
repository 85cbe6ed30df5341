// Stand-in for the Flutter engine's EventChannel.EventSink.
package cf

interface Sink
