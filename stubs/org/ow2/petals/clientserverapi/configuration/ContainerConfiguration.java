// Stand-in for a class of another module that can't be had here: only its name is used.
package org.ow2.petals.clientserverapi.configuration;

/**
 * Stand-in: the configuration of one container, as ConfigurationService hands it in and out.
 */
public class ContainerConfiguration {
}
