/*
 * Builds AssetFileLoader objects: build asks the given binding for the loader that maps Integer
 * keys to AssetFileDescriptor values, then pairs that loader with the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.util.concurrent.ConcurrentHashMap;

public final class AssetFileLoaderFactory implements DataLoaderFactory {
  public final Context context;

  public AssetFileLoaderFactory(Context context) {
	new ConcurrentHashMap<>();
	// A null context fails here, before getApplicationContext is called on it.
	Preconditions2.require(context != null, "Context cannot be null");
	this.context = context.getApplicationContext();
  }


  @Override
  public DataLoader build(ProgressBinding masterJoiner) {
	DataLoader loader = masterJoiner.getLoader(Integer.class, AssetFileDescriptor.class);
	Context appContext = this.context;
	return new AssetFileLoader(appContext, loader);
  }

  /**
   * Stores the context exactly as passed, with no null check and no switch to the application
   * context.
   */
  public AssetFileLoaderFactory(Context context, boolean flag) {
	this.context = context;
  }
}
