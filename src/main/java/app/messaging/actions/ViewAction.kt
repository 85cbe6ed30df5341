package app.messaging.actions

/** How a data store keeps its values; [SerializerAction] is the kind that writes them through a converter. */
abstract class ViewAction
