/*
 * Parses a Glide InputStream into an AndroidSVG document sized to the requested target.
 */
package top.melmenix.common.glide

import java.io.InputStream

import com.caverock.androidsvg.SVG

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder

import com.bumptech.glide.load.engine.Resource

class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream, so any source routed here is parsed as SVG.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<SVG> {
        val svg = SVG.getFromInputStream(source)
        // Int.MIN_VALUE stands for the original size, which is left unchanged
        if (width != Int.MIN_VALUE) {
            // A 200 by 100 request sets the document to 200 by 100 for later rendering.
            svg.setDocumentWidth(width.toFloat())
        }
        if (height != Int.MIN_VALUE) {
            svg.setDocumentHeight(height.toFloat())
        }
        return com.bumptech.glide.load.resource.SimpleResource(svg)
    }
}
