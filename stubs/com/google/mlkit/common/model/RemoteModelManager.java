/* Stand-in for ML Kit's model manager (ML Kit is not served): every model counts as downloaded. */
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return Tasks.forResult(true);
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        return Tasks.forResult(null);
    }
}
