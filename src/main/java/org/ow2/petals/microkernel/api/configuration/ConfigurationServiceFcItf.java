/*
 * Adapts a ConfigurationService to the Fractal component-interface model by forwarding each call
 * unchanged to the delegate held in impl. Whatever the delegate returns or throws passes straight
 * back to the caller. setFcItfImpl sets the delegate, so it must be called before any service
 * method; until then every service method throws NullPointerException with a message saying the
 * complementary interface is not bound. No method adds state, caching, copying or locking of its
 * own, so argument checks and thread behavior belong entirely to the delegate.
 */
package org.ow2.petals.microkernel.api.configuration;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;
import org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException;
import org.ow2.petals.microkernel.api.configuration.exception.ContainerDoesNotExistException;
import org.ow2.petals.microkernel.api.configuration.exception.DomainUnknownException;
import org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException;
import org.ow2.petals.topology.generated.Topology;

/**
 * Extends Julia's BasicComponentInterface so the Fractal runtime can treat it as a component
 * interface. It implements ConfigurationService so callers can use it in place of the service
 * itself.
 */
public class ConfigurationServiceFcItf extends BasicComponentInterface
      implements ConfigurationService {
   /**
    * Delegate for every forwarded call; null means unbound, and each service method tests it first
    * so it fails with a descriptive message rather than a bare null dereference.
    */
   private ConfigurationService impl;

   /**
    * Leaves impl null, so the object is unusable until setFcItfImpl supplies a delegate.
    */
   public ConfigurationServiceFcItf() {
   }

   /**
    * Hands all arguments to the BasicComponentInterface constructor; in the shown code only
    * setFcItfImpl writes the private impl field.
    */
   public ConfigurationServiceFcItf(final Component owner, final String name,
         Type type, boolean now, Object impl) {
      super(owner, name, type, now, impl);
   }

   /**
    * Returns the current delegate, or null when none is bound, without running the unbound check
    * the service methods use.
    */
   public Object getFcItfImpl() {
      return impl;
   }

   /**
    * Replaces the delegate; the cast throws ClassCastException for an object that is not a
    * ConfigurationService, and passing null unbinds it so later service calls throw
    * NullPointerException again.
    */
   public void setFcItfImpl(Object impl) {
      this.impl = (ConfigurationService) impl;
   }

   public Properties getServerProperties() {
      // The same guard opens every service method below: it throws before touching the delegate,
      // so the message names the unbound interface instead of a generic null dereference.
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // The result is returned as the delegate produced it, with no copy or null check.
      Properties ret = impl.getServerProperties();
      return ret;
   }

   public void reconfigureDomain(DomainConfiguration domainConfiguration) {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // The argument passes through unchecked, so a null configuration is for the delegate to
      // accept or reject.
      impl.reconfigureDomain(domainConfiguration);
   }

   public void persistTopology(Topology topology)
         throws ConfigurationException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // A ConfigurationException from the delegate propagates unwrapped, as the throws clause
      // allows.
      impl.persistTopology(topology);
   }

   public Topology getLocalTopology() {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      Topology ret = impl.getLocalTopology();
      return ret;
   }

   public void deregisterContainerConfigurationListener(
         ContainerConfigurationListener listener) {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Removal, like registration further down, goes straight to the delegate, so how a duplicate
      // or unregistered listener is handled depends on it alone.
      impl.deregisterContainerConfigurationListener(listener);
   }

   public Set<ContainerConfiguration> getContainersConfiguration() {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      Set<ContainerConfiguration> ret = impl.getContainersConfiguration();
      return ret;
   }

   public void removeContainerConfiguration(
         ContainerConfiguration containerConfiguration)
         throws ContainerDoesNotExistException,
         InvalidContainerConfigurationProvidedException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Both declared exceptions can only come from the delegate; this wrapper never raises them
      // itself.
      impl.removeContainerConfiguration(containerConfiguration);
   }

   public void loadConfiguration(Properties p, Topology topology)
         throws MissingServerPropertyException, ConfigurationException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Both arguments reach the delegate in the same order and unmodified; a missing-property
      // failure surfaces as MissingServerPropertyException from the delegate.
      impl.loadConfiguration(p, topology);
   }

   public boolean isSecurityTopologyPassphraseOk(String securityPassphrase) {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // The passphrase comparison happens entirely in the delegate; the wrapper only relays the
      // boolean.
      boolean ret = impl.isSecurityTopologyPassphraseOk(securityPassphrase);
      return ret;
   }

   public void updateTopology(Topology topology) throws ConfigurationException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      impl.updateTopology(topology);
   }

   public void addContainerConfiguration(
         ContainerConfiguration containerConfiguration)
         throws InvalidContainerConfigurationProvidedException,
         ContainerAlreadyExistException, DomainUnknownException {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Any of the three declared exceptions thrown by the delegate reaches the caller unchanged.
      impl.addContainerConfiguration(containerConfiguration);
   }

   public DomainConfiguration getDomainConfiguration() {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      DomainConfiguration ret = impl.getDomainConfiguration();
      return ret;
   }

   public void registerContainerConfigurationListener(
         ContainerConfigurationListener listener) {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      impl.registerContainerConfigurationListener(listener);
   }

   public Map<String, String> getAllServerProperties() {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      Map<String, String> ret = impl.getAllServerProperties();
      return ret;
   }

   public ContainerConfiguration getContainerConfiguration(String container) {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      // Overloads the no-argument getContainerConfiguration below; the container name is forwarded
      // as given, null included, and a null result is returned as is.
      ContainerConfiguration ret = impl.getContainerConfiguration(container);
      return ret;
   }

   public ContainerConfiguration getContainerConfiguration() {
      if (this.impl == null) {
         throw new NullPointerException(
               "Trying to invoke a method on a client or server "
                     + "interface whose complementary interface is not bound.");
      }

      ContainerConfiguration ret = impl.getContainerConfiguration();
      return ret;
   }

}
