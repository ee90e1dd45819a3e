package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/** Run on a background thread (Glide requires it): clears the app's image disk cache. */
public final class ImageDiskCacheClearTask implements Runnable {
    public final Context context;

    public ImageDiskCacheClearTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
