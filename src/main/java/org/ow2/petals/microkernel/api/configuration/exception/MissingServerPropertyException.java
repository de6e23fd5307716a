package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown when a server property that the configuration needs is missing.
 */
public class MissingServerPropertyException extends Exception {

   private static final long serialVersionUID = 1L;
}
