package provide;

import org.koin.core.component.KoinComponent;

/**
 * Source of the Koin container: implementers look their dependencies up through get().
 */
public interface ProviderSource extends KoinComponent {
}
