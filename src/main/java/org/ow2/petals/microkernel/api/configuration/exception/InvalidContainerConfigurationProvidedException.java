package org.ow2.petals.microkernel.api.configuration.exception;

/**
 * Thrown when a container configuration given to add or remove is not valid.
 */
public class InvalidContainerConfigurationProvidedException extends Exception {

   private static final long serialVersionUID = 1L;
}
