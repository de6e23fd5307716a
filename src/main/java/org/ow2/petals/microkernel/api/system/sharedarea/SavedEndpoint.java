package org.ow2.petals.microkernel.api.system.sharedarea;

/**
 * An endpoint kept while leaving the topology, to be registered again by joinTopology or
 * loadTopology.
 */
public class SavedEndpoint {
}
