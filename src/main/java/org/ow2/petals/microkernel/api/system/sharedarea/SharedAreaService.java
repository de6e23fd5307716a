/*
 * Declares the shared-area operations that a content must implement to be bound behind
 * SharedAreaServiceFcItf: registering, deregistering and finding endpoints by service, interface
 * or name, reading descriptions and configuration, and leaving, joining or loading the topology.
 * The collection of SavedEndpoint that leaveTopology returns is the type that joinTopology and
 * loadTopology take. ServiceFcItfTest drives every method and checked exception here by
 * reflection, so parameter and result types must be ones its value builder can make.
 */
package org.ow2.petals.microkernel.api.system.sharedarea;

import java.util.Collection;
import java.util.Properties;

import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;
import org.ow2.petals.microkernel.api.system.sharedarea.exception.SharedAreaException;
import org.w3c.dom.Document;

/**
 * Shared area of the microkernel: the endpoints registered in the topology, their descriptions,
 * and joining, loading and leaving the topology. SharedAreaServiceFcItf is its Fractal interface
 * object; the component content that implements it is handed in by the caller.
 */
public interface SharedAreaService {

   PetalsServiceEndpoint getEndpoint(QName serviceName, String endpointName)
         throws SharedAreaException;

   Collection<SavedEndpoint> leaveTopology() throws SharedAreaException;

   String getImplementationName();

   /**
    * In the example's content only service is used, and each call appends a new endpoint under it.
    */
   PetalsServiceEndpoint registerInternalEndpoint(String componentName,
         QName service, QName[] interfaceNames, Location location,
         Document description, boolean toRegistry) throws SharedAreaException;

   Document getTopologyPartConfiguration(Properties p)
         throws MutableImplException;

   Properties getConfiguration(String componentName)
         throws MutableImplException;

   /**
    * Overloaded with getDescription(QName, String); ServiceEndpoint and Document are interfaces,
    * so the test passes proxies for them.
    */
   Document getDescription(ServiceEndpoint endpoint)
         throws SharedAreaException;

   Document getDescription(QName serviceName, String endpointName)
         throws SharedAreaException;

   void joinTopology(Collection<SavedEndpoint> endpoints)
         throws SharedAreaException;

   void loadTopology(Collection<SavedEndpoint> endpoints)
         throws SharedAreaException;

   Collection<PetalsServiceEndpoint> getEndpoints(
         PetalsServiceEndpoint.EndpointType type) throws SharedAreaException;

   /**
    * The example's content ignores type and returns an empty list for an unknown service.
    */
   Collection<PetalsServiceEndpoint> getEndpointsForService(
         QName serviceName, PetalsServiceEndpoint.EndpointType type)
         throws SharedAreaException;

   PetalsServiceEndpoint registerExternalEndpoint(ServiceEndpoint endpoint,
         Location location, Document description, boolean enabled)
         throws SharedAreaException;

   boolean isRegisteredEndpoint(QName serviceName, String endpointName)
         throws SharedAreaException;

   PetalsServiceEndpoint deregisterEndpoint(QName serviceName,
         String endpointName) throws SharedAreaException;

   Collection<PetalsServiceEndpoint> getEndpointsForInterface(
         QName interfaceName, PetalsServiceEndpoint.EndpointType type)
         throws SharedAreaException;

   String getImplementationVersion();
}
