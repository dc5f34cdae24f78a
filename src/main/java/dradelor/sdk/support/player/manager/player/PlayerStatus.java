package dradelor.sdk.support.player.manager.player;

import java.util.HashMap;
import java.util.Map;

/**
 * A state change of a player, with the data that goes with it (e.g. "url", "playerClickable").
 */
public class PlayerStatus {
    public PlayerType playerType;
    public PlayerStatusEnum status;
    public final Map<String, Object> data = new HashMap<>();

    public PlayerStatus(PlayerType playerType) {
        this.playerType = playerType;
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    @Override
    public String toString() {
        return "PlayerStatus{" + playerType + ", " + status + ", " + data + "}";
    }
}
