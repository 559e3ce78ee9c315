/*
 * Builds, once at class load, an array indexed by lifecycle event ordinal that switches read to
 * branch on ON_START, ON_STOP and ON_DESTROY.
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils;

import androidx.lifecycle.Lifecycle;

// Lookup table from Lifecycle.Event ordinals to switch case numbers
public abstract class LifecycleEventMap {
   public static final int[] CASE_BY_EVENT;

   static {
      // Unlisted or missing events keep 0, the no-match value; for example, the ON_STOP slot holds
      // 2.
      int[] map = new int[Lifecycle.Event.values().length];
      try {
         map[Lifecycle.Event.ON_START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      CASE_BY_EVENT = map;
   }
}
