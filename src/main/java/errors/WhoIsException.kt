/*
 * An unchecked exception that keeps a message and an optional cause, which may be null.
 */
package errors

class WhoIsException(message: String, cause: Throwable?) : RuntimeException(message, cause)
