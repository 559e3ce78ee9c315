/*
 * Opens or closes the start-side navigation drawer of a main-activity binding and returns Unit, so
 * it can serve as a Kotlin Function0, for example as a ClickInvoker action.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.main;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.databinding.ActivityMainBinding;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DrawerToggleAction implements Function0<Unit> {
   public final int kind;
   public final ActivityMainBinding holder;

   public DrawerToggleAction(ActivityMainBinding holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Unit invoke() {
      Unit unit = Unit.INSTANCE;
      ActivityMainBinding holder = this.holder;
      // Kind 0 and any other kind toggle the same drawer.
      switch (this.kind) {
         case 0:
            {
               toggle(holder.drawer);
               break;
            }
         default:
            {
               toggle(holder.drawer);
            }
      }

      return unit;
   }

   /**
    * Reads the drawer's state on each call, so an open START drawer is closed and a closed one is
    * opened; the binding's drawer must be non-null.
    */
   private static void toggle(DrawerLayout drawer) {
      if (drawer.isDrawerOpen(GravityCompat.START)) {
         drawer.closeDrawer(GravityCompat.START);
      } else {
         drawer.openDrawer(GravityCompat.START);
      }
   }
}
