// Stand-in for the unserved QuickBlox SDK: an uploaded file; its URL is the file: URI of QBStubServer's copy.
package com.quickblox.content.model;

import com.quickblox.core.server.QBStubServer;

import java.io.Serializable;
import java.util.Date;

public class QBFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String uid;
    private String name;
    private String contentType;
    private long size;
    private boolean isPublic;
    private String tags;
    private Date createdAt;

    public QBFile() {
    }

    public QBFile copy() {
        QBFile f = new QBFile();
        f.id = id;
        f.uid = uid;
        f.name = name;
        f.contentType = contentType;
        f.size = size;
        f.isPublic = isPublic;
        f.tags = tags;
        f.createdAt = createdAt;
        return f;
    }

    /** URL of an uploaded file by uid; for an unknown uid a file: URI that does not exist. */
    public static String getPrivateUrlForUID(String uid) {
        String url = QBStubServer.get().fileUrl(uid);
        return url != null ? url : "file:///qbstub-content/missing/" + uid;
    }

    /**
     * This gives the same URI as the private form, while the SDK builds a separate public URL that
     * needs no session token.
     */
    public static String getPublicUrlForUID(String uid) {
        return getPrivateUrlForUID(uid);
    }

    public String getPrivateUrl() { return getPrivateUrlForUID(uid); }
    public String getPublicUrl() { return getPrivateUrlForUID(uid); }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public boolean isPublic() { return isPublic; }
    public void setPublic(boolean isPublic) { this.isPublic = isPublic; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }
}
