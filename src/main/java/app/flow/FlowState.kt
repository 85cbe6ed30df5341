package app.flow

/** Header state: the map of values by name, made on the first header. */
class FlowState {
    @JvmField
    var valuesByName: Any? = null
}
