/*
 * Hands each Glide setup step to one MelmeNixGlideModel made in the constructor, so options,
 * components and manifest parsing all follow that module. No library modules are excluded, and
 * request managers are built as GlideRequests, which is why GlideApp can cast what Glide.with
 * returns.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import top.melmenix.common.glide.GlideRequests;
import top.melmenix.common.glide.MelmeNixGlideModel;

/**
 * What Glide's annotation processor makes from the app's @GlideModule: Glide finds this class by
 * name, applies MelmeNixGlideModel's options and components, and makes GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MelmeNixGlideModel appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context is not read; the module is built without one.
        appGlideModule = new MelmeNixGlideModel();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A constructor reference matching the factory's four arguments: Glide, lifecycle, tree
        // node and context.
        return GlideRequests::new;
    }
}
