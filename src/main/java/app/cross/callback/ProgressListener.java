/*
 * Receives a progress report: a type code, an amount read and a total.
 */
package app.cross.callback;

public interface ProgressListener {

    void onProgress(int type, long read, double total);

}
