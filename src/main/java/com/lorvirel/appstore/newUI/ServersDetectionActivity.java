/*
 * Checks network reachability of ten groups of URLs and shows an ok or error result on one row of
 * views per group. Pressing the button clears statuses and logs, then testUrl walks every URL in
 * order, each on a new background thread that starts the next one when it finishes. Worker threads
 * report only through three main-thread handlers: resetHandler marks a row as testing,
 * resultHandler records ok or error and updates the row, and finishHandler re-enables the button.
 * Failure text builds up per group in logs, and a row's detail view opens it in a popup. The urls,
 * statuses, logs and view arrays are all indexed by the same group number.
 */
package com.lorvirel.appstore.newUI;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.appstore.widget.popup.InfoPopupWindow;
import com.lorvirel.widget.R;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ServersDetectionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Milliseconds, used for both the connect and the read timeout, so one unresponsive URL can
     * stall the chain for up to about 20 seconds (10 s to connect plus 10 s to read).
     */
    private static int timeout = 10000;
    private FocusButton detectButton;
    private LinearLayout rootLayout;
    private InfoPopupWindow detailPopup;

    private TextView[] nameViews;
    private String[] labels;
    private TextView[] resultViews;
    private TextView[] detailViews;

    /**
     * Result per group: 0 means nothing reported yet, otherwise statusError or statusOk. It is
     * reset to 0 on each button press.
     */
    private int[] statuses = new int[10];
    /**
     * These are sent as Message.what. Because they are constant finals, resultHandler's switch can
     * use them as case labels.
     */
    private final int statusError = 1;
    private final int statusOk = 2;

    /**
     * Each inner array is one row. A row shows ok only if every URL in it succeeds. The group
     * order must match the view indices and the label order.
     */
    private String[][] urls = {
            {
                    "https://account-api.example/"
            },
            {
                    "http://cdn-config.example/channel.txt"
            },
            {
                    "http://portal1.example/service/do_not_delete/noc.gif",
                    "https://portal2.example/service/do_not_delete/noc.gif",
                    "https://portal3.example/service/do_not_delete/noc.gif",
                    "https://portal4.example/service/do_not_delete/noc.gif",
                    "http://portal5.example/service/do_not_delete/noc.gif"

            },
            {
                    "https://download.example/appstore/resources/cdntest.txt"
            },
            {
                    "https://config.example/system_queryParamInfo.ws?" +
                            "versionName=3.9.0&versionCode=399&channel=DEMO&clientCode=standard"
            },
            {
                    "https://pay.example/pay4/timeout"
            }, // 支付
            {
                    "http://www.qq.com/"
            }, // 腾讯
            {
                    "https://www.baidu.com/"
            }, // 百度
            {
                    "https://www.taobao.com/"
            }, // 阿里
            {
                    "http://ipservice.cedock.com/ipservice/jsonService.do"
            } // ip主页面
    };
    /**
     * Failure text per group, read by showDetail. It stays null until the first button press sets
     * each entry to "".
     */
    private String[] logs = new String[10];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_detection);
        initView();
        initData();
    }

    private void initData() {
        // Labels are matched to rows by index, so the array resource needs at least ten entries in
        // row order.
        labels = getResources().getStringArray(R.array.servers_detection_item);
        for (int i = 0; i < nameViews.length; i++) {
            nameViews[i].setText(labels[i]);
            // Only the detail views get the listener here. The button's listener is set in
            // initView.
            detailViews[i].setOnClickListener(this);
        }
    }

    private void initView() {
        detailPopup = new InfoPopupWindow(this);
        detectButton = findViewById(R.id.test_servers_button);
        detectButton.setOnClickListener(this);
        rootLayout = findViewById(R.id.servers_detection_root);
        // Focus is requested through post, so it runs in a later main-thread message after
        // onCreate has returned and the layout is set.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                detectButton.requestFocus();
            }
        });

        nameViews = new TextView[10];
        nameViews[0] = findViewById(R.id.servers_name_1);
        nameViews[1] = findViewById(R.id.servers_name_2);
        nameViews[2] = findViewById(R.id.servers_name_3);
        nameViews[3] = findViewById(R.id.servers_name_4);
        nameViews[4] = findViewById(R.id.servers_name_5);
        nameViews[5] = findViewById(R.id.servers_name_6);
        nameViews[6] = findViewById(R.id.servers_name_7);
        nameViews[7] = findViewById(R.id.servers_name_8);
        nameViews[8] = findViewById(R.id.servers_name_9);
        nameViews[9] = findViewById(R.id.servers_name_ip);

        resultViews = new TextView[10];
        resultViews[0] = findViewById(R.id.servers_result_1);
        resultViews[1] = findViewById(R.id.servers_result_2);
        resultViews[2] = findViewById(R.id.servers_result_3);
        resultViews[3] = findViewById(R.id.servers_result_4);
        resultViews[4] = findViewById(R.id.servers_result_5);
        resultViews[5] = findViewById(R.id.servers_result_6);
        resultViews[6] = findViewById(R.id.servers_result_7);
        resultViews[7] = findViewById(R.id.servers_result_8);
        resultViews[8] = findViewById(R.id.servers_result_9);
        resultViews[9] = findViewById(R.id.servers_result_ip);

        detailViews = new TextView[10];
        detailViews[0] = findViewById(R.id.servers_detail_1);
        detailViews[1] = findViewById(R.id.servers_detail_2);
        detailViews[2] = findViewById(R.id.servers_detail_3);
        detailViews[3] = findViewById(R.id.servers_detail_4);
        detailViews[4] = findViewById(R.id.servers_detail_5);
        detailViews[5] = findViewById(R.id.servers_detail_6);
        detailViews[6] = findViewById(R.id.servers_detail_7);
        detailViews[7] = findViewById(R.id.servers_detail_8);
        detailViews[8] = findViewById(R.id.servers_detail_9);
        detailViews[9] = findViewById(R.id.servers_detail_ip);
    }

    // Tests one URL on a background thread, then chains to the next URL until all groups are done.
    private void testUrl(final int groupIndex, final int index) {
        // The reset is sent for every URL, not only the first in a group. A five-URL group
        // therefore shows "testing" again before each of its checks.
        Message msg = resetHandler.obtainMessage();
        msg.arg1 = groupIndex;
        msg.sendToTarget();
        // Each call starts one thread, and the next call happens in that thread's finally block.
        // URLs are therefore checked strictly one after another, never in parallel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url;
                HttpURLConnection connection = null;
                try {
                    url = new URL(urls[groupIndex][index]);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.connect();
                    // A code below 400, or exactly 403, counts as reachable. For example, 200 or
                    // 302 or 403 is ok, while 404 or 500 is logged as an error.
                    if ((connection.getResponseCode() < 400) || (connection.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN)) {
                        Message message = resultHandler.obtainMessage();
                        message.arg1 = groupIndex;
                        message.arg2 = index;
                        message.what = statusOk;
                        message.sendToTarget();
                    } else {
                        int code = connection.getResponseCode();
                        Log.v("detect", "url:" + url + "|responsdeCode:" + code);
                        // The error path has no sendToTarget of its own, because appendLog both
                        // records the text and sends the statusError message.
                        appendLog(groupIndex, index, "url:" + url + "|responsdeCode:" + code + "|responsdeMessage:" + connection.getResponseMessage());
                    }
                } catch (MalformedURLException e) {
                    e.getStackTrace();
                    // Every exception path stores the full stack trace text for the group and
                    // reports this URL as an error. So each URL produces exactly one result
                    // message.
                    appendLog(groupIndex, index, stackTraceToString(e));
                } catch (IOException e) {
                    e.printStackTrace();
                    appendLog(groupIndex, index, stackTraceToString(e));
                } catch (Exception e) {
                    e.printStackTrace();
                    appendLog(groupIndex, index, stackTraceToString(e));
                } finally {
                    // The connection is released on success and on failure before the chain moves
                    // on.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // The next step is chosen as follows. After the last URL of the last group,
                    // the finish message is sent. After the last URL of any other group, the next
                    // group starts at index 0. Otherwise the next URL of the same group runs. For
                    // example, (2,4) moves to (3,0), and (9,0) finishes.
                    if ((groupIndex == urls.length - 1) && (index == urls[groupIndex].length - 1)) {
                        finishHandler.sendEmptyMessage(0);
                    } else {
                        if (index == urls[groupIndex].length - 1) {
                            testUrl(groupIndex + 1, 0);
                        } else {
                            testUrl(groupIndex, index + 1);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Captures the same output printStackTrace would write, as a string, for display in the detail
     * popup.
     */
    private String stackTraceToString(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Runs on the worker thread. An empty log is first replaced with "\n" before the newline and
     * message are added, so the first entry "" becomes "\n\n" + msg. Later entries are added after
     * one more newline.
     */
    private void appendLog(int group, int index, String msg) {
        String log = logs[group];
        log = TextUtils.isEmpty(log) ? "\n" : log;
        logs[group] = log + "\n" + msg;
        // arg2 carries the URL index so resultHandler can tell whether this was the group's last
        // URL.
        Message message = resultHandler.obtainMessage();
        message.arg1 = group;
        message.arg2 = index;
        message.what = statusError;
        message.sendToTarget();
    }

    /**
     * Created during activity construction on the main thread, so its messages run there and may
     * touch views.
     */
    private Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int group = msg.arg1;
            detectButton.setText(getResources().getString(R.string.servers_detection_testing));
            resultViews[group].setText(getResources().getString(R.string.servers_detection_testing));
            resultViews[group].setTextColor(getResources().getColor(R.color.detection_testing_color));
            // Hides any earlier detail link and shows the testing text in its place while the
            // group runs.
            detailViews[group].setVisibility(View.GONE);
            resultViews[group].setVisibility(View.VISIBLE);
        }
    };

    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int groupIndex = msg.arg1;
            int index = msg.arg2;
            // An error in any URL of the group sticks for the whole group.
            if ((statuses[groupIndex] == statusOk) || (statuses[groupIndex] == 0)) {
                // Example: a first ok sets the status to ok, a later error turns it to error, and
                // any ok after that leaves it at error.
                statuses[groupIndex] = msg.what;
            }
            // The row changes only when the group's last URL reports. For a five-URL group with
            // index 1 failing, the row shows the error after index 4 even though indices 2 to 4
            // passed.
            if (index == urls[groupIndex].length - 1) {
                switch (statuses[groupIndex]) {
                    case statusError:
                        // On error the status text is replaced by the clickable detail view, which
                        // opens this group's log.
                        resultViews[groupIndex].setVisibility(View.GONE);
                        detailViews[groupIndex].setVisibility(View.VISIBLE);
                        break;
                    case statusOk:
                        resultViews[groupIndex].setTextColor(getResources().getColor(R.color.white));
                        resultViews[groupIndex].setText(getString(R.string.servers_detection_test_result_ok));
                        detailViews[groupIndex].setVisibility(View.GONE);
                        break;
                }
            }
        }
    };

    /**
     * Runs once, after the final URL's thread finishes. It ends the run that onClick started.
     */
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            detectButton.setText(getResources().getString(R.string.servers_detection_test_again));
            detectButton.setClickable(true);
        }
    };

    private void showDetail(int position) {
        // Shows everything appended for this group during the latest run.
        detailPopup.setMessage(logs[position]);
        detailPopup.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPopup.dismiss();
            }
        });
        // The button is used only as the anchor for the window. The popup is centered on screen.
        detailPopup.showAtLocation(detectButton, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Detail views map to group indices 0 to 9, in the same order as the url groups.
        switch (v.getId()) {
            case R.id.servers_detail_1:
                showDetail(0);
                break;
            case R.id.servers_detail_2:
                showDetail(1);
                break;
            case R.id.servers_detail_3:
                showDetail(2);
                break;
            case R.id.servers_detail_4:
                showDetail(3);
                break;
            case R.id.servers_detail_5:
                showDetail(4);
                break;
            case R.id.servers_detail_6:
                showDetail(5);
                break;
            case R.id.servers_detail_7:
                showDetail(6);
                break;
            case R.id.servers_detail_8:
                showDetail(7);
                break;
            case R.id.servers_detail_9:
                showDetail(8);
                break;
            case R.id.servers_detail_ip:
                showDetail(9);
                break;

            case R.id.test_servers_button:
                // Blocking clicks stops a second chain from starting while one is running.
                // finishHandler makes the button clickable again.
                detectButton.setClickable(false);
                // logs.length is 10, the same as statuses, so one loop clears both.
                for (int i = 0; i < logs.length; i++) {
                    statuses[i] = 0;
                    logs[i] = "";
                }
                // Starts the sequential chain at the first URL of the first group.
                testUrl(0, 0);
                break;
        }
    }
}
