/*
 * Builds the ClientDto that describes this client for an integration id and a client id. The app
 * and device fields come from HostAppInfo, and the API client version comes from the SDK version
 * given at construction. The language comes from the current locale. The create method calls
 * buildRequest directly, so both give the same result for the same arguments.
 */
package app.actions

import app.conversation.dto.ClientDto
import app.conversation.dto.ClientInfo
import app.locale.LocaleProvider

internal class RequestFactory(
    private val sdkVersion: String,
    private val hostAppInfo: HostAppInfo,
    private val localeProvider: LocaleProvider,
) {

    /**
     * Reads the locale on every call, so the language tag follows any locale change made between
     * requests. The device name joins the manufacturer and the model with one space; for example,
     * "M" and "X1" give "M X1".
     */
    fun buildRequest(
        integrationId:String,
        clientId: String,
        pushNotificationToken: String?,
    ):ClientDto {
        return ClientDto(
            clientId,
            integrationId,
            pushNotificationToken,
            hostAppInfo.appVersion,
            ClientInfo(
                apiClientId = hostAppInfo.appPackage,
                apiClientName = hostAppInfo.appName,
                apiClientVersion = sdkVersion,
                deviceName = hostAppInfo.deviceManufacturer + " "+hostAppInfo.deviceModel,
                deviceSystemName = hostAppInfo.deviceOperatingSystem,
                appInstaller = hostAppInfo.appInstallerPackage,
                carrier = hostAppInfo.deviceCarrierName,
                language = localeProvider.getLocale().toLanguageTag(),
            ),
        )
    }

    /** The client part of the SDK-level processor's requests; the same as [buildRequest]. */
    fun create(integrationId: String, clientId: String, pushToken: String?) = buildRequest(integrationId, clientId, pushToken)
}
