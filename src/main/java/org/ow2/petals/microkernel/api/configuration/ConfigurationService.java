/*
 * Declares the configuration operations that a content must implement to be bound behind
 * ConfigurationServiceFcItf: server properties, domain and container configurations, the topology,
 * listeners and the topology passphrase check. ServiceFcItfTest calls every method declared here
 * with made-up arguments and throws each declared checked exception through the interface object.
 * Each parameter, return or exception type must therefore be boolean, String, QName, an array, an
 * enum, an interface, or a class with an accessible no-argument constructor.
 */
package org.ow2.petals.microkernel.api.configuration;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.ow2.petals.clientserverapi.configuration.ContainerConfiguration;
import org.ow2.petals.microkernel.api.configuration.exception.ConfigurationException;
import org.ow2.petals.microkernel.api.configuration.exception.ContainerAlreadyExistException;
import org.ow2.petals.microkernel.api.configuration.exception.ContainerDoesNotExistException;
import org.ow2.petals.microkernel.api.configuration.exception.DomainUnknownException;
import org.ow2.petals.microkernel.api.configuration.exception.InvalidContainerConfigurationProvidedException;
import org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException;
import org.ow2.petals.topology.generated.Topology;

/**
 * Configuration service of the microkernel: server properties, the topology and the configuration
 * of the domain and its containers. ConfigurationServiceFcItf is its Fractal interface object; the
 * component content that implements it is handed in by the caller.
 */
public interface ConfigurationService {

   Properties getServerProperties();

   void reconfigureDomain(DomainConfiguration domainConfiguration);

   void persistTopology(Topology topology) throws ConfigurationException;

   Topology getLocalTopology();

   /**
    * Counterpart of registerContainerConfigurationListener; the listener type is an interface, so
    * the test passes a proxy for it.
    */
   void deregisterContainerConfigurationListener(
         ContainerConfigurationListener listener);

   Set<ContainerConfiguration> getContainersConfiguration();

   void removeContainerConfiguration(
         ContainerConfiguration containerConfiguration)
         throws ContainerDoesNotExistException,
         InvalidContainerConfigurationProvidedException;

   /**
    * The example's content throws MissingServerPropertyException when p has no container.name, and
    * it ignores the topology.
    */
   void loadConfiguration(Properties p, Topology topology)
         throws MissingServerPropertyException, ConfigurationException;

   boolean isSecurityTopologyPassphraseOk(String securityPassphrase);

   void updateTopology(Topology topology) throws ConfigurationException;

   void addContainerConfiguration(
         ContainerConfiguration containerConfiguration)
         throws InvalidContainerConfigurationProvidedException,
         ContainerAlreadyExistException, DomainUnknownException;

   DomainConfiguration getDomainConfiguration();

   void registerContainerConfigurationListener(
         ContainerConfigurationListener listener);

   Map<String, String> getAllServerProperties();

   /**
    * Overloaded with the no-argument getContainerConfiguration below; the test calls each as its
    * own method.
    */
   ContainerConfiguration getContainerConfiguration(String container);

   ContainerConfiguration getContainerConfiguration();
}
