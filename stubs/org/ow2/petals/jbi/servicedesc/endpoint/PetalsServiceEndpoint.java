// Stand-in for a class of another module that can't be had here: only its name and the kinds of
// endpoint that the shared area's register methods name are used.
package org.ow2.petals.jbi.servicedesc.endpoint;

/**
 * Stand-in: an endpoint registered in the shared area.
 */
public class PetalsServiceEndpoint {

   /**
    * The kind of an endpoint: registered by a component of the bus, or from outside it.
    */
   public enum EndpointType {
      INTERNAL, EXTERNAL
   }
}
