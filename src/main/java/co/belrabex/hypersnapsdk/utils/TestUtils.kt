/*
 * Singleton whose functions each write a debug log entry through HVLogUtils under TAG and
 * otherwise return fixed values. The mode is always "prod", both asset getters return null, and
 * the setters and context calls keep no state, so call order changes nothing.
 */
package co.belrabex.hypersnapsdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap

@SuppressLint("StaticFieldLeak")
object TestUtils {
    fun getSDKMode(): String {
        HVLogUtils.d(TAG, "164f4a7d47871e51c73cd9d4462fb937db0fa0bc8c1daa524f7c9f19b00dbbc1")
        return "prod"
    }
    fun getCameraPreviewAsset(): Bitmap?{
        HVLogUtils.d(TAG, "f68612e71b79ccfb7c52540e55c53b47483d0ac75045e703713b572eb5fbe103")
        // Callers must handle null here, since no asset is ever stored.
        return null
    }
    fun getImageAnalyzerAsset(): Bitmap?{
        HVLogUtils.d(TAG, "e05441540c89e62464bfc354ed51f1b33403ff67e5490e7397b95f7292bd7b7b")
        return null
    }
   fun setCameraPreviewAsset(cameraPreviewAsset: String){
       // The path is appended to the log message and then dropped, so later getters still return
       // null.
       HVLogUtils.d(TAG, "b8d0e663b8aded96b57ba6071cef65b14fbee21d84c16cc7f22fedbb4887b8b2" + cameraPreviewAsset)
   }
    fun setImageAnalyzerAsset(imageAnalyzerAsset: String){
        HVLogUtils.d(TAG, "2532c4fe9056592a63eb64bb54e2e0be23cd35318760df05930d478934729bf4" + imageAnalyzerAsset)
    }
    const val TAG: String = "TestUtils"
    /**
     * The context is not kept, so clearContext has nothing to release.
     */
    fun setContext(context: Context){
        HVLogUtils.d(TAG, "c5ee934cd1a66729132dba4bba5c6f4a8369e153bdb87f8465b9fddd654fcc56")
    }
    fun clearContext(){
        HVLogUtils.d(TAG, "86e7599c64a84a2fd3da850f3f14d84893f2077b9f7381bd0fedc9d67d8e293d")
    }
}
