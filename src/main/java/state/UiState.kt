package state

/**
 * A list screen's state: Loading until the repository delivers, then Success with the rows.
 */
sealed class UiState {
    object Loading : UiState()

    data class Success(val data: Any?) : UiState()
}
