package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown when a configuration or topology can't be loaded, stored or updated.
 */
public class ConfigurationException extends Exception {

   private static final long serialVersionUID = 1L;
}
