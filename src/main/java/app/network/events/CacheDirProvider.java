package app.network.events;

import engine.StorageHelper;

import android.content.Context;

import java.io.File;

import app.storage.cache.CacheDirs;

/**
 * Provides cache directories to the {@link CacheDirs} system.
 *
 * <p>This provider delegates directory resolution to {@link StorageHelper}
 * and is registered during startup.
 */
public final class CacheDirProvider implements CacheDirs.Provider {

  /**
   * Global singleton instance, registered with {@link CacheDirs} during startup.
   */
  public static final CacheDirProvider INSTANCE = new CacheDirProvider();

  /**
   * Resolves a cache directory by name within the given context.
   *
   * @param context the context used to resolve the directory
   * @param str     the name of the directory to resolve
   *
   * @return the resolved cache directory
   */
  @Override
  public final File resolve(Context context, String str) {
    return StorageHelper.cacheDir(context, str);
  }
}
