/*
 * Message built on ProtoLiteMessage, with float, long, nested-message and list fields. zze is a
 * presence bitmask and zzt is a stored initialization byte. dispatch answers numbered runtime
 * requests. Getters read fields directly, and getNestedSettings falls back to the SettingsMessage
 * default.
 */
package unnamed;

public final class ProtoDataMessage3 extends ProtoLiteMessage {
   private static final ProtoDataMessage3 zzd = new ProtoDataMessage3();
   private int zze;
   private SettingsMessage zzf;
   private float zzh;
   private float zzi;
   private float zzj;
   private float zzk;
   private float zzl;
   private long zzo;
   private long zzp;
   private long zzq;
   private float zzr;
   private PointMessage zzs;
   private byte zzt;
   private ProtoList zzg;
   private ProtoList zzm;
   private ProtoList zzn;

   static {
      ProtoMessageBase.registerDefault(ProtoDataMessage3.class, zzd);
   }

   /**
    * All three lists start as one shared empty instance. zzt starts at 2, which differs from the 0
    * or 1 that dispatch's default branch can store.
    */
   public ProtoDataMessage3() {
      this.zzb = UnknownFieldsHolder.EMPTY;
      this.zzt = 2;
      this.zzg = GrowableArrayList.EMPTY;
      this.zzm = this.zzg;
      this.zzn = this.zzm;
   }

   public static ProtoDataMessage3 getDefaultInstance() {
      return zzd;
   }

   @Override
   public final Object dispatch(int method, ProtoMessageBase argument) {
      // Request numbers are offset by one. Method 1 reads zzt, 3 builds the schema, 4 makes a new
      // instance, 5 wraps the default instance in a MutableRecordWrapper, and 6 returns the
      // default. Method 2 and any other number take the default branch.
      switch (method - 1) {
         case 0:
            return Byte.valueOf(this.zzt);

         case 2:
            Object[] info = new Object[18];
            info[0] = "";
            info[1] = "";
            info[2] = "";
            info[3] = ItemMessage.class;
            info[4] = "";
            info[5] = "";
            info[6] = "";
            info[7] = "";
            info[8] = "";
            info[9] = ProtoDataMessage2.class;
            info[10] = "";
            info[11] = DetailMessage.class;
            info[12] = "";
            info[13] = "";
            info[14] = "";
            info[15] = "";
            info[16] = "";
            info[17] = "";
            return new ProtoStructure(zzd, "", info);

         case 3:
            return new ProtoDataMessage3();

         case 4:
            return new MutableRecordWrapper(0, zzd);

         case 5:
            return zzd;

         default:
            this.zzt = (byte) (argument == null ? 0 : 1);
            return null;
      }
   }

   public final boolean hasFlagTwo() {
      boolean hasFlag;
      // Tests bit 1 (value 2) of zze, e.g. zze = 3 gives true and zze = 1 gives false.
      if ((this.zze & 2) != 0) {
         hasFlag = true;
      } else {
         hasFlag = false;
      }

      return hasFlag;
   }

   public final float getValueH() {
      return this.zzh;
   }

   public final float getValueJ() {
      return this.zzj;
   }

   public final float getValueI() {
      return this.zzi;
   }

   public final float getValueK() {
      return this.zzk;
   }

   public final long getValueP() {
      return this.zzp;
   }

   public final SettingsMessage getNestedSettings() {
      SettingsMessage settings = this.zzf;
      // An unset nested message reads as the default instance instead of null.
      if (settings == null) {
         settings = SettingsMessage.getDefaultInstance();
      }

      return settings;
   }

   public final ProtoList getSecondaryField() {
      return this.zzn;
   }

   public final ProtoList getPrimaryField() {
      return this.zzg;
   }
}
