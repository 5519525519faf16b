/*
 * A ZeroArgCallback bound to a SerializerContext that produces one serializer-related value each
 * time it is invoked, chosen by kind. Kind 0 returns the owner serializer's child serializers.
 * Kind 1 turns its type-parameter serializers into descriptors and builds the result through
 * SerializerUtils.fromDescriptors. Any other kind reads the context's lazy descriptor provider and
 * passes those descriptors to SerializerUtils.fromContext.
 */
package app.serializers;

import app.callback.ZeroArgCallback;
import java.util.ArrayList;
import lazy.LazyValue;
import app.meta.ClassDescriptor;
import serialization.Serializer;

public final class SerializerSupplier implements ZeroArgCallback {

   // 0: 子のシリアライザ, 1: 型パラメータの記述子, それ以外: 要素の記述子
   public final int kind;
   public final SerializerContext owner;

   public SerializerSupplier(SerializerContext owner, int kind) {
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            Serializer[] serializers3 = this.owner.serializer.childSerializers();
            // A null child array becomes SerializerUtils.EMPTY, so callers never receive null from
            // this branch.
            return null != serializers3?serializers3:SerializerUtils.EMPTY;
         case 1:
            Serializer[] serializers2 = this.owner.serializer.typeParametersSerializers();
            ArrayList desprictions2 = null;
            // With no type-parameter serializers, fromDescriptors receives null rather than an
            // empty list.
            if(null != serializers2) {
               desprictions2 = new ArrayList(serializers2.length);
               Serializer[] serializers1 = serializers2;
               int elements1 = serializers2.length;

               for(int prictions = 0; prictions < elements1; ++prictions) {
                  Serializer serializer1 = serializers1[prictions];
                  desprictions2.add(serializer1.getDescriptor());
               }
            }

            return SerializerUtils.fromDescriptors(desprictions2);
         default:
            // descriptorProvider must be a LazyValue holding a ClassDescriptor array, or these
            // casts throw ClassCastException.
            ClassDescriptor[] desprictions = (ClassDescriptor[])((LazyValue)this.owner.descriptorProvider).getValue();
            return SerializerUtils.fromContext(this.owner, desprictions);
      }
   }

}
