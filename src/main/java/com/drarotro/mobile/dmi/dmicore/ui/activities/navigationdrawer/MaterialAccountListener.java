/*
 * Callbacks for opening or switching a drawer account; both main activities implement them empty.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer;

import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialAccount;

public interface MaterialAccountListener {
    void onAccountOpening(MaterialAccount account);

    void onChangeAccount(MaterialAccount newAccount);
}
