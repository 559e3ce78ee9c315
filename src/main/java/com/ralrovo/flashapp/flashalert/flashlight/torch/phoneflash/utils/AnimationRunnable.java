package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.utils;

import android.view.View;

import androidx.camera.view.PreviewView;

import kotlin.jvm.functions.Function0;

/**
 * The kind decides what callback and view must hold.
 */
public final class AnimationRunnable implements Runnable {
   public final int kind;
   public final Object callback;
   public final Object view;
   public final long duration;

   /**
    * Kinds 0 and 1 need a Function0 or null, plus a PreviewView; other kinds do nothing. A
    * mismatch throws ClassCastException in run().
    */
   public AnimationRunnable(Object callback, Object view, long duration, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.view = view;
      this.duration = duration;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            {
               // The callback runs before the rotation is reset.
               Function0 callback = (Function0) this.callback;
               if (callback != null) {
                  callback.invoke();
               }
               // Second half of the flip: rotate back in from -90 degrees
               View preview = (PreviewView) this.view;
               preview.setRotationY(-90.0F);
               // Uses half the duration with integer division: 600 gives 300 ms, and 301 gives 150
               // ms.
               preview.animate().rotationY(0.0F).setDuration(this.duration / 2).start();
               break;
            }
         case 1:
            {
               Function0 callback = (Function0) this.callback;
               if (callback != null) {
                  callback.invoke();
               }
               // Second half of the flip: rotate back in from 90 degrees
               View preview = (PreviewView) this.view;
               preview.setRotationY(90.0F);
               preview.animate().rotationY(0.0F).setDuration(this.duration / 2).start();
               break;
            }
         default:
            break;
      }
   }
}
