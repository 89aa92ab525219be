package checks

// Does nothing with the given condition.
public fun checkCondition(condition: Boolean) {
}
