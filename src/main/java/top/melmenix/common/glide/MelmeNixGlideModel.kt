/*
 * Configures the app's Glide: default disk caching of both source data and transformed results,
 * network loading through an OkHttp client with 20-second connect and read timeouts, and an SVG
 * pipeline. SvgDecoder decodes an InputStream to SVG, then SvgTranscoder turns it into a
 * PictureDrawable.
 */
package top.melmenix.common.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG

import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

@GlideModule
class MelmeNixGlideModel : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
        // replace drops the default GlideUrl loaders in favour of OkHttp; the SVG decoder is
        // appended, so it ranks after the existing InputStream decoders.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java, OkHttpUrlLoader.Factory(client)
        ).register(SVG::class.java, PictureDrawable::class.java, SvgTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }

}
