/*
 * Adapts a Kotlin no-argument function into a click listener, so a click on the view runs the
 * stored action; the clicked view itself is not passed on.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickInvoker implements View.OnClickListener {
   public final int kind;
   public final Function0 action;

   public ClickInvoker(int kind, Function0 action) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      Function0 action = this.action;
      // Every kind ends the same way: the action runs if it is non-null, and otherwise the click
      // is ignored.
      switch (this.kind) {
         case 0:
            {
               if (action != null) {
                  action.invoke();
               }
               break;
            }
         default:
            {
               if (action != null) {
                  action.invoke();
               }
            }
      }
   }
}
