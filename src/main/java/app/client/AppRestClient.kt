package app.client

import app.conversation.dto.AppUserRequestDto
import app.conversation.dto.AppUserResponseDto
import app.login.LoginRequestDto
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The REST calls made before a user exists: creating an anonymous user and logging one in with a JWT. */
internal interface AppUserService {
    @POST("v2/apps/{appId}/appusers")
    suspend fun createAppUser(
        @Path("appId") appId: String,
        @Header("x-smooch-clientid") clientId: String,
        @Body body: AppUserRequestDto,
    ): AppUserResponseDto

    @POST("v2/apps/{appId}/login")
    suspend fun loginAppUser(
        @Path("appId") appId: String,
        @Header("Authorization") authorization: String,
        @Body body: LoginRequestDto,
    ): AppUserResponseDto
}

/** The app-level REST client: the integration's [appId] and the [service] its calls go through. */
internal class AppRestClient(val appId: String, val service: AppUserService)
