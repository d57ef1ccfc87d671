package top.melmenix.common.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.request.RequestOptions

import d4.a_2

import g3.c_2

import java.io.InputStream
import java.util.concurrent.TimeUnit

import o3.j_2

import og.g0_2

@c_2
class MelmeNixGlideModel : a_2() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        RequestOptions().diskCacheStrategy(j_2.a)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // This client is handed to OkHttpUrlLoader.Factory below, so network image loads go
        // through it.
        val client = g0_2.b_2()
            .i(20, TimeUnit.SECONDS)
            .C(20, TimeUnit.SECONDS)
            .d()
        // SvgDecoder is registered for every InputStream, and its handles never rejects a stream.
        registry.y(
            t3.b_2::class.java,
            InputStream::class.java, OkHttpUrlLoader.Factory(client)
        ).v(l4.j_2::class.java, PictureDrawable::class.java, SvgTranscoder())
            .a(InputStream::class.java, l4.j_2::class.java, SvgDecoder())
    }

}
