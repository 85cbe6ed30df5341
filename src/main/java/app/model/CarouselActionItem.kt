package app.model

/** A carousel item's action button as its tap reads it ([app.ui.layout.DispatchFunction0] kind 3): [e] the action. */
class k2_2(val e: BaseContentPayload)
