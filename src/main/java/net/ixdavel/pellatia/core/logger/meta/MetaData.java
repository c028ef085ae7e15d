/*
 * Holds one source name and a map of key-value metadata. put ignores null or empty keys and stores
 * null or empty text values as "no value". getContent returns the live map, and toString renders
 * that map as JSON with Gson.
 */
package net.ixdavel.pellatia.core.logger.meta;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.ixdavel.pellatia.core.utils.StringUtils;

public class MetaData {

	private String source = "no_source";
	private final Map<String, Object> content = new HashMap<>();
	/**
	 * Defaults to true; it is only read and written through isGrouped and setGrouped.
	 */
	private boolean mGrouped = true;

	public MetaData(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public Map<String, Object> getContent() {
		return content;
	}

	public void put(String key, Object value) {
		if (!StringUtils.isNullOrEmpty(key)) {
			if (isEmptyString(value)) {
				value = "no value";
			}
			content.put(key, value);
		}
	}

	boolean isEmptyString(Object value) {
		return value == null || value instanceof CharSequence && StringUtils.isNullOrEmpty((CharSequence) value);
	}

	public boolean isGrouped() {
		return mGrouped;
	}

	public void setGrouped(boolean grouped) {
		this.mGrouped = grouped;
	}

	@Override
	public String toString() {
		return "MetaData{" +
				"source='" + source + "', " +
				"content=" + new Gson().toJson(content) +
				"}";
	}
}
