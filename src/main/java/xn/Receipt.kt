package xn

/** Shrunk names of the receipt rendering's types. */
typealias a_2 = receipt.ReceiptPosition
typealias b_2 = receipt.MessageStateBuilder
typealias c_2 = receipt.MessageState
typealias d_2 = receipt.MessageItemState
