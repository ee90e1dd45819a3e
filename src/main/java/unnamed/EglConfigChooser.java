/*
 * Builds an EGL attribute list once at construction and reads single attributes of an EGLConfig
 * through one reused result slot. The list is key/value pairs ended by 12344, with 16 as the depth
 * value when withDepth is true and 0 otherwise.
 */
package unnamed;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglConfigChooser implements ConfigChooser {
    public final ConfigSpec config;
    public final ConfigSpec configCopy;
    public final ConfigSpec configRef;
    public final int[] value;
    public final int depthSize;
    public final int redSize;
    public final int greenSize;
    public final int blueSize;
    public final int[] attribs;

    public EglConfigChooser(ConfigSpec spec, boolean withDepth) {
        this.config = spec;
        int i = withDepth ? 16 : 0;
        this.configCopy = spec;
        int[] iArr = {12324, 8, 12323, 8, 12322, 8, 12321, 0, 12325, i, 12326, 0, 12344};
        this.value = new int[1];
        this.redSize = 8;
        this.greenSize = 8;
        this.blueSize = 8;
        this.depthSize = i;
        this.configRef = spec;
        // For client version 2 the terminator is replaced by one extra pair and then re-added: the
        // 13-entry array becomes 15, keeping entries 0 to 11, then 12352 and 4 at indexes 12 and
        // 13, and 12344 at 14.
        if (spec.clientVersion == 2) {
            int length = iArr.length;
            int[] iArr2 = new int[length + 2];
            System.arraycopy(iArr, 0, iArr2, 0, length - 1);
            iArr2[length - 1] = 12352;
            iArr2[length] = 4;
            iArr2[length + 1] = 12344;
            iArr = iArr2;
        }
        this.attribs = iArr;
    }

    public final int getConfigAttrib(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig, int i) {
        int[] iArr = this.value;
        // Each call overwrites the shared value array, and a failed query returns 0 instead of
        // throwing.
        if (egl10.eglGetConfigAttrib(eGLDisplay, eGLConfig, i, iArr)) {
            return iArr[0];
        }
        return 0;
    }
}
