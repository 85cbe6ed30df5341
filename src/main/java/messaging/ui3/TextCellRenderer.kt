/*
 * Rebuilds a text cell rendering from the current one. It takes a builder from the current value
 * and replaces its nested state by running f0_2, which receives the padding and state values
 * unchanged. It then fills six more builder fields with fresh objects made from the constructor
 * arguments. Each call returns a new yn.a_2 built from that builder.
 */
package messaging.ui3

import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Rebuilds a text cell rendering; the int values are forwarded unchanged to the state update.
 */
internal class TextCellRenderer(
    private val messageItem: lm.j_2,
    private val paddingStart: Int,
    private val paddingTop: Int,
    private val paddingEnd: Int,
    private val paddingBottom: Int,
    private val fifthStateValue: Int,
    private val sixthStateValue: Int,
    private val textCellView: TextCellView,
    private val actionHandler: g0_2,
    private val seventhStateValue: Int,
    private val eighthStateValue: Int,
    private val ninthStateValue: Int,
    private val tenthStateValue: Int,
    private val eleventhStateValue: Int,
    private val twelfthStateValue: Int,
    private val thirteenthStateValue: Int,
    private val fourteenthStateValue: Int,
    private val fifteenthStateValue: Int,
    private val clickCallback: Function1<*, *>,
    private val cellClickHandler: bm.y_2,
    private val textClickHandler: a4.a_2,
    private val actionListener: pl.q_2,
    private val webViewMenuHandler: s,
    private val copyTextHandler: ao.o_2,
    private val postbackCallback: Function2<*, *, *>
) : (yn.a_2) -> yn.a_2 {

    override fun invoke(current: yn.a_2): yn.a_2 {
        val builder = current.a()
        val stateUpdate = f0_2(
            messageItem, paddingStart, paddingTop, paddingEnd, paddingBottom, fifthStateValue, sixthStateValue,
            textCellView, actionHandler, seventhStateValue, eighthStateValue, ninthStateValue, tenthStateValue,
            eleventhStateValue, twelfthStateValue, thirteenthStateValue, fourteenthStateValue, fifteenthStateValue
        )
        // builder.G is cast to yn.b_2 both before and after f0_2 runs, so f0_2 must accept and
        // return that type or the cast throws.
        builder.G = stateUpdate.invoke(builder.G as yn.b_2) as yn.b_2
        // The two bm.y_2 objects differ in argument order and trailing int: clickCallback is
        // second here with 7, and third in the next line with 8.
        builder.d = bm.y_2(messageItem, clickCallback, cellClickHandler, 7)
        builder.e = bm.y_2(messageItem, textClickHandler, clickCallback, 8)
        builder.i = v_2(actionHandler, actionListener, 1)
        builder.F = l2.c_2(webViewMenuHandler, 2)
        builder.w = fm.f_2(copyTextHandler, 22)
        builder.v = w_2(postbackCallback, 1)
        return yn.a_2(builder)
    }
}
