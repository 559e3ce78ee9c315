/*
 * Adapts a Kotlin one-argument function into a java.util.function Predicate, casting the function
 * according to kind.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
   public final int kind;
   public final Function1 function;

   public FunctionPredicate(int kind, Function1 function) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final boolean test(Object item) {
      switch (this.kind) {
         case 0:
            // The function must return a non-null Boolean, since a null result fails on unboxing;
            // a function of the wrong type for its kind throws ClassCastException.
            return (Boolean) ((androidx.room.support.d_2) this.function).invoke(item);
         default:
            return (Boolean) ((androidx.room.c_2) this.function).invoke(item);
      }
   }
}
