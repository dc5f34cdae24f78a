/*
 * Runs a file through a fixed chain of LicenseVerifier checks and stops at the first one that
 * fails, leaving the reason in message. The shared validator holds the path state that every step
 * uses, including tempPath, which is deleted on each failure.
 */
package cert;

public class SignatureVerifier {
    public LicenseVerifier validator = new LicenseVerifier();
    public boolean valid = true;
    public String message;

    /**
     * Runs the checks in order against the embedded root certificate; on failure the
     * temporary file is deleted and message holds the reason.
     */
    public boolean verify(String path) {
        // Runs before any other validator call; tempPath is read only after this.
        validator.setupPaths(path);

        // The input file is deleted whether parsing succeeds or fails; on failure tempPath goes
        // too.
        if (validator.decryptAndParse(path)) {
            validator.deleteFile(path);
        } else{
            validator.deleteFile(validator.tempPath);
            validator.deleteFile(path);
            message = "文件解析失败";
            return false;
        }

        // The input is already gone here, so each failure from this point deletes only tempPath;
        // the two checks against BlobHolder.blob come before the validity, revocation and
        // signature checks.
        if (!validator.verifyIssuer(BlobHolder.blob)) {
            validator.deleteFile(validator.tempPath);
            message = "根证书验证二级证书失败";
            return false;
        }

        if (!validator.verifyCrlSignature(BlobHolder.blob)) {
            validator.deleteFile(validator.tempPath);
            message = "根证书验证吊销列表失败";
            return false;
        }

        if (!validator.verifyCertValidity()) {
            validator.deleteFile(validator.tempPath);
            message = "二级证书过期";
            return false;
        }

        if (validator.isSerialRevoked()) {
            validator.deleteFile(validator.tempPath);
            message = "已吊销二级证书";
            return false;
        }

        if (!validator.verifySignature()) {
            validator.deleteFile(validator.tempPath);
            message = "二级证书验证软件失败";
            return false;
        }

        if (!validator.verifyApkSignature()) {
            validator.deleteFile(validator.tempPath);
            message = "软件签名失败";
            return false;
        }
        // On success tempPath is left in place.
        message = "Sucess";
        return true;
    }
}
