// Stand-in for the unserved QuickBlox SDK: custom-object requests (create, list, update, delete) against QBStubServer.
package com.quickblox.customobjects;

import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.core.Performer;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.core.request.QBRequestUpdateBuilder;
import com.quickblox.core.server.QBStubRequest;
import com.quickblox.core.server.QBStubServer;
import com.quickblox.customobjects.model.QBCustomObject;

import java.util.ArrayList;

public final class QBCustomObjects {
    private QBCustomObjects() {
    }

    public static Performer<QBCustomObject> createObject(final QBCustomObject object) {
        return new QBStubRequest<>(params -> QBStubServer.get().createObject(QBSessionManager.getInstance().requireUserId(), object));
    }

    public static Performer<ArrayList<QBCustomObject>> getObjects(final String className) {
        return getObjects(className, null);
    }

    public static Performer<ArrayList<QBCustomObject>> getObjects(final String className, final QBRequestGetBuilder builder) {
        return new QBStubRequest<>(params -> {
            int me = QBSessionManager.getInstance().requireUserId();
            QBStubServer server = QBStubServer.get();
            ArrayList<QBCustomObject> out = new ArrayList<>(server.getObjects(me, className, builder));
            QBStubServer.putPaging(params, server.countObjects(me, className, builder), builder);
            return out;
        });
    }

    public static Performer<Integer> countObjects(final String className, final QBRequestGetBuilder builder) {
        return new QBStubRequest<>(params -> QBStubServer.get().countObjects(QBSessionManager.getInstance().requireUserId(), className, builder));
    }

    public static Performer<QBCustomObject> getObject(final String className, final String id) {
        return new QBStubRequest<>(params -> QBStubServer.get().getObject(QBSessionManager.getInstance().requireUserId(), className, id));
    }

    public static Performer<QBCustomObject> updateObject(final QBCustomObject object) {
        return updateObject(object, null);
    }

    public static Performer<QBCustomObject> updateObject(final QBCustomObject object, final QBRequestUpdateBuilder builder) {
        return new QBStubRequest<>(params -> QBStubServer.get().updateObject(QBSessionManager.getInstance().requireUserId(), object, builder));
    }

    public static Performer<Void> deleteObject(final String className, final String id) {
        return new QBStubRequest<>(params -> {
            QBStubServer.get().deleteObject(QBSessionManager.getInstance().requireUserId(), className, id);
            return null;
        });
    }

    public static Performer<Void> deleteObject(final QBCustomObject object) {
        return deleteObject(object.getClassName(), object.getCustomObjectId());
    }
}
