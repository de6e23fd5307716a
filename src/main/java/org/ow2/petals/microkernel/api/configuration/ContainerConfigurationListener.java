package org.ow2.petals.microkernel.api.configuration;

/**
 * Listener of container configuration changes, registered and deregistered through the
 * ConfigurationService.
 */
public interface ContainerConfigurationListener {
}
