/*
 * Bus event that carries the integer id of a submitted word game, set once and read back
 * unchanged.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class SubmitWordGameEvent implements BusEvent {
    private final int gameId;

    public SubmitWordGameEvent(int gameId) {
        this.gameId = gameId;
    }

    public final int getGameId() {
        return gameId;
    }
}
