/*
 * Runs the system chmod command recursively on a path in a child process and drains that process's
 * error stream on its own thread, so the child is not left blocked writing to a pipe nobody reads.
 * Failures to start the process are only logged. The method is reached through a lazily created
 * shared instance.
 */
package device.info;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import device.logging.MobLogger;

/**
 *
 * 赋予可执行权限
 */
public class ChmodHelper {
    public static ChmodHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ChmodHelper getInstance() {
        if (null == instance) {
            instance = new ChmodHelper();
        }
        return instance;
    }

    public void chmodRecursive(String permissions, String absoluteFile) {
        try {
            Runtime runtime = Runtime.getRuntime();

            String[] command = {"chmod", "-R", permissions, absoluteFile};

            // Passing the arguments as an array hands each one to the process unsplit, so a path
            // containing spaces stays a single argument. The method returns without waiting for
            // chmod to finish.
            Process process = runtime.exec(command);

            // 读取错误流
            new Thread(new StreamDrainer(process.getErrorStream(),
                    "ErrorStream")).start();
        } catch (Exception ex) {
            MobLogger.d( "chmodPath fault1 msg=" + ex);
        }
    }

    public class StreamDrainer implements Runnable {
        public BufferedReader reader = null;

        public StreamDrainer(InputStream ins, String name) {
            try {
                reader = new BufferedReader(new InputStreamReader(
                        new BufferedInputStream(ins), "UTF-8"));
            } catch (Exception ex) {
            }
        }

        @Override
        public void run() {
            try {
                String message = null;
                // Reads and discards lines until end of stream, which arrives once the process
                // closes its error output.
                do {
                    message = reader.readLine();
                } while (message != null);
                reader.close();
            } catch (Exception ex) {
            }
        }
    }
}
