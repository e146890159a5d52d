package com.ixsavo.keeper.ui.event;

/**
 * Posted after a remote is renamed: the device type of the renamed row and its new title.
 */
public class RemoteEvent {

    private final int type;
    private final String title;

    public RemoteEvent(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
