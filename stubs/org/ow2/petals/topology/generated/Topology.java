// Stand-in for a class of another module that can't be had here: only its name is used.
package org.ow2.petals.topology.generated;

/**
 * Stand-in: the topology of a domain, as ConfigurationService loads, persists and updates it.
 */
public class Topology {
}
