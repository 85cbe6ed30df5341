package app.files

/** The REST services of files (created by the SDK graph's Retrofit); the sources call none of their requests. */
interface FileApi

interface FileTransferApi
