// Stand-in for Essentials' WarpNotFoundException: there is no warp of that name.
package com.earth2me.essentials.commands;

public class WarpNotFoundException extends Exception {

    public WarpNotFoundException(String warp) {
        super("No such warp: " + warp);
    }
}
