package provide;

import provided.ProvidedValue;

/**
 * Single-method source of a ProvidedValue, returned by provide().
 */
public interface ProviderSource {
    ProvidedValue provide();
}
