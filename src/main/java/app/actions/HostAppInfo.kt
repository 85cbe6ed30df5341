package app.actions

/**
 * Data class holding host app info.
 */
internal data class HostAppInfo(
        val appPackage: String,
        val appInstallerPackage: String,
        val appName: String?,
        val appVersion: String,
        val deviceManufacturer: String,
        val deviceModel: String,
        val deviceOperatingSystem: String = "Android",
        val deviceOperatingSystemVersion: String,
        val deviceCarrierName: String)
