package app.builders

/**
 * The two-slot builder several renderings share: [primary] is what a tap does, [secondary] the state; [kind]
 * names the rendering (2: the load-more row).
 */
class ReplyChannel(val kind: Int) {
    var primary: Any? = null
    var secondary: Any? = null
}
