/*
 * A checked exception that carries only a message, so every caller must catch it or declare it.
 */
package errors;

public final class ProductNotFoundException extends Exception {
    public ProductNotFoundException(String message) {
        super(message);
    }
}
