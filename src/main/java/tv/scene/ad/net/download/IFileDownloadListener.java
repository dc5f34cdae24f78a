package tv.scene.ad.net.download;

/**
 * Outcome of AdResourceDownloader.downloadFile: the absolute path of the saved file, or the error.
 */
public interface IFileDownloadListener {
    void loadSuccess(String absolutePath);

    void loadError(Exception e);
}
