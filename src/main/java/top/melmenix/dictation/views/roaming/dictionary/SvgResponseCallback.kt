/*
 * Receives the stroke-data download started by loadHanziSvg in CnCharacterDetailActivity and turns
 * it into a CnSvgEvent. onResponse runs on OkHttp's callback thread and reads the whole body. It
 * posts an event only for status 200, a JSON content type and non-empty UTF-8 text, taking the
 * code point back from the request URL. Failures and other status codes are only logged.
 */
package top.melmenix.dictation.views.roaming.dictionary

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.logE
import top.melmenix.common.util.IOUtils
import top.melmenix.dictation.models.CnSvgEvent

/** True for an application/json body, with or without a charset parameter. */
fun ResponseBody.isJson() = contentType()?.let { it.type == "application" && it.subtype == "json" } == true

class SvgResponseCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        logE("visionText ocrResult, onFailure ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path once this block ends.
        response.use {
            if (response.code == 200) {
                var bytes = IOUtils.toByteArray(response.body!!.byteStream())
                if (response.body!!.isJson()) {
                    val svgData = String(bytes!!, charset("UTF8"))
                    if (svgData.isNotEmpty()) {
                        // Example: "…?ordId=22909" gives 22909. A missing parameter gives 0, and a
                        // non-numeric one makes toInt throw.
                        val ordId = response.request.url.queryParameter("ordId")?.toInt() ?: 0
                        EventBusHelper.post(CnSvgEvent(ordId, svgData))
                    }
                }
            } else {
                logE("visionText svg_data, response_code:${response.code}")
            }
        }
    }
}
