package org.ow2.petals.microkernel.api.system.sharedarea.exception;

/**
 * Thrown when the shared area can't look up, register or deregister an endpoint, or change the
 * topology.
 */
public class SharedAreaException extends Exception {

   private static final long serialVersionUID = 1L;
}
