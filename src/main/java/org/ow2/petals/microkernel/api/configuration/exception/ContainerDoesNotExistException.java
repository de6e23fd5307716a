package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown when a container configuration is removed for a container that does not exist.
 */
public class ContainerDoesNotExistException extends Exception {

   private static final long serialVersionUID = 1L;
}
