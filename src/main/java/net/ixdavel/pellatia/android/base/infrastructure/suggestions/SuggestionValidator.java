package net.ixdavel.pellatia.android.base.infrastructure.suggestions;

import net.ixdavel.multiplatform.navigation.model.Routable;

/**
 * Validates a given location for suggestions. Can be used for both, filtering result of a lookup and
 * to create the repository which contains all possible suggestions.
 */
public interface SuggestionValidator {

    /**
     * Returns false for a routable that must not be offered as a suggestion.
     */
    boolean isValid(Routable routable);
}
