package app.cross.callback;

import com.lorvirel.cross.tv.json.InstallRequest;
import com.lorvirel.cross.tv.json.OpenRequest;
import com.lorvirel.cross.tv.json.PlayRequest;
import com.lorvirel.cross.tv.json.ServerData;

import java.util.ArrayList;

/**
 * Server operations: stop and getServer get the request's action, findServer the client's IP and
 * device name, remove the uploaded file's path.
 * CrossManager answers getServer, findServerByName and open from the device; the other methods
 * have empty bodies or return null.
 */
public interface CrossService {

    // install
    ServerData install(final int type, final InstallRequest req);

    // play
    void play(final PlayRequest req);

    // play with server
    void playAt(int type, final PlayRequest req);

    // open
    void open(final int type, final OpenRequest req);

    // stop
    void stop(final int action);

    // remove
    void remove(String path);

    // get server list
    ArrayList<ServerData> getServers();

    // server
    ServerData getServer(final int action, final String name);

    // find server
    ServerData findServer(final String clientIp, final String name);

    // find server from name
    ServerData findServerByName(String name);

}
