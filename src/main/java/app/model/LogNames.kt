package app.model

// The message log's diff names the model's classes by their shrunk names; these point them at the model's.
typealias m4_2 = ContentType
typealias d3 = BaseContent
typealias z2_2 = TextContent
typealias w2_2 = ImageContent
typealias y0_2 = Message
typealias d2_2 = ActionType
typealias l1_2 = PostbackAction
typealias AudioItem = PostbackAction

// The message log's receipts name the message statuses by their shrunk names.
typealias k4_2 = ContentPayload
typealias d4_2 = PendingStatus
typealias h4_2 = Sent
typealias y3_2 = FailedContent
typealias s3_2 = DownloadFailedPayload
typealias v3_2 = ProcessingStatus
