/*
 * Calls factory.a again on each get with the name FIREBASE_ML_SDK, an encoding label and a third
 * argument that depends on the id.
 */
package unnamed;

public final class SdkTransportProvider implements ro9 {
    public final int id;
    public final xec factory;

    public SdkTransportProvider(xec factory, int i) {
        this.id = i;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        int i = this.id;
        xec factory = this.factory;
        // Ids 0, 2 and 4 use json, while 1, 3 and any id outside 0 to 4, such as 5 or -1, use
        // proto.
        switch (i) {
            case 0:
                return factory.a("FIREBASE_ML_SDK", new ox3("json"), al5.m);
            case 1:
                return factory.a("FIREBASE_ML_SDK", new ox3("proto"), d12.j);
            case 2:
                return factory.a("FIREBASE_ML_SDK", new ox3("json"), aw7.l);
            case 3:
                return factory.a("FIREBASE_ML_SDK", new ox3("proto"), gc7.l);
            case 4:
                return factory.a("FIREBASE_ML_SDK", new ox3("json"), new l8e(7));
            default:
                return factory.a("FIREBASE_ML_SDK", new ox3("proto"), new g8e(7));
        }
    }
}
