package dradelor.sdk.support.player.manager.player;

/**
 * A failure of a player: its kind, message and code.
 */
public class PlayerError {
    public final PlayerType playerType;
    public final String message;
    public final int code;

    public PlayerError(PlayerType playerType, String message, int code) {
        this.playerType = playerType;
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return "PlayerError{" + playerType + ", " + code + ", " + message + "}";
    }
}
