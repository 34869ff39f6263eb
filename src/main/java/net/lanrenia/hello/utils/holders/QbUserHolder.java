/*
 * Keeps a single shared QBUser that any code can store and later read back through a lazily
 * created holder.
 */
package net.lanrenia.hello.utils.holders;

import com.quickblox.users.model.QBUser;

public class QbUserHolder {

    private QBUser qbUser;
    private static QbUserHolder instance;

    /**
     * Synchronized so that concurrent first calls still create only one holder.
     */
    public static synchronized QbUserHolder getInstance() {
        if (instance == null) {
            instance = new QbUserHolder();
        }
        return instance;
    }

    public void setQbUser(QBUser qbUser) {
        this.qbUser = qbUser;
    }

    public QBUser getQbUser() {
        return qbUser;
    }
}
