/*
 * Binder interface: connect, disconnect, and fetch items for face image data and a record.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;

public interface IAidlService extends IInterface {
   ArrayList fetchItems(FaceImageData imageData, ParcelableRecord record);

   void connect();

   void disconnect();
}
