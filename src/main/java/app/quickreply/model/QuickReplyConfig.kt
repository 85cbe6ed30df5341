/*
 * Reads an updater callback and option state out of a ParamsBuilder.
 */
package app.quickreply.model

class QuickReplyConfig internal constructor(builder: ParamsBuilder){
    val stateUpdater = builder.primary as Function2<*, *, *>?
    val option = builder.secondary as QuickReplyOptionState?

}
