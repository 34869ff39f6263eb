// Stand-in for the unserved QuickBlox SDK: file upload to QBStubServer (for chat attachments).
package com.quickblox.content;

import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.content.model.QBFile;
import com.quickblox.core.Performer;
import com.quickblox.core.server.QBStubRequest;
import com.quickblox.core.server.QBStubServer;

import java.io.File;

public final class QBContent {
    private QBContent() {
    }

    /** Uploads the file; the QBFile's uid is what an attachment's id holds. */
    public static Performer<QBFile> uploadFileTask(final File file, final boolean publicAccess, final String tags) {
        return new QBStubRequest<>(params -> QBStubServer.get().uploadFile(QBSessionManager.getInstance().requireUserId(), file, publicAccess, tags));
    }
}
