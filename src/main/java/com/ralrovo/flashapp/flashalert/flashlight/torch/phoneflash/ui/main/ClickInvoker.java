package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main;

import android.view.View;

import functions.NullaryFunction;

/**
 * Click listener that runs an optional action.
 */
public final class ClickInvoker implements View.OnClickListener {
   public final int kind;
   public final NullaryFunction action;

   public ClickInvoker(int kind, NullaryFunction action) {
      this.kind = kind;
      this.action = action;
   }

   /**
    * Every kind value takes the same path. A null action makes the click a no-op.
    */
   @Override
   public final void onClick(View view) {
      NullaryFunction action = this.action;
      switch (this.kind) {
         case 0:
            {
               int initState = MainActivity.initState;
               if (action != null) {
                  action.invoke();
               }
               break;
            }
         default:
            {
               int initState = MainActivity.initState;
               if (action != null) {
                  action.invoke();
               }
            }
      }
   }
}
