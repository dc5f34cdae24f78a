/*
 * Downloads a response body to a file with a GET. HttpClient supplies the response, and
 * parseNetworkResponse creates the target directory if needed. It streams the body to
 * path/fileName in 2048-byte chunks and delivers either the File or a RequestError with code 11 on
 * the main thread. setListener must be called before enqueueing, because nothing happens without a
 * listener.
 */
package request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import error.RequestError;

import tv.scene.ad.opensdk.utils.HwLogUtils;

public class FileDownloadRequest extends BaseRequest<File> {

    private String path;
    private String fileName;
    private Result.Listener<File> listener;


    /**
     * @param path     文件夹路径
     * @param fileName 文件名称
     */
    public FileDownloadRequest(String path, String fileName, String url) {
        // HttpClient treats method 1 as GET, and this download sends no body.
        super(1, url, null);
        this.path = path;
        this.fileName = fileName;
    }

    @Override
    protected Result<File> parseNetworkResponse(NetworkResult networkResult) {
        // Without a listener the response is neither read nor written.
        if (listener == null) {
            return null;
        }
        if (networkResult.getResponse() != null && networkResult.getResponse().isSuccessful()) {
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            boolean succeeded = false;

            // 储存下载文件的目录
            File dir = new File(path);
            // The result of mkdirs is not checked; if the directory cannot be made, opening the
            // file fails and the catch reports it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // FileOutputStream opens the file truncated, so an existing file with the same name is
            // overwritten.
            File file = new File(dir, fileName);
            HwLogUtils.e("save file path=="+file.getAbsolutePath());

            try {
                is = networkResult.getResponse().body().byteStream();
                networkResult.getResponse().body().contentLength();

                fos = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                HwLogUtils.e("download ok");
                succeeded = true;
                // Success is delivered before the streams are closed in finally.
                deliverResponse(listener, Result.success(file));
            } catch (Exception e) {
                // Read and write errors are delivered with code 11.
                RequestError error = new RequestError(e,11);
                deliverResponse(listener, Result.failure(error));
            } finally {
                try {
                    // The nested try closes fos even when closing is throws.
                    try {
                        if (is != null)
                            is.close();
                    } finally {
                        if (fos != null)
                            fos.close();
                    }
                } catch (IOException e) {
                    // A close error after a successful download is ignored, because success has
                    // already been delivered.
                    if (!succeeded) {
                        RequestError error = new RequestError(e,11);
                        deliverResponse(listener, Result.failure(error));
                    }
                }
            }
        } else {
            // Non-2xx replies and transport failures forward HttpClient's error unchanged.
            deliverResponse(listener, Result.failure(networkResult.getError()));
        }
        return null;
    }




    public void setListener(Result.Listener<File> listener) {
        this.listener = listener;
    }
}
