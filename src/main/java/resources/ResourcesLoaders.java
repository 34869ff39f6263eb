/*
 * Creates a new ResourcesLoader instance on every call, with nothing shared between calls.
 */
package resources;

import android.content.res.loader.ResourcesLoader;

public abstract class ResourcesLoaders {

    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }
}
