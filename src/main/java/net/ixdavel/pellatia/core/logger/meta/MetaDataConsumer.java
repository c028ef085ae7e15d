/*
 * Accepts a GMLog.MetaDataProviderAggregator through its single registration method.
 */
package net.ixdavel.pellatia.core.logger.meta;

import net.ixdavel.pellatia.core.logger.GMLog;

public interface MetaDataConsumer {

	void addMetaDataProviderAggregator(GMLog.MetaDataProviderAggregator metaDataProviderAggregator);

}
