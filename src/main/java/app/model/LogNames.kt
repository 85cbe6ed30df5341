package app.model

// The message log's diff names the model's classes by their shrunk names; these point them at the model's.
typealias m4_2 = ContentType
typealias d3 = BaseContent
typealias z2_2 = TextContent
typealias w2_2 = ImageContent
typealias d2_2 = ActionType
typealias l1_2 = PostbackAction
typealias AudioItem = PostbackAction
