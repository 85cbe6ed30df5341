// Stand-in for the Flutter engine's TaskQueueOptions.
package cf

class HandlerQueueOptions
