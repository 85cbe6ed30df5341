package app.velvelor

/** The extension sizes a page can ask for, by launch argument name, and their analytics name. */
enum class FileSize(val typeName: String) {
    COMPACT("compact"),
    TALL("tall"),
    FULL("full"),
    ;

    /** The analytics name, as the log's web view actions hand it on. */
    val value: String get() = typeName
}
