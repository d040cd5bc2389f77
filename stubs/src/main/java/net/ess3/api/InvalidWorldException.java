// Stand-in for Essentials' InvalidWorldException: a warp's world is not loaded.
package net.ess3.api;

public class InvalidWorldException extends Exception {

    public InvalidWorldException(String world) {
        super("World not loaded: " + world);
    }
}
