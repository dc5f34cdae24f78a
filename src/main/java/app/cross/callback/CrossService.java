package app.cross.callback;

import com.lorvirel.cross.tv.json.InstallRequest;
import com.lorvirel.cross.tv.json.OpenRequest;
import com.lorvirel.cross.tv.json.PlayRequest;
import com.lorvirel.cross.tv.json.ServerData;

import java.util.ArrayList;

/**
 * Server operations keyed by port for stop and getServer, and by name or md5 elsewhere.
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
    void stop(final int port);

    // remove
    void remove(String name);

    // get server list
    ArrayList<ServerData> getServers();

    // server
    ServerData getServer(final int port, final String name);

    // find server
    ServerData findServer(final String md5, final String name);

    // find server from name
    ServerData findServerByName(String name);

}
