/*
 * Dynamic-proxy handler that acts only on calls named onImageAvailable. For those, it takes the
 * bitmap from the second argument and posts a DispatchRunnable5 carrying the PlayerView and that
 * bitmap through playerView.o. Every call returns null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ImageAvailableHandler implements InvocationHandler {
    public final PlayerView playerView;

    public ImageAvailableHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int p = PlayerView.G;
        if (method.getName().equals("onImageAvailable")) {
            Bitmap bitmap = (Bitmap) args[1];
            playerView.o.post(new DispatchRunnable5(12, playerView, bitmap));
        }
        return null;
    }
}
