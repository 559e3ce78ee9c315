package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main;

import databinding.ActivityMainBinding;
import functions.NullaryFunction;
import kotlin.Unit;

/**
 * Action that toggles the drawer of the given binding and returns Unit.INSTANCE.
 */
public final class ViewModelAction implements NullaryFunction {
   public final int kind;
   public final ActivityMainBinding holder;

   public ViewModelAction(ActivityMainBinding holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   /**
    * Every kind value toggles holder.drawer. A null holder fails with NullPointerException on the
    * first call.
    */
   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      ActivityMainBinding holder = this.holder;
      switch (this.kind) {
         case 0:
            {
               int initState = MainActivity.initState;
               holder.drawer.toggle();
               break;
            }
         default:
            {
               int initState = MainActivity.initState;
               holder.drawer.toggle();
            }
      }

      return unit;
   }
}
