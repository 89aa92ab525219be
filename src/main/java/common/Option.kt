package common

/**
 * A value that may be absent: Some holds it, None stands for none.
 */
sealed class Option<out T> {
    data class Some<out T>(val value: T) : Option<T>()
    object None : Option<Nothing>()
}
