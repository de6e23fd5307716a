// Stand-in for a class of another module that can't be had here: only its name is used.
package org.ow2.petals.jbi.servicedesc.endpoint;

/**
 * Stand-in: where an endpoint lives, given when it is registered in the shared area.
 */
public class Location {
}
