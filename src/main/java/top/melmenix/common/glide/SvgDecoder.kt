package top.melmenix.common.glide

import java.io.InputStream

import l4.j_2

import m3.i_2
import m3.k_2

import o3.v_2

class SvgDecoder : k_2<InputStream, j_2> {

    /**
     * No content check is made, so any stream reaches decode.
     */
    override fun handles(source: InputStream, options: i_2): Boolean {
        return true
    }

    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: i_2
    ): v_2<j_2> {
        val svg = j_2.u(source)
        // Int.MIN_VALUE stands for the original size, which is left unchanged
        if (width != Int.MIN_VALUE) {
            svg.V(width.toFloat())
        }
        if (height != Int.MIN_VALUE) {
            svg.R(height.toFloat())
        }
        return v3.k_2(svg)
    }
}
