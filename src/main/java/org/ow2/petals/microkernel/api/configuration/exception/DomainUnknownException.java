package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown when a container configuration names a domain that is not known.
 */
public class DomainUnknownException extends Exception {

   private static final long serialVersionUID = 1L;
}
