/*
 * Base for asynchronous HTTP requests. A subclass fixes the result type and implements
 * parseNetworkResponse, which HttpClient calls from its callbacks with a NetworkResult. The
 * subclass then usually hands a Result to deliverResponse, which runs the listener on the main
 * thread.
 */
package request;

import error.RequestError;
import handler.ErrorHandler;

public  abstract class BaseRequest<T> {
    private String url;
    private int method;
    private String body;
    private ErrorHandler error;

    /**
     * HttpClient only sends methods 1 and 2, and silently drops any other value. A null body
     * leaves the field null.
     */
    public BaseRequest(int method,String url,String body) {//这个method必须是1(GET)或2(POST)
        this.method =   method;
        this.url = url;
        if (body != null) {
            this.body = body;
        }
    }

    public int getMethod() {
        return method;
    }

    public BaseRequest setError(ErrorHandler error) {
        this.error = error;
        return this;
    }

    /**
     * 解析 response 成需要的 Result
     * 具体的解析由具体的Request 来定义
     */
    protected abstract Result<T> parseNetworkResponse(NetworkResult networkResult);


    // 使主线程回调数据
    public void deliverResponse(Result.Listener<T> listener, Result<T> t) {
        // Wraps the listener and result in a DeliveryTask so the callback runs on the Android main
        // looper rather than the network thread.
        RequestDispatcher.getInstance().post(new DeliveryTask<T>(listener, t));
    }

    /**
     * A null client is ignored, and the request never runs.
     */
    public void enqueue(HttpClient httpClient){
        if (httpClient != null) {
            httpClient.enqueue(this);
        }
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }
}
