package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.enums.TimerStateType;
import com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model.TimerState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the timer's displayed time and run state.
 */
public final class TimerViewModel extends ViewModel {
   /**
    * Starts at "00:00:00" with STOP. timerStateFlow is this same object.
    */
   public final MutableStateFlow<TimerState> timerState = StateFlowKt.MutableStateFlow(new TimerState("00:00:00", TimerStateType.STOP));
   public final MutableStateFlow<TimerState> timerStateFlow = timerState;

   /**
    * The time and type are applied to the flow at once; its collectors see them on their own
    * dispatcher.
    */
   public final void updateTimerData(String time, TimerStateType timerStateType) {
      timerState.setValue(new TimerState(time, timerStateType));
   }

   public final void resetTimer() {
      timerState.setValue(new TimerState("00:00:00", TimerStateType.STOP));
   }
}
