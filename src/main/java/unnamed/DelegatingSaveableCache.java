/*
 * Serves as a state registry that forwards save checks, lookups and getOrPut to a SaveableStore
 * seeded with the restored map. getMap first drops value-store states for tracked keys that no
 * longer resolve to a registry, then returns the store's map. SaveableContent wraps the value
 * store's content call in Compose restart-group bookkeeping.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelegatingSaveableCache implements StateRegistry, ComposerOwner{
   public final ValueStore valueStore;
   public final SaveableStore saveableStore;
   public final ObjectSwissSet entries;
   public DelegatingSaveableCache(StateRegistry oldRegistry,Map restored,ValueStore valueStore){
      CallbackDispatcher5 canBeSaved=new CallbackDispatcher5(oldRegistry,17);
      NullableValueWrapper defaults = RegistryDefaults.DEFAULT;
      SaveableStore store = new SaveableStore(restored, canBeSaved);
      this.saveableStore=store;
      this.valueStore=valueStore;
      ObjectSwissSet emptySet = ObjectSets.EMPTY;
      this.entries=new ObjectSwissSet();
   }
   @Override
   public final boolean canSave(Object value){
      return this.saveableStore.canSave(value);
   }
   @Override
   public final Map getMap(){
      // Removes stored state for tracked keys that no longer have a registry.
      ObjectSetBase set = this.entries;
      Object[] slots = set.slots;
      long[] control = set.control;
      // Control words hold eight one-byte slot markers; a one-word array gives lastIndex -1, so
      // nothing is scanned.
      int lastIndex = control.length - 2;
      if (0 <= lastIndex) {
         int i = 0;
         while (true) {
            long word = control[i];
            // Equals the high-bit mask only when every byte has its high bit set and its low bit
            // clear, so no slot here is occupied and the group is skipped.
            if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
               // Gives 8 for groups before the last; at i == lastIndex, ~0 >>> 31 is 1, giving 7.
               int bitCount = 8 - (~(i - lastIndex) >>> 31);

               for (int j = 0; j < bitCount; ++j) {
                  if ((word & 255L) < 128L) {
                     int slotIndex = (i << 3) + j;
                     Object key = slots[slotIndex];

                     if (this.valueStore.registries.lookup(key) == null) {
                        this.valueStore.states.remove(key);
                     }
                  }

                  word >>= 8;
               }

               if (bitCount != 8) {
                  break;
               }
            }

            if (i == lastIndex) {
               break;
            }
            i++;
         }
      }

      return this.saveableStore.getMap();
   }
   @Override
   public final Object getValue(String str){
      return this.saveableStore.getValue(str);
   }
   @Override
   public final TaggedHolder2 getOrPut(String str,Function0 fn0){
      return this.saveableStore.getOrPut(str,fn0);
   }
   @Override
   public final void SaveableContent(Object value,ActionHandle content,r82 c,int changed){
      ComposerImpl2 composer = (ComposerImpl2) c;
      composer.startRestartGroup(-858296452);
      // Each parameter owns two flag bits (6 for value, 48 for content, 384 for this); unset ones
      // are filled by comparison, e.g. 4 for a changed value and 2 for the same one.
      int dirty = changed;
      if ((changed & 6) == 0) {
         dirty |= composer.changed(value) ? 4 : 2;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(content) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.changed(this) ? 256 : 128;
      }

      // The second argument is false only when all three read as same, e.g. 2|16|128 = 146, with
      // bit 0 clear.
      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         // Mask 126 forwards only the value and content bits.
         this.valueStore.SaveableContent(value,content,composer,dirty & 126);
         boolean thisChanged = composer.changed(this);
         boolean valueChanged = composer.changed(value);
         Object remembered = composer.rememberedValue();
         // Rebuilt when this or value changed or nothing was remembered yet, so it always refers
         // to the current pair.
         if (thisChanged || valueChanged || remembered == ComposerEmpty.EMPTY) {
            remembered = new ApiResponseHandler(26, this, value);
            composer.updateRememberedValue(remembered);
         }

         j2e.a(value, (Function1)remembered, composer);
      } else {
         composer.skipToGroupEnd();
      }

      MessageDismiss scope = composer.endRestartGroup();
      if (scope != null) {
         // Hands the restart scope a block holding this call's arguments and incoming flags.
         scope.block = new UpdateScopeBlock(this,value,content,changed,8);
      }
   }

}
