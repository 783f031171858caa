/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.pelvaro.cds.common;

public class PluginException extends RuntimeException {

	private static final long serialVersionUID = -7288618085818256319L;

	public PluginException(String message) {
		super(message);
	}
}
