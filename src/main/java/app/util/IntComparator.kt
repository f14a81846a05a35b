/*
 * Compares strings by their Int value. A string that is not a number, or does not fit an Int,
 * makes toInt throw NumberFormatException.
 */
package app.util

/** Orders numeric strings by their value ("99" before "100"). */
class IntComparator : Comparator<String> {
    override fun compare(a: String, b: String) = a.toInt().compareTo(b.toInt())
}
