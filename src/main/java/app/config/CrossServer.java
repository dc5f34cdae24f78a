/*
 * Runs an HTTP server on ChannelConfig.port, started from the constructor, and turns each request
 * into a call on the CrossService controller or into a local app launch. For POST, dispatch parses
 * the body, takes the JSON text from the "postData" entry and routes it by URI to a handler. Each
 * handler parses the JSON into its request type, checks devMark and the fields its action needs,
 * and wraps the result through ResponseUtil. The context, the controller and the inherited
 * progress listener are shared by all handlers. After stop() the controller is null, so handlers
 * answer with an error instead of calling it.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.config.BaseHttpServer.HttpResponse.HttpStatus;
import app.cross.callback.CrossService;
import app.cross.callback.ProgressListener;

import com.lorvirel.cross.tv.json.ConnnectRquest;
import com.lorvirel.cross.tv.json.InfoRequest;
import com.lorvirel.cross.tv.json.InstallRequest;
import com.lorvirel.cross.tv.json.OpenRequest;
import com.lorvirel.cross.tv.json.PlayControlRequest;
import com.lorvirel.cross.tv.json.PlayRequest;
import com.lorvirel.cross.tv.json.ServerData;
import com.lorvirel.cross.tv.json.StateRequest;
import com.lorvirel.cross.tv.util.DeviceUtil;
import com.lorvirel.cross.tv.util.JsonUtil;
import com.lorvirel.cross.tv.util.LogUtil;
import com.lorvirel.cross.tv.util.PackageUtil;
import com.lorvirel.cross.tv.util.PlayLauncher;
import com.lorvirel.cross.tv.util.ResponseUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Plugs into BaseHttpServer through serve(), which forwards every session to dispatch; all routing
 * and validation happens in this class.
 */
public class CrossServer extends BaseHttpServer {
    /**
     * Used to query installed packages and their version codes, to launch playback locally, and to
     * locate the upload directory.
     */
    private Context context;
    /**
     * Every handler checks this for null before use and answers "cross server is error" with code
     * -1, because stop() clears it while the socket may still deliver requests.
     */
    private CrossService controller;

    /**
     * The listener is set before start() so an upload served right after the socket opens can
     * already report progress.
     */
    public CrossServer(Context context, CrossService controller, ProgressListener listener) {
        // The port comes only from ChannelConfig.port; it is not a constructor argument.
        super(ChannelConfig.port);
        try {
            this.context = context;
            this.controller = controller;
            setProgressListener(listener);
            // start() runs after context and controller are assigned, so a request served at once
            // never sees them unset.
            start();
            LogUtil.debug("ThrowScreen", "CrossServer:start");
        } catch (IOException e) {
            e.printStackTrace();
            // A failed start surfaces as an unchecked IllegalStateException carrying the
            // IOException, so the caller never holds a server that is not listening.
            throw new IllegalStateException("CrossServer start failed", e);
        }
    }

    /**
     * Routes by exact URI match; for example POST "/play" goes to play, but "/play/" falls through
     * to "uri is error". Every JSON endpoint needs a non-empty "postData" entry and otherwise gets
     * 400 with a code -1 body. "/upload" skips that check because its payload arrives as files,
     * and GET serves only "/renew". Every Exception and Error is caught and turned into a
     * bad-request response, so no throwable reaches the base server.
     */
    @SuppressWarnings("unchecked")
    private HttpResponse dispatch(HttpSession session) {
        try {
            if (HttpMethod.POST.equals(session.getMethod())) {
                String action = session.getUri();
                // An empty or root URI is rejected before parseBody, so such a request never has
                // its body read.
                if (TextUtils.isEmpty(action) || action.equals("/")) {
                    return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, "uri is empty");
                }
                Map<String, String> files = new HashMap<>();
                Map<String, String> headerMap = new HashMap<>();
                // Fills the map that the handlers read: the JSON endpoints take their text from
                // the "postData" entry, and upload treats every entry's value as the path of a
                // received temporary file.
                session.parseBody(files);
                // The parsed query string is used only in the debug log below; no handler reads
                // it.
                Map<String, String> query = ResponseUtil.parseQuery(session.getQueryParameterString());
                String param = files.get("postData");
                headerMap = session.getHeaders();
                LogUtil.debug("ThrowScreen", "action:" + action);
                LogUtil.debug("ThrowScreen", "body:" + query);
                LogUtil.debug("ThrowScreen", "header:" + headerMap);
                // The client address is read from the "http-client-ip" header, and only connect
                // uses it.
                LogUtil.debug("ThrowScreen", "ip:" + headerMap.get("http-client-ip"));
                LogUtil.debug("ThrowScreen", "param:" + param);
                // Each JSON endpoint repeats the same empty-body guard, so a new endpoint added
                // here needs its own copy of that check.
                if ("/connect".equals(action)) {
                    if (TextUtils.isEmpty(param)) {
                        String json = ResponseUtil.toDataJson(-1, "lack of content", null);
                        return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, json);
                    } else {
                        return connect(headerMap.get("http-client-ip"), param);
                    }
                } else if ("/open".equals(action)) {
                    if (TextUtils.isEmpty(param)) {
                        String json = ResponseUtil.toDataJson(-1, "lack of content", null);
                        return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, json);
                    } else {
                        return open(param);
                    }
                } else if ("/install".equals(action)) {
                    if (TextUtils.isEmpty(param)) {
                        String json = ResponseUtil.toDataJson(-1, "lack of content", null);
                        return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, json);
                    } else {
                        return install(param);
                    }
                } else if ("/play".equals(action)) {
                    if (TextUtils.isEmpty(param)) {
                        String json = ResponseUtil.toDataJson(-1, "lack of content", null);
                        return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, json);
                    } else {
                        return play(param);
                    }
                } else if ("/playcontrol".equals(action)) {
                    if (TextUtils.isEmpty(param)) {
                        String json = ResponseUtil.toDataJson(-1, "lack of content", null);
                        return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, json);
                    } else {
                        return playControl(param);
                    }
                } else if ("/infor".equals(action)) {
                    if (TextUtils.isEmpty(param)) {
                        String json = ResponseUtil.toDataJson(-1, "lack of content", null);
                        return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, json);
                    } else {
                        return info(param);
                    }
                } else if ("/state".equals(action)) {
                    if (TextUtils.isEmpty(param)) {
                        String json = ResponseUtil.toDataJson(-1, "lack of content", null);
                        return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, json);
                    } else {
                        return state(param);
                    }
                } else if ("/upload".equals(action)) {
                    // The raw session is passed along because upload reads the "filename"
                    // parameter and the headers, not postData.
                    return upload(session, files);
                } else {
                    return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, "uri is error");
                }
            } else if (HttpMethod.GET.equals(session.getMethod())) {
                String action = session.getUri();
                if (TextUtils.isEmpty(action) || action.equals("/")) {
                    return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, "uri is empty");
                }
                // "/renew" is the only GET route; any other GET path gets "uri is error".
                if ("/renew".equals(action)) {
                    return listInstalled();
                } else {
                    return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, "uri is error");
                }
            } else {
                return ResponseUtil.toHttpResponse(HttpStatus.BAD_REQUEST, "error request");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * Unlike the other handlers, a missing or empty devname answers with status NO_CONTENT rather
     * than bad request. The server is looked up by the client IP and the devname.
     */
    private HttpResponse connect(String clientIP, String param) {
        ConnnectRquest request = JsonUtil.parseObject(param, ConnnectRquest.class);
        if (request == null || TextUtils.isEmpty(request.getDevname())) {
            String json = ResponseUtil.toDataJson(-1, "lack of content", null);
            return ResponseUtil.toHttpResponse(HttpStatus.NO_CONTENT, json);
        }
        LogUtil.debug("ThrowScreen", "devname:" + request.getDevname());
        // Validation comes before this check, so a malformed body is reported even after stop().
        if (controller == null) {
            return ResponseUtil.badRequestWithCode(-1, "cross server is error");
        }
        ServerData serverData = controller.findServer(clientIP, request.getDevname());
        if (serverData == null) {
            return ResponseUtil.badRequestWithCode(-1, "connect fail,please retry later");
        }
        // A found server always leaves here with a non-empty devMark, which the other endpoints
        // require; for example an empty mark is sent as "NORMAL_MARK".
        if (TextUtils.isEmpty(serverData.getDevMark())) {
            serverData.setDevMark("NORMAL_MARK");
        }
        String json = ResponseUtil.toDataJson(0, "success", serverData);
        return ResponseUtil.toHttpResponse(HttpStatus.OK, json);
    }

    /**
     * Requires devMark; action 0 also requires pkgName, actions 1 and 2 accept an empty one, and
     * any other action is rejected. The checked action and pkgName go to controller.getServer.
     */
    private HttpResponse info(String param) {
        try {
            InfoRequest request = JsonUtil.parseObject(param, InfoRequest.class);
            if (request == null) {
                return ResponseUtil.badRequestWithCode(-1, "content is error");
            }
            if (TextUtils.isEmpty(request.getDevMark())) {
                return ResponseUtil.badRequestWithCode(-1, "devmark is empty ,plaease reconnect to server");
            }
            switch (request.getAction()) {
                case 0:
                    if (TextUtils.isEmpty(request.getPkgName())) {
                        // This rejection uses okWithCode, so the client sees an OK status with
                        // code -1 in the body, not a 400.
                        return ResponseUtil.okWithCode(-1, "pkgname is empty");
                    }
                    break;
                case 1:
                case 2:
                    break;
                default:
                    return ResponseUtil.badRequestWithCode(-1, "action is error");
            }
            if (controller == null) {
                return ResponseUtil.badRequestWithCode(-1, "cross server is error");
            }
            ServerData serverInfo = controller.getServer(request.getAction(), request.getPkgName());
            if (serverInfo == null) {
                return ResponseUtil.badRequestWithCode(-1, "server has exception");
            }
            String json = ResponseUtil.toDataJson(0, "success", serverInfo);
            return ResponseUtil.toHttpResponse(HttpStatus.OK, json);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * At least one of apkpkgname or appid must be present; for example a body with only appid
     * passes. The action is not checked here and goes to controller.install unchanged.
     */
    private HttpResponse install(String param) {
        try {
            InstallRequest request = JsonUtil.parseObject(param, InstallRequest.class);
            if (request == null) {
                return ResponseUtil.badRequestWithCode(-1, "content is error");
            }
            if (TextUtils.isEmpty(request.getDevMark())) {
                return ResponseUtil.badRequestWithCode(-1, "devmark is empty ,plaease reconnect to server");
            }
            if (TextUtils.isEmpty(request.getApkpkgname()) && TextUtils.isEmpty(request.getAppid())) {
                return ResponseUtil.badRequestWithCode(-1, "pkgname or appid is empty");
            }
            if (controller == null) {
                return ResponseUtil.badRequestWithCode(-1, "cross server is error");
            }
            ServerData serverInfo = controller.install(request.getAction(), request);
            if (serverInfo == null) {
                return ResponseUtil.badRequestWithCode(-1, "server has exception");
            }
            String json = ResponseUtil.toDataJson(0, "success", serverInfo);
            return ResponseUtil.toHttpResponse(HttpStatus.OK, json);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * Each accepted action has its own required field: 0 and 3 to 7 need none, 1 needs pkgName, 2
     * categoryMenuId, 8 specialId, 9 type, 10 url, 11 urlScheme and 12 openAction. Any other value
     * is rejected before the controller is touched.
     */
    private HttpResponse open(String param) {
        try {
            OpenRequest request = JsonUtil.parseObject(param, OpenRequest.class);
            if (request == null) {
                return ResponseUtil.badRequestWithCode(-1, "content is error");
            }
            if (TextUtils.isEmpty(request.getDevMark())) {
                return ResponseUtil.badRequestWithCode(-1, "devmark is empty ,plaease reconnect to server");
            }
            switch (request.getAction()) {
                case 0:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                case 1:
                    if (TextUtils.isEmpty(request.getPkgName())) {
                        return ResponseUtil.badRequestWithCode(-1, "pkgname is empty");
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(request.getCategoryMenuId())) {
                        return ResponseUtil.badRequestWithCode(-1, "classid is empty");
                    }
                    break;
                case 8:
                    if (TextUtils.isEmpty(request.getSpecialId())) {
                        return ResponseUtil.badRequestWithCode(-1, "specialId is empty");
                    }
                    break;
                case 9:
                    if (TextUtils.isEmpty(request.getType())) {
                        return ResponseUtil.badRequestWithCode(-1, "type is empty");
                    }
                    break;
                case 10:
                    if (TextUtils.isEmpty(request.getUrl())) {
                        return ResponseUtil.badRequestWithCode(-1, "url is empty");
                    }
                    break;
                case 11:
                    if (TextUtils.isEmpty(request.getUrlScheme())) {
                        return ResponseUtil.badRequestWithCode(-1, "urlscheme is empty");
                    }
                    break;
                case 12:
                    if (TextUtils.isEmpty(request.getOpenAction())) {
                        return ResponseUtil.badRequestWithCode(-1, "openaction is empty");
                    }
                    break;
                default:
                    return ResponseUtil.badRequestWithCode(-1, "action is error");
            }
            if (controller == null) {
                return ResponseUtil.badRequestWithCode(-1, "cross server is error");
            }
            // No result is read from the controller; success is reported once open returns without
            // throwing.
            controller.open(request.getAction(), request);
            return ResponseUtil.okWithCode(0, "success");
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * Action 0 needs target, args and opentype. If target is installed at or above vercode it is
     * launched locally without the controller; otherwise the request goes to controller.play.
     * Action 1 goes straight to playAt; action 2 first needs videoId and metadataid.
     */
    private HttpResponse play(String param) {
        try {
            PlayRequest request = JsonUtil.parseObject(param, PlayRequest.class);
            if (request == null) {
                return ResponseUtil.badRequestWithCode(-1, "content is error");
            }
            if (TextUtils.isEmpty(request.getDevMark())) {
                return ResponseUtil.badRequestWithCode(-1, "devmark is empty ,plaease reconnect to server");
            }
            switch (request.getAction()) {
                case 0:
                    if (TextUtils.isEmpty(request.getTarget())) {
                        return ResponseUtil.badRequestWithCode(-1, "target is empty");
                    } else if (TextUtils.isEmpty(request.getArgs())) {
                        return ResponseUtil.badRequestWithCode(-1, "args is empty");
                    } else if (TextUtils.isEmpty(request.getOpentype())) {
                        return ResponseUtil.badRequestWithCode(-1, "opentype is empty");
                    } else {
                        // The local launch path is the only one that does not need a controller,
                        // so it still works after stop().
                        if (PackageUtil.isPackageInstalled(context, request.getTarget())) {
                            // Example: installed version 120 with vercode "100" launches locally,
                            // while vercode "150" goes to controller.play. A vercode that is not a
                            // number makes parseInt throw, and the outer catch answers "server has
                            // exception".
                            if (PackageUtil.getVersionCode(context, request.getTarget()) >= Integer.parseInt(request.getVercode())) {
                                PlayLauncher.launch(context, request);
                            } else {
                                if (controller == null) {
                                    return ResponseUtil.badRequestWithCode(-1, "cross server is error");
                                }
                                controller.play(request);
                            }
                        } else {
                            // A target that is not installed needs both apkpkgname and appid,
                            // unlike install, which accepts either one.
                            if (TextUtils.isEmpty(request.getApkpkgname())) {
                                return ResponseUtil.badRequestWithCode(-1, "pkgname is empty");
                            }
                            if (TextUtils.isEmpty(request.getAppid())) {
                                return ResponseUtil.badRequestWithCode(-1, "appid is empty");
                            }
                            if (controller == null) {
                                return ResponseUtil.badRequestWithCode(-1, "cross server is error");
                            }
                            controller.play(request);
                        }
                        return ResponseUtil.okWithCode(0, "success");
                    }
                // Action 1 carries no field checks beyond devMark and is handed to the controller
                // as it is.
                case 1:
                    if (controller == null) {
                        return ResponseUtil.badRequestWithCode(-1, "cross server is error");
                    }
                    controller.playAt(request.getAction(), request);
                    return ResponseUtil.okWithCode(0, "success");
                case 2:
                    if (TextUtils.isEmpty(request.getVideoId())) {
                        return ResponseUtil.badRequestWithCode(-1, "videoid is empty");
                    } else if (TextUtils.isEmpty(request.getMetadataid())) {
                        return ResponseUtil.badRequestWithCode(-1, "metadataid is empty");
                    }
                    if (controller == null) {
                        return ResponseUtil.badRequestWithCode(-1, "cross server is error");
                    }
                    controller.playAt(request.getAction(), request);
                    return ResponseUtil.okWithCode(0, "success");
                default:
                    return ResponseUtil.badRequestWithCode(-1, "action is error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * The action value is not checked and goes straight to controller.stop; the success body is
     * built before that call, but an exception from stop still turns the reply into a bad request.
     */
    private HttpResponse playControl(String param) {
        try {
            PlayControlRequest request = JsonUtil.parseObject(param, PlayControlRequest.class);
            if (request == null) {
                return ResponseUtil.badRequestWithCode(-1, "content is error");
            }
            if (TextUtils.isEmpty(request.getDevMark())) {
                return ResponseUtil.badRequestWithCode(-1, "devmark is empty ,plaease reconnect to server");
            }
            if (controller == null) {
                return ResponseUtil.badRequestWithCode(-1, "cross server is error");
            }
            //response success
            String json = ResponseUtil.toDataJson(0, "success", null);
            //stop controll
            controller.stop(request.getAction());
            return ResponseUtil.toHttpResponse(HttpStatus.OK, json);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * A null or empty list is not an error; it answers code 0 with "install list is empty". Only a
     * non-empty list is serialized with toStateJson.
     */
    private HttpResponse listInstalled() {
        try {
            if (controller == null) {
                return ResponseUtil.badRequestWithCode(-1, "cross server is error");
            }
            ArrayList<ServerData> list = controller.getServers();
            if (list != null && list.size() > 0) {
                String json = ResponseUtil.toStateJson(0, "success", list);
                return ResponseUtil.toHttpResponse(HttpStatus.OK, json);
            }
            return ResponseUtil.okWithCode(0, "install list is empty");
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * 查询应用状态
     */
    private HttpResponse state(String param) {
        // A package the controller does not know is not an error: the reply is OK with code 0 and
        // null data, so clients must tell the two cases apart by the message or the data.
        try {
            StateRequest request = JsonUtil.parseObject(param, StateRequest.class);
            if (request == null) {
                return ResponseUtil.badRequestWithCode(-1, "content is error");
            }
            if (TextUtils.isEmpty(request.getDevMark())) {
                return ResponseUtil.badRequestWithCode(-1, "devmark is empty ,plaease reconnect to server");
            } else if (TextUtils.isEmpty(request.getPkgName())) {
                return ResponseUtil.badRequestWithCode(-1, "pkgname is empty");
            }
            if (controller == null) {
                return ResponseUtil.badRequestWithCode(-1, "cross server is error");
            }
            ServerData serverInfo = controller.findServerByName(request.getPkgName());
            if (serverInfo == null) {
                String json = ResponseUtil.toDataJson(0, "this app is not on list", null);
                return ResponseUtil.toHttpResponse(HttpStatus.OK, json);
            }
            String json = ResponseUtil.toDataJson(0, "success", serverInfo);
            return ResponseUtil.toHttpResponse(HttpStatus.OK, json);
        } catch (Exception e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * 接收上传的apk文件并报告进度
     */
    private HttpResponse upload(HttpSession session, Map<String, String> files) {
        // Reports stage 1 on entry, stage 2 after the copies, and stage 3 from either catch; every
        // call passes 100 for both remaining arguments.
        try {
            File rootDir;
            if (getProgressListener() != null) {
                getProgressListener().onProgress(1, 100, 100);
            }
            String boundary = null;
            String headers = session.getHeaders().toString();
            // "boundary=".length() is 9, so when the marker is missing indexOf gives -1 and
            // startIndex becomes 8.
            int startIndex = headers.indexOf("boundary=") + "boundary=".length();
            // Both ends are capped at the header text length so substring cannot throw on short
            // text; at most 40 characters are taken. The value is only logged.
            boundary = headers.substring(Math.min(startIndex, headers.length()), Math.min(startIndex + 40, headers.length()));
            LogUtil.debug("ThrowScreen", boundary);
            // mkdir creates only the last path level, so a missing parent leaves the directory
            // absent.
            String path = DeviceUtil.getScreenFilesDir(context);
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
            // Both branches point rootDir at the same path, so later writes go there whether or
            // not mkdir succeeded.
            if (file.exists()) {
                rootDir = file;
            } else {
                rootDir = new File(path);
            }
            LogUtil.debug("ThrowScreen", "MyServer.respondUpload:" + rootDir + " rootDir:" + path);
            String fileName = "";
            LogUtil.debug("ThrowScreen", "2parms:" + session.getParms());
            // This first pass over the keys only logs them; the copy loop below iterates the same
            // set again.
            Set k = files.keySet();
            Iterator iter = k.iterator();
            while (iter.hasNext()) {
                LogUtil.debug("ThrowScreen", "SetKey:" + ((String) iter.next()));
            }
            String msg = "";
            // Each entry's value is the path of a received temporary file, and each pass reads the
            // same "filename" parameter. Names ending in ".apk" or ".1" are accepted; any other
            // name returns an error at once, leaving copies made in earlier passes on disk.
            for (Iterator iterator = k.iterator(); iterator.hasNext(); ) {
                Object keyName = iterator.next();
                Object tempFiles = files.get(keyName);
                LogUtil.debug("ThrowScreen", "location.path:" + tempFiles);
                File saveFile = new File((String) tempFiles);
                fileName = session.getParms().get("filename");
                if (fileName.endsWith(".apk") || fileName.endsWith(".1")) {
                    // The target name is the current time in milliseconds plus ".apk", so the
                    // client's file name is not kept.
                    String apkName = System.currentTimeMillis() + ".apk";
                    LogUtil.debug("ThrowScreen", "afileName:" + apkName);
                    String dstPath = rootDir.getPath() + "/" + apkName;
                    File dstFile = new File(dstPath);
                    msg += "upload to " + dstFile.getPath();
                    // Copies in 8192-byte chunks until read returns zero or less. The nested
                    // finally closes the input first and still closes the outputs if closing the
                    // input throws.
                    InputStream in = new FileInputStream(saveFile);
                    OutputStream out = null;
                    BufferedOutputStream outf = null;
                    try {
                        out = new FileOutputStream(dstFile);
                        byte[] buffer = new byte[8192];
                        outf = new BufferedOutputStream(out);
                        int len = 0;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                        LogUtil.debug("ThrowScreen", "finish");
                    } finally {
                        try {
                            in.close();
                        } finally {
                            if (out != null) {
                                out.close();
                            }
                            if (outf != null) {
                                outf.close();
                            }
                        }
                    }

                    // After the loop this holds the destination path of the last file copied,
                    // which is what the controller receives.
                    fileName = dstPath;
                } else {
                    return ResponseUtil.badRequest("RECEVIE FILE ERROR");
                }
            }
            // Checked after the loop, so a request with no entries skips the copy, never reports
            // stage 2 and gets this error.
            if (files.isEmpty()) {
                return ResponseUtil.badRequest("RECEVIE FILE ERROR");
            }
            if (getProgressListener() != null) {
                getProgressListener().onProgress(2, 100, 100);
            }

            //call back callback
            if (controller != null) {
                // The controller receives the saved path; after stop() the file stays on disk and
                // no callback is made.
                controller.remove(fileName);
            }

            // Success carries no body; the saved path is reported only through the controller.
            return ResponseUtil.toHttpResponse(HttpStatus.OK, null);
        } catch (Exception e) {
            // Stage 3 is reported before the error response, so a listener sees the failure even
            // if the reply never reaches the client.
            e.printStackTrace();
            if (getProgressListener() != null) {
                getProgressListener().onProgress(3, 100, 100);
            }
            return ResponseUtil.badRequest("server has exception");
        } catch (Error e) {
            e.printStackTrace();
            if (getProgressListener() != null) {
                getProgressListener().onProgress(3, 100, 100);
            }
            return ResponseUtil.badRequest("server has error");
        }
    }

    /**
     * Stops the base server first, then clears the socket field and the controller. Requests that
     * still arrive afterwards reach the handlers, which answer "cross server is error" wherever
     * they need the controller.
     */
    @Override
    public void stop() {
        super.stop();
        if (mServerSocket != null) {
            mServerSocket = null;
        }
        if (controller != null) {
            controller = null;
        }
        LogUtil.debug("ThrowScreen", "CrossServer:stop");
    }

    /**
     * Only delegates to the base class; the override keeps the synchronized modifier on this
     * class's signature.
     */
    @Override
    public synchronized void closeAllConnections() {
        super.closeAllConnections();
    }

    /**
     * Called by the base server for each request; all behavior lives in dispatch.
     */
    @Override
    public HttpResponse serve(HttpSession session) {
        return dispatch(session);
    }
}
