/*
 * Converts a HandwritingDocument to and from a JSON object whose "lines" array holds each stroke's
 * color, width, duration and points. toJson writes width and mill at the top level. fromJson also
 * reads an optional pressureWeight, uses defaults for absent fields and always resets style to
 * BrushStyle.Default. exampleJsonForOneChar builds a two-stroke sample in the same shape for use
 * with fromJson.
 */
package top.melmenix.common.handwriting

import org.json.JSONArray
import org.json.JSONObject

/**
 * json 转换工具
 */
object HandwritingJson {
    fun toJson(doc: HandwritingDocument): String {
        val root = JSONObject()
        // Only width is written here; height is not in the output, and fromJson leaves it at 0.
        root.put("width", doc.width)
        root.put("mill", doc.mill)

        val linesArr = JSONArray()
        for (s in doc.lines) {
            val sObj = JSONObject()
            sObj.put("color", s.meta.colorHex)
            sObj.put("width", s.meta.width)
            sObj.put("mill", s.mill)

            val pts = JSONArray()
            // A stroke writes pressure for every point only when some point differs from 1.
            // fromJson restores a missing "pr" as 1, so strokes whose points are all 1 round-trip
            // with smaller output.
            val hasPressure = s.samples.any { it.pressure != 1f }
            for (p in s.samples) {
                val pt = JSONObject()
                pt.put("x", JsonKt.roundToOneDecimal(p.x))
                pt.put("y", JsonKt.roundToOneDecimal(p.y))
                if (hasPressure) pt.put("pr", JsonKt.roundToOneDecimal(p.pressure))
                pts.put(pt)
            }
            sObj.put("points", pts)
            linesArr.put(sObj)
        }
        root.put("lines", linesArr)
        return root.toString()
    }

    fun fromJson(json: String): HandwritingDocument {
        val root = JSONObject(json)
        val doc = HandwritingDocument()
        doc.pressureWeight = root.optDouble("pressureWeight", 0.65).toFloat()
        doc.style = BrushStyle.Default
        doc.width = root.optInt("width", 0)
        doc.mill = root.optLong("mill", 0)

        val linesArr = root.optJSONArray("lines") ?: JSONArray()
        for (i in 0 until linesArr.length()) {
            // getJSONObject throws JSONException if an entry in lines is not an object; the fields
            // inside fall back to opt defaults.
            val sObj = linesArr.getJSONObject(i)
            val stroke = Stroke(
                meta = StrokeMeta(
                    colorHex = sObj.optString("color", "#000000"),
                    width = sObj.optInt("width", 10)
                ),
                mill = sObj.optLong("mill", 0)
            )
            val pts = sObj.optJSONArray("points") ?: JSONArray()
            for (j in 0 until pts.length()) {
                val p = pts.getJSONObject(j)
                val pr = if (p.has("pr")) p.optDouble("pr", 1.0).toFloat() else 1f
                // x and y are required: getDouble throws JSONException when either is missing,
                // which aborts the whole parse.
                stroke.add(PenSample(p.getDouble("x").toFloat(), p.getDouble("y").toFloat(), pr))
            }
            doc.lines.add(stroke)
        }
        return doc
    }

    fun exampleJsonForOneChar(): String {
        val root = JSONObject()
        // Includes pressureWeight, which fromJson reads. The points carry no "pr", so every sample
        // gets pressure 1.
        root.put("pressureWeight", 0.7)
        root.put("width", 512)
        root.put("mill", 2280)

        val lines = JSONArray()

        // 第一画
        val s1 = JSONObject().apply {
            put("color", "#000000")
            put("width", 12)
            put("mill", 400)
        }
        val pts1 = JSONArray().apply {
            put(JSONObject(mapOf("x" to 120.0, "y" to 110.0)))
            put(JSONObject(mapOf("x" to 128.0, "y" to 126.0)))
            put(JSONObject(mapOf("x" to 132.0, "y" to 148.0)))
            put(JSONObject(mapOf("x" to 134.0, "y" to 160.0)))
        }
        s1.put("points", pts1)
        lines.put(s1)

        // 第二画
        val s2 = JSONObject().apply {
            put("color", "#000000")
            put("width", 12)
            // The stroke durations 400 and 1000 add up to 1400, which is less than the top-level
            // mill of 2280.
            put("mill", 1000)
        }
        val pts2 = JSONArray().apply {
            put(JSONObject(mapOf("x" to 400.0, "y" to 140.0)))
            put(JSONObject(mapOf("x" to 360.0, "y" to 160.0)))
            put(JSONObject(mapOf("x" to 320.0, "y" to 188.0)))
            put(JSONObject(mapOf("x" to 270.0, "y" to 230.0)))
            put(JSONObject(mapOf("x" to 220.0, "y" to 280.0)))
            put(JSONObject(mapOf("x" to 190.0, "y" to 320.0)))
        }
        s2.put("points", pts2)
        lines.put(s2)

        root.put("lines", lines)
        return root.toString()
    }
}
