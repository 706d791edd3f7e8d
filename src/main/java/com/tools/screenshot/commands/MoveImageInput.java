/*
 * Immutable pair of source and destination images, read directly by CommandsModule's move command.
 */
package com.tools.screenshot.commands;

import com.tools.screenshot.domainmodel.Image;

public class MoveImageInput {
    final Image source;
    final Image destination;

    public MoveImageInput(Image source, Image destination) {
        this.source = source;
        this.destination = destination;
    }
}
