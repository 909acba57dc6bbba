package app.result

/**
 * The outcome of an AsyncRequester's load.
 */
sealed class UnitEvent {
    class Success(val value: Unit) : UnitEvent()
}
