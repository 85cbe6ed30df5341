/*
 * View action that carries a Converter, exposed as its serializer property.
 */
package app.messaging.actions

class SerializerAction(val serializer: Converter) : ViewAction()
