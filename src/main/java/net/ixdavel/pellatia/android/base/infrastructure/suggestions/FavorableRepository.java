/*
 * Contract for a source that returns a collection of Favorable items.
 */
package net.ixdavel.pellatia.android.base.infrastructure.suggestions;

import java.util.Collection;

import net.ixdavel.pellatia.android.base.ui.Favorable;

public interface FavorableRepository {

    Collection<Favorable> getFavorables();
}
