package app.conversations2

import api.ApiService
import app.conversation.dto.UploadRequest
import app.conversation.dto.UploadResponseDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.URI

/**
 * The REST client of a signed-in user: [primary] is the user's id, [secondary] the app's id, [tertiary]
 * the Retrofit service the calls go through (its requests carry the user's credentials).
 */
internal class UserRestClient(
    val primary: String,
    val secondary: String,
    val tertiary: ApiService,
) {
    /**
     * Uploads the file named by the request (a path, a file: URI or a content: URI, such as the kept URI of a photo taken
     * for an earlier screen) as a multipart body with the
     * author and message metadata as JSON parts; gives the id of the message that carries it.
     */
    suspend fun uploadFile(appId: String, conversationId: String, request: UploadRequest): UploadResponseDto {
        val upload = request.file
        val file = if (upload.uri.startsWith("file:")) File(URI(upload.uri)) else File(upload.uri)
        val jsonType = "application/json".toMediaType()
        val author = buildJsonObject {
            put("userId", request.author.userId)
            put("type", request.author.type)
            put("integrationId", request.author.integrationId)
        }
        val message = buildJsonObject {
            put("metadata", buildJsonObject { request.message.metadata.forEach { (key, value) -> put(key, value) } })
        }
        val source = MultipartBody.Part.createFormData(
            "source",
            upload.name,
            if (!upload.uri.startsWith("content:")) file.asRequestBody(upload.mimeType.toMediaTypeOrNull())
            else conversation.guide.SdkContext.context.contentResolver.openInputStream(android.net.Uri.parse(upload.uri))!!.use { it.readBytes() }
                .toRequestBody(upload.mimeType.toMediaTypeOrNull()),
        )
        return tertiary.uploadFile(
            appId,
            primary,
            conversationId,
            Json.encodeToString(author).toRequestBody(jsonType),
            Json.encodeToString(message).toRequestBody(jsonType),
            source,
        )
    }
}
