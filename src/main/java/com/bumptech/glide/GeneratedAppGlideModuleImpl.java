/*
 * Glide reaches the app's configuration through this class. Each options, registry and
 * manifest-parsing call is passed straight to one MyAppGlideModule built in the constructor, and
 * no modules are excluded. The request manager factory makes every RequestManager a
 * VideoRequestManager, so any code that casts Glide's managers to that type depends on this
 * factory being the one Glide uses.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.talvilin.videowallpaper.MyAppGlideModule;
import com.talvilin.videowallpaper.VideoRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, as Glide's annotation processor would generate it: it applies
 * MyAppGlideModule and hands out VideoRequestManager, which GlideHelper casts to.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once per instance and shared by all three delegating methods, so any state
     * MyAppGlideModule keeps lives as long as this object.
     */
    private final MyAppGlideModule appGlideModule;

    /**
     * The context argument is not used here; MyAppGlideModule is built with its no-argument
     * constructor.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new stateless factory is returned on each call, and each build passes Glide's four
        // arguments unchanged to a new VideoRequestManager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle,
                    RequestManagerTreeNode treeNode, Context context) {
                return new VideoRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
