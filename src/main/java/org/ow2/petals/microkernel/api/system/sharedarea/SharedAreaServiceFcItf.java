/*
 * Adapts a SharedAreaService to the Fractal component-interface model by forwarding each call to
 * the delegate held in impl. The forwarded calls register and deregister endpoints, look them up
 * by name, service, interface or endpoint type, fetch their descriptions and configuration, and
 * move endpoints in and out of a topology. leaveTopology returns the same
 * Collection<SavedEndpoint> type that joinTopology and loadTopology accept, so a saved set can be
 * passed back through this wrapper. setFcItfImpl must bind the delegate first; until then every
 * service method throws NullPointerException. No method keeps state or alters arguments or
 * results.
 */
package org.ow2.petals.microkernel.api.system.sharedarea;

import java.util.Collection;
import java.util.Properties;

import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.jbi.servicedesc.endpoint.Location;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.implementation.exception.MutableImplException;
import org.ow2.petals.microkernel.api.system.sharedarea.exception.SharedAreaException;
import org.w3c.dom.Document;

/**
 * Extends Julia's BasicComponentInterface for the Fractal runtime and implements
 * SharedAreaService, so it can be used wherever that service is expected.
 */
public class SharedAreaServiceFcItf extends BasicComponentInterface
      implements SharedAreaService {
   /**
    * Delegate for all forwarded calls; a null value makes each service method throw before any
    * work is done.
    */
   private SharedAreaService impl;

   /**
    * Leaves impl null; setFcItfImpl must be called before any service method can succeed.
    */
   public SharedAreaServiceFcItf() {
   }

   /**
    * Passes every argument to the BasicComponentInterface constructor; in the shown code only
    * setFcItfImpl assigns the private impl field.
    */
   public SharedAreaServiceFcItf(final Component owner, final String name,
         Type type, boolean now, Object impl) {
      super(owner, name, type, now, impl);
   }

   /**
    * Returns the delegate or null, with no unbound check, so the binding can be inspected safely.
    */
   public Object getFcItfImpl() {
      return impl;
   }

   /**
    * The cast throws ClassCastException if the object is not a SharedAreaService; null unbinds the
    * interface again.
    */
   public void setFcItfImpl(Object impl) {
      this.impl = (SharedAreaService) impl;
   }

   public PetalsServiceEndpoint getEndpoint(QName serviceName,
         String endpointName) throws SharedAreaException {
      // The unbound guard repeated in every method below; it runs before the delegate is touched,
      // so nothing is forwarded when the check fails.
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // The endpoint, or null if the delegate returns null for an unknown name, goes back
      // unchanged; any SharedAreaException propagates unwrapped.
      PetalsServiceEndpoint ret = impl.getEndpoint(serviceName, endpointName);
      return ret;
   }

   public Collection<SavedEndpoint> leaveTopology() throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Whatever collection the delegate returns is passed on without copying, and it can later be
      // handed to joinTopology or loadTopology.
      Collection<SavedEndpoint> ret = impl.leaveTopology();
      return ret;
   }

   public String getImplementationName() {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // The delegate reports its own name; the wrapper adds no prefix or default.
      String ret = impl.getImplementationName();
      return ret;
   }

   public PetalsServiceEndpoint registerInternalEndpoint(String componentName,
         QName service, QName[] interfaceNames, Location location,
         Document description, boolean toRegistry) throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // The six arguments are forwarded in declared order; the toRegistry flag and the description
      // are interpreted only by the delegate.
      PetalsServiceEndpoint ret = impl.registerInternalEndpoint(componentName,
            service, interfaceNames, location, description, toRegistry);
      return ret;
   }

   public Document getTopologyPartConfiguration(Properties p)
         throws MutableImplException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Properties go to the delegate as given, and a MutableImplException from it reaches the
      // caller unchanged.
      Document ret = impl.getTopologyPartConfiguration(p);
      return ret;
   }

   public Properties getConfiguration(String componentName)
         throws MutableImplException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Returns the delegate's Properties for the named component without copying.
      Properties ret = impl.getConfiguration(componentName);
      return ret;
   }

   public Document getDescription(ServiceEndpoint endpoint)
         throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Overloads the QName-and-name lookup below; this form takes a ServiceEndpoint object, and
      // both forward directly.
      Document ret = impl.getDescription(endpoint);
      return ret;
   }

   public Document getDescription(QName serviceName, String endpointName)
         throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Same lookup keyed by service QName and endpoint name; the result is returned as is.
      Document ret = impl.getDescription(serviceName, endpointName);
      return ret;
   }

   public void joinTopology(Collection<SavedEndpoint> endpoints)
         throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Takes a collection such as the one leaveTopology returns; it is neither copied nor checked
      // for null or empty input before forwarding.
      impl.joinTopology(endpoints);
   }

   public void loadTopology(Collection<SavedEndpoint> endpoints)
         throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Uses the same SavedEndpoint collection type as joinTopology, but the delegate decides how
      // loading differs from joining.
      impl.loadTopology(endpoints);
   }

   public Collection<PetalsServiceEndpoint> getEndpoints(
         PetalsServiceEndpoint.EndpointType type) throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // The type filter is forwarded unchanged, so a null type is handled, or rejected, by the
      // delegate.
      Collection<PetalsServiceEndpoint> ret = impl.getEndpoints(type);
      return ret;
   }

   public Collection<PetalsServiceEndpoint> getEndpointsForService(
         QName serviceName, PetalsServiceEndpoint.EndpointType type)
         throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Both the service name and the type filter go straight to the delegate, which alone decides
      // how an unmatched service is reported.
      Collection<PetalsServiceEndpoint> ret = impl.getEndpointsForService(
            serviceName, type);
      return ret;
   }

   public PetalsServiceEndpoint registerExternalEndpoint(
         ServiceEndpoint endpoint, Location location, Document description,
         boolean enabled) throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // The enabled flag and location are forwarded with the endpoint; the returned
      // PetalsServiceEndpoint is the delegate's own object.
      PetalsServiceEndpoint ret = impl.registerExternalEndpoint(endpoint,
            location, description, enabled);
      return ret;
   }

   public boolean isRegisteredEndpoint(QName serviceName, String endpointName)
         throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Only relays the delegate's boolean, so it reflects the delegate's registry at the moment
      // of the call.
      boolean ret = impl.isRegisteredEndpoint(serviceName, endpointName);
      return ret;
   }

   public PetalsServiceEndpoint deregisterEndpoint(QName serviceName,
         String endpointName) throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Returns whatever the delegate reports as the removed endpoint; an unknown name is handled
      // entirely by the delegate.
      PetalsServiceEndpoint ret = impl.deregisterEndpoint(serviceName,
            endpointName);
      return ret;
   }

   public Collection<PetalsServiceEndpoint> getEndpointsForInterface(
         QName interfaceName, PetalsServiceEndpoint.EndpointType type)
         throws SharedAreaException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Lookup by interface QName with the same type filter as getEndpointsForService; the
      // delegate's collection is returned uncopied.
      Collection<PetalsServiceEndpoint> ret = impl.getEndpointsForInterface(
            interfaceName, type);
      return ret;
   }

   public String getImplementationVersion() {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Version string comes straight from the delegate, with no default supplied when it is null.
      String ret = impl.getImplementationVersion();
      return ret;
   }

}
