/*
 * Bus event that carries the integer id of a help video, fixed when the event is constructed.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class VideoHelpEvent implements BusEvent {
    private final int videoId;

    public VideoHelpEvent(int videoId) {
        this.videoId = videoId;
    }

    public final int getVideoId() {
        return videoId;
    }
}
