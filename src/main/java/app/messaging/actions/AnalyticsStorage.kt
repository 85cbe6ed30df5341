package app.messaging.actions

import app.converter.JsonConverter

/** Analytics storage that writes its entries through [serializer]. */
class AnalyticsStorage(val serializer: JsonConverter)
