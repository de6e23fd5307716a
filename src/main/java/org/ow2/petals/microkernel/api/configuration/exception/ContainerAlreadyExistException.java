package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown when a container configuration is added for a container that already exists.
 */
public class ContainerAlreadyExistException extends Exception {

   private static final long serialVersionUID = 1L;
}
