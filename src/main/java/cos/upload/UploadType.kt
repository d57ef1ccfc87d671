package cos.upload

/**
 * The cloud folder an upload goes to; the temporary token is asked for per folder and each key
 * starts with it, e.g. "img/7/photo1700000000000.jpg".
 */
enum class UploadType(val folder: String) {
    IMG("img"),
    VOICE("voice")
}
