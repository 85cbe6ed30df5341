package z5

/** The builder of the typing indicator's rendering (`zn.a_2`): its dots' colour and the bubble's behind them. */
class r_2 {
    var dotColor: Int? = null
    var backgroundColor: Int? = null
}
