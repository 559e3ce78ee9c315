package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.n_2;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TimerStateType;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.TimerState;

import kotlinx.coroutines.flow.w_2;

/**
 * Holds the timer's displayed time and run state.
 */
public final class TimerViewModel extends i0_2 {
   /**
    * Starts at "00:00:00" with STOP. timerStateFlow is this same object.
    */
   public final w_2 timerState = kotlinx.coroutines.flow.f.b(new TimerState("00:00:00", TimerStateType.STOP));
   public final w_2 timerStateFlow = timerState;

   /**
    * The time and type are applied by TimerViewModel$updateTimerData$1, not within this call.
    */
   public final void updateTimerData(String time, TimerStateType timerStateType) {
      kotlinx.coroutines.w_2.t(n_2.j(this), null, null, new TimerViewModel$updateTimerData$1(this, time, timerStateType, null), 3);
   }

   public final void resetTimer() {
      kotlinx.coroutines.w_2.t(n_2.j(this), null, null, new TimerViewModel$resetTimer$1(this, null), 3);
   }
}
