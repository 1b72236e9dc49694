// Stand-in for UpdateChecker's com.rampo.updatechecker.UpdateCheckerResult: the outcomes of UpdateChecker.start.
package com.rampo.updatechecker;

public interface UpdateCheckerResult {
    void foundUpdateAndShowIt(String versionDownloadable);

    /**
     * Never called by this stub's UpdateChecker; the library calls it for a version whose notice
     * the user chose not to see again.
     */
    void foundUpdateAndDontShowIt(String versionDownloadable);

    void returnUpToDate(String versionDownloadable);

    void returnMultipleApksPublished();

    void returnNetworkError();

    void returnAppUnpublished();

    void returnStoreError();
}
