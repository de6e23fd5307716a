package org.ow2.petals.microkernel.api.configuration;

/**
 * Configuration of a whole domain, read through getDomainConfiguration and given back to
 * reconfigureDomain.
 */
public class DomainConfiguration {
}
