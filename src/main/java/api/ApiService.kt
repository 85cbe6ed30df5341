/*
 * Declares the messaging backend's REST calls as Retrofit suspend functions. Each call's path
 * except the push-token one starts with the app id and then the user id, so callers need both
 * before any request. Calls that return a DTO hand back the parsed body, and Retrofit throws for a
 * non-2xx answer. Calls that return Response<Unit> leave the caller to read the status. Only
 * startConversation and fetchConversation also send the app id as a header.
 */
package api

import app.conversation.dto.ActivityRequestDto
import app.conversation.dto.ConversationResponseDto
import app.conversation.dto.ConversationStartersDto
import app.conversation.dto.ConversationsPageDto
import app.conversation.dto.CreateConversationRequest
import app.conversation.dto.PostbackRequest
import app.conversation.dto.SendMessageRequest
import app.conversation.dto.SendMessageResponseDto
import app.conversation.dto.StartConversationRequest
import app.conversation.dto.UpdateAppUserLocaleDto
import app.conversation.dto.UpdateConversationRequest
import app.conversation.dto.UploadResponseDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import push.PushTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The messaging backend's REST calls for a signed-in user, as Retrofit makes them. Paths are
 * relative to the integration's base URL; the user's id is a path segment of each.
 */
internal interface ApiService {
    /**
     * Posts to the user's conversations collection, so the server picks the new conversation's id.
     * createConversation, by contrast, names the id in its path.
     */
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun startConversation(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Header("x-smooch-appid") appIdHeader: String,
        @Body body: StartConversationRequest,
    ): ConversationResponseDto

    /** The user's default conversation. */
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversation")
    suspend fun fetchConversation(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Header("x-smooch-appid") appIdHeader: String,
    ): Response<ConversationResponseDto>

    /**
     * The cursor goes out as the "offset" query. Retrofit leaves out a null query, so the default
     * null asks for the first page, and a page's cursor fetches the next one.
     */
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun getConversations(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Query("channelId") channelId: String,
        @Query("limit") limit: Int,
        @Query("offset") cursor: String? = null,
    ): ConversationsPageDto

    /** A conversation with its latest messages, or with those received before [before]. */
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversations/{conversationId}/messages")
    suspend fun getMessages(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("conversationId") conversationId: String,
        @Query("before") before: Double? = null,
    ): ConversationResponseDto

    /** The user's activity (typing, read) in a conversation. */
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations/{conversationId}/activity")
    suspend fun sendActivity(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("conversationId") conversationId: String,
        @Body body: ActivityRequestDto,
    ): Response<Unit>

    /**
     * Despite its name, this reads the conversationStarters path and parses the answer as
     * ConversationStartersDto. The userId and after values go as query parameters.
     */
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversationStarters")
    suspend fun getSettings(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Query("userId") userId: String,
        @Query("after") after: Double,
    ): ConversationStartersDto

    /**
     * Shares its PATCH path with updateLocale, but sends the external id as the "userId" query and
     * has no body. The answer is parsed as a conversation response.
     */
    @PATCH("v2/apps/{appId}/appusers/{appUserId}")
    suspend fun updateUser(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Query("userId") externalId: String,
    ): ConversationResponseDto

    /** Changes the user's locale. */
    @PATCH("v2/apps/{appId}/appusers/{appUserId}")
    suspend fun updateLocale(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Body body: UpdateAppUserLocaleDto,
    ): Response<Unit>

    /**
     * The only call whose path has no app segment. It is authorised by the Authorization header it
     * is given, and callers read the result from the status of the Response.
     */
    @PUT("v2/appusers/{appUserId}/pushToken")
    suspend fun registerPushToken(
        @Path("appUserId") appUserId: String,
        @Header("Authorization") authorization: String,
        @Body body: PushTokenRequest,
    ): Response<Unit>

    /**
     * Posts to the path of a conversation whose id the caller already chose, with a
     * CreateConversationRequest body.
     */
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations/{conversationId}")
    suspend fun createConversation(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("conversationId") conversationId: String,
        @Body body: CreateConversationRequest,
    ): ConversationResponseDto

    /**
     * Posts the message to the conversation's messages path. The answer parses into
     * SendMessageResponseDto, and a refused send throws rather than returning.
     */
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations/{conversationId}/messages")
    suspend fun sendMessage(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("conversationId") conversationId: String,
        @Body body: SendMessageRequest,
    ): SendMessageResponseDto

    /**
     * Puts an UpdateConversationRequest on the conversation's own path and parses the answer as a
     * conversation response.
     */
    @PUT("v2/apps/{appId}/appusers/{appUserId}/conversations/{conversationId}")
    suspend fun updateConversation(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("conversationId") conversationId: String,
        @Body body: UpdateConversationRequest,
    ): ConversationResponseDto

    /** The press of a message's postback action. */
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations/{conversationId}/postback")
    suspend fun sendPostback(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("conversationId") conversationId: String,
        @Body body: PostbackRequest,
    ): Response<Unit>

    @Multipart
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations/{conversationId}/files")
    suspend fun uploadFile(
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("conversationId") conversationId: String,
        @Part("author") author: RequestBody,
        @Part("message") message: RequestBody,
        @Part source: MultipartBody.Part,
    ): UploadResponseDto
}
