package net.ixdavel.pellatia.core.logger.meta;

/**
 * getMetaData may throw any Exception, which the caller must handle.
 */
public interface MetaDataProvider {

	/**
	 * This is a synchronous Method.
	 *
	 * @return a Object with MetaData
	 */
	MetaData getMetaData() throws Exception;
}
