/*
 * View side of the shop presenter contract: the view receives the updated user custom object.
 */
package net.lanrenia.hello.shopTestFragments;

import com.quickblox.customobjects.model.QBCustomObject;

public class ShopContract {

    public interface View {

        void showUpdatedUseData(QBCustomObject updatedUserCustomObject);

    }
}
